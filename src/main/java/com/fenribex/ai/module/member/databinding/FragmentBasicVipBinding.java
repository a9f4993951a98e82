/*
 * Binds the views of the fragment_basic_vip layout to typed fields. It has the same fields, lookup
 * order and failure handling as the advanced VIP binding; only the inflated layout resource
 * differs. The inflate methods feed the tree's root into bind, which checks each child ID in turn
 * and calls the private constructor only when all are present. Any missing ID ends binding with an
 * exception naming that ID.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewBindingUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.fenribex.ai.module.common.widget.DisableClickableButton;
import com.fenribex.ai.module.member.R;
import com.fenribex.ai.module.member.widget.SkuLayout;

/**
 * <p>
 * 基础VIP界面
 */
public final class FragmentBasicVipBinding implements LayoutBinding {
    /**
     * Returned by getRoot as the covariant ConstraintLayout type; it is the view bind was given.
     */
    private final ConstraintLayout rootView;

    public final Group agreementGroup;

    /**
     * A binding for the included benefits block, built by LayoutBenefitsInfoBinding.bind rather
     * than looked up as a plain View.
     */
    public final LayoutBenefitsInfoBinding benefitsInfoLayout;

    public final NestedScrollView benefitsScrollView;

    public final DisableClickableButton btnPay;

    public final AppCompatCheckBox ckbAgreement;

    public final ConstraintLayout clPrivacyAgreement;

    public final View div1;

    public final View div2;

    public final Guideline guideLine;

    public final View heightRefView;

    public final Group privacyAgreementGroup;

    public final SkuLayout skuLayout;

    public final NestedScrollView skuScrollView;

    public final AppCompatTextView tvAgreement;

    public final AppCompatTextView tvBuyTips;

    public final AppCompatTextView tvPrivacyPolicy;

    public final AppCompatTextView tvRestore;

    public final AppCompatTextView tvUserAgreement;

    /**
     * Reachable only through bind, so callers never see a partly filled instance.
     */
    private FragmentBasicVipBinding(ConstraintLayout rootView, Group agreementGroup,
            LayoutBenefitsInfoBinding benefitsInfoLayout, NestedScrollView benefitsScrollView,
            DisableClickableButton btnPay, AppCompatCheckBox ckbAgreement,
            ConstraintLayout clPrivacyAgreement, View div1, View div2,
            Guideline guideLine, View heightRefView, Group privacyAgreementGroup,
            SkuLayout skuLayout, NestedScrollView skuScrollView,
            AppCompatTextView tvAgreement, AppCompatTextView tvBuyTips,
            AppCompatTextView tvPrivacyPolicy, AppCompatTextView tvRestore,
            AppCompatTextView tvUserAgreement) {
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

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBasicVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so it returns the layout root, which bind requires;
     * attaching happens below when requested.
     */
    public static FragmentBasicVipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Supplying a non-null parent gives the root that parent's layout params even when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_basic_vip, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the IDs in the order of the assignments below and stops at the first absent one,
     * which is the only one reported.
     */
    public static FragmentBasicVipBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so that the error path can name the view that
        // was missing.
        int id;
        // Each break leaves this labeled block early, and success returns from within it, so only
        // a missing view reaches the lines after it.
        missingId: {
            id = R.id.agreementGroup;
            Group agreementGroup = ViewBindingUtils.findChildView(rootView, id);
            if (agreementGroup == null) {
                break missingId;
            }

            id = R.id.benefitsInfoLayout;
            View benefitsInfoLayout = ViewBindingUtils.findChildView(rootView, id);
            if (benefitsInfoLayout == null) {
                break missingId;
            }
            // Any exception from the nested bind is not caught here and goes straight to the
            // caller.
            LayoutBenefitsInfoBinding benefitsInfoBinding = LayoutBenefitsInfoBinding.bind(benefitsInfoLayout);

            id = R.id.benefitsScrollView;
            NestedScrollView benefitsScrollView = ViewBindingUtils.findChildView(rootView, id);
            if (benefitsScrollView == null) {
                break missingId;
            }

            id = R.id.btnPay;
            DisableClickableButton btnPay = ViewBindingUtils.findChildView(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.ckbAgreement;
            AppCompatCheckBox ckbAgreement = ViewBindingUtils.findChildView(rootView, id);
            if (ckbAgreement == null) {
                break missingId;
            }

            id = R.id.clPrivacyAgreement;
            ConstraintLayout clPrivacyAgreement = ViewBindingUtils.findChildView(rootView, id);
            if (clPrivacyAgreement == null) {
                break missingId;
            }

            id = R.id.div1;
            View div1 = ViewBindingUtils.findChildView(rootView, id);
            if (div1 == null) {
                break missingId;
            }

            id = R.id.div2;
            View div2 = ViewBindingUtils.findChildView(rootView, id);
            if (div2 == null) {
                break missingId;
            }

            id = R.id.guideLine;
            Guideline guideLine = ViewBindingUtils.findChildView(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.heightRefView;
            View heightRefView = ViewBindingUtils.findChildView(rootView, id);
            if (heightRefView == null) {
                break missingId;
            }

            id = R.id.privacyAgreementGroup;
            Group privacyAgreementGroup = ViewBindingUtils.findChildView(rootView, id);
            if (privacyAgreementGroup == null) {
                break missingId;
            }

            id = R.id.skuLayout;
            SkuLayout skuLayout = ViewBindingUtils.findChildView(rootView, id);
            if (skuLayout == null) {
                break missingId;
            }

            id = R.id.skuScrollView;
            NestedScrollView skuScrollView = ViewBindingUtils.findChildView(rootView, id);
            if (skuScrollView == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            AppCompatTextView tvAgreement = ViewBindingUtils.findChildView(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tvBuyTips;
            AppCompatTextView tvBuyTips = ViewBindingUtils.findChildView(rootView, id);
            if (tvBuyTips == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            AppCompatTextView tvPrivacyPolicy = ViewBindingUtils.findChildView(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvRestore;
            AppCompatTextView tvRestore = ViewBindingUtils.findChildView(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            id = R.id.tvUserAgreement;
            AppCompatTextView tvUserAgreement = ViewBindingUtils.findChildView(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // The cast to ConstraintLayout fails with ClassCastException if the layout's root
            // element is of another type.
            return new FragmentBasicVipBinding((ConstraintLayout) rootView, agreementGroup, benefitsInfoBinding,
                    benefitsScrollView, btnPay, ckbAgreement, clPrivacyAgreement, div1, div2, guideLine, heightRefView,
                    privacyAgreementGroup, skuLayout, skuScrollView, tvAgreement, tvBuyTips, tvPrivacyPolicy, tvRestore,
                    tvUserAgreement);
        }
        // getResourceName turns the int ID into its full name, for example ending in id/skuLayout
        // if that view was the first missing one. If the ID matches no resource, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
