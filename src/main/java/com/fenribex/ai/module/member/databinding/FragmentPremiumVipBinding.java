/*
 * Holds typed references to every required child of the fragment_premium_vip layout, whose root
 * must be a ConstraintLayout, so callers read views as fields instead of looking them up by id.
 * Both inflate overloads lead to bind. bind looks up each child in a fixed order, wraps the
 * benefitsInfoLayout subtree in its own LayoutBenefitsInfoBinding, and only then calls the private
 * constructor. A missing child stops bind with a NullPointerException naming that id, so an
 * instance exists only when all eighteen lookups succeeded. Every field is final and set once, so
 * the object keeps the views found at bind time.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.fenribex.ai.module.common.widget.DisableClickableButton;
import com.fenribex.ai.module.member.R;
import com.fenribex.ai.module.member.widget.SkuLayout;

public final class FragmentPremiumVipBinding implements LayoutBinding {
    /**
     * The root is kept private and is reached only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Group agreementGroup;
    /**
     * This is not a view but the nested binding of the included benefits layout; the children
     * inside that subtree are reached through its own fields.
     */
    @NonNull
    public final LayoutBenefitsInfoBinding benefitsInfoLayout;
    @NonNull
    public final NestedScrollView benefitsScrollView;
    @NonNull
    public final DisableClickableButton btnPay;
    @NonNull
    public final AppCompatCheckBox ckbAgreement;
    @NonNull
    public final ConstraintLayout clPrivacyAgreement;
    @NonNull
    public final View div1;
    @NonNull
    public final View div2;
    @NonNull
    public final Guideline guideLine;
    @NonNull
    public final View heightRefView;
    @NonNull
    public final Group privacyAgreementGroup;
    @NonNull
    public final SkuLayout skuLayout;
    @NonNull
    public final NestedScrollView skuScrollView;
    @NonNull
    public final AppCompatTextView tvAgreement;
    @NonNull
    public final AppCompatTextView tvBuyTips;
    @NonNull
    public final AppCompatTextView tvPrivacyPolicy;
    @NonNull
    public final AppCompatTextView tvRestore;
    @NonNull
    public final AppCompatTextView tvUserAgreement;

    /**
     * The constructor is private, so instances come only from bind, after each argument has passed
     * its null check.
     */
    private FragmentPremiumVipBinding(@NonNull ConstraintLayout rootView, @NonNull Group agreementGroup,
            @NonNull LayoutBenefitsInfoBinding benefitsInfoLayout,
            @NonNull NestedScrollView benefitsScrollView, @NonNull DisableClickableButton btnPay,
            @NonNull AppCompatCheckBox ckbAgreement, @NonNull ConstraintLayout clPrivacyAgreement,
            @NonNull View div1, @NonNull View div2, @NonNull Guideline guideLine,
            @NonNull View heightRefView, @NonNull Group privacyAgreementGroup,
            @NonNull SkuLayout skuLayout, @NonNull NestedScrollView skuScrollView,
            @NonNull AppCompatTextView tvAgreement, @NonNull AppCompatTextView tvBuyTips,
            @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvRestore,
            @NonNull AppCompatTextView tvUserAgreement) {
        this.rootView = rootView;
        this.agreementGroup = agreementGroup;
        this.benefitsInfoLayout = benefitsInfoLayout;
        this.benefitsScrollView = benefitsScrollView;
        this.btnPay = btnPay;
        this.ckbAgreement = ckbAgreement;
        this.clPrivacyAgreement = clPrivacyAgreement;
        this.div1 = div1;
        this.div2 = div2;
        this.guideLine = guideLine;
        this.heightRefView = heightRefView;
        this.privacyAgreementGroup = privacyAgreementGroup;
        this.skuLayout = skuLayout;
        this.skuScrollView = skuScrollView;
        this.tvAgreement = tvAgreement;
        this.tvBuyTips = tvBuyTips;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRestore = tvRestore;
        this.tvUserAgreement = tvUserAgreement;
    }

    /**
     * Returns the same root the binding was built from, which is either the view passed to bind or
     * the one inflate produced.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and stays
     * detached.
     */
    @NonNull
    public static FragmentPremiumVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the attach flag forced to false, so a non-null parent only supplies layout
     * parameters, then adds the root by hand when asked. Passing true with a null parent fails at
     * parent.addView. Either way the result goes through bind, so a layout missing a required id
     * throws here rather than later.
     */
    @NonNull
    public static FragmentPremiumVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_premium_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPremiumVipBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when a lookup breaks out of the block it still
        // holds the id that was not found.
        int id;
        // The labeled block gives a single failure exit: any break skips to the exception below,
        // while the success path returns from inside the block.
        missingId: {
            id = R.id.agreementGroup;
            Group agreementGroup = ViewFinder.findChildView(rootView, id);
            if (agreementGroup == null) {
                break missingId;
            }

            id = R.id.benefitsInfoLayout;
            // The included layout is found as a plain View and only then handed to
            // LayoutBenefitsInfoBinding.bind, which checks that subtree's own children.
            View benefitsInfoView = ViewFinder.findChildView(rootView, id);
            if (benefitsInfoView == null) {
                break missingId;
            }
            LayoutBenefitsInfoBinding benefitsInfoLayout = LayoutBenefitsInfoBinding.bind(benefitsInfoView);

            id = R.id.benefitsScrollView;
            NestedScrollView benefitsScrollView = ViewFinder.findChildView(rootView, id);
            if (benefitsScrollView == null) {
                break missingId;
            }

            id = R.id.btnPay;
            DisableClickableButton btnPay = ViewFinder.findChildView(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.ckbAgreement;
            AppCompatCheckBox ckbAgreement = ViewFinder.findChildView(rootView, id);
            if (ckbAgreement == null) {
                break missingId;
            }

            id = R.id.clPrivacyAgreement;
            ConstraintLayout clPrivacyAgreement = ViewFinder.findChildView(rootView, id);
            if (clPrivacyAgreement == null) {
                break missingId;
            }

            id = R.id.div1;
            View div1 = ViewFinder.findChildView(rootView, id);
            if (div1 == null) {
                break missingId;
            }

            id = R.id.div2;
            View div2 = ViewFinder.findChildView(rootView, id);
            if (div2 == null) {
                break missingId;
            }

            id = R.id.guideLine;
            Guideline guideLine = ViewFinder.findChildView(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.heightRefView;
            View heightRefView = ViewFinder.findChildView(rootView, id);
            if (heightRefView == null) {
                break missingId;
            }

            id = R.id.privacyAgreementGroup;
            Group privacyAgreementGroup = ViewFinder.findChildView(rootView, id);
            if (privacyAgreementGroup == null) {
                break missingId;
            }

            id = R.id.skuLayout;
            SkuLayout skuLayout = ViewFinder.findChildView(rootView, id);
            if (skuLayout == null) {
                break missingId;
            }

            id = R.id.skuScrollView;
            NestedScrollView skuScrollView = ViewFinder.findChildView(rootView, id);
            if (skuScrollView == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            AppCompatTextView tvAgreement = ViewFinder.findChildView(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tvBuyTips;
            AppCompatTextView tvBuyTips = ViewFinder.findChildView(rootView, id);
            if (tvBuyTips == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            AppCompatTextView tvPrivacyPolicy = ViewFinder.findChildView(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvRestore;
            AppCompatTextView tvRestore = ViewFinder.findChildView(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            id = R.id.tvUserAgreement;
            AppCompatTextView tvUserAgreement = ViewFinder.findChildView(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; a root of another type throws
            // ClassCastException here, after all lookups have succeeded.
            return new FragmentPremiumVipBinding((ConstraintLayout) rootView, agreementGroup,
                    benefitsInfoLayout, benefitsScrollView, btnPay, ckbAgreement,
                    clPrivacyAgreement, div1, div2, guideLine, heightRefView, privacyAgreementGroup,
                    skuLayout, skuScrollView, tvAgreement, tvBuyTips, tvPrivacyPolicy, tvRestore,
                    tvUserAgreement);
        }
        // This is reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message. Lookups stop at the first gap, so if both btnPay
        // and tvRestore are absent, the message names only btnPay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
