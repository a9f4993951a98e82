/*
 * Gives typed access to layout_benefits_info: a ConstraintLayout with the custom BenefitsLayout,
 * ivStar1 to ivStar3, the AutoTextSwitcher tsDesc, tvPoints, tvPointsUnit and the BLTextView
 * tvRecommend. It can be inflated on its own, or bound to an existing subtree through bind, which
 * is how FragmentPremiumVipBinding wraps its included benefitsInfoLayout. bind resolves eight
 * children in order and calls the private constructor only when all are found; otherwise it throws
 * NullPointerException naming the first absent id. Because the outer binding calls this bind, a
 * gap in this subtree shows up while the fragment layout is being bound.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.AutoTextSwitcher;
import com.fenribex.ai.module.member.R;
import com.fenribex.ai.module.member.widget.BenefitsLayout;

public final class LayoutBenefitsInfoBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BenefitsLayout benefitsLayout;
    @NonNull
    public final AppCompatImageView ivStar1;
    @NonNull
    public final AppCompatImageView ivStar2;
    @NonNull
    public final AppCompatImageView ivStar3;
    /**
     * tsDesc is typed as AutoTextSwitcher from the common widgets, so a different class at this id
     * fails the typed assignment in bind.
     */
    @NonNull
    public final AutoTextSwitcher tsDesc;
    @NonNull
    public final AppCompatTextView tvPoints;
    @NonNull
    public final AppCompatTextView tvPointsUnit;
    @NonNull
    public final BLTextView tvRecommend;

    private LayoutBenefitsInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull BenefitsLayout benefitsLayout, @NonNull AppCompatImageView ivStar1,
            @NonNull AppCompatImageView ivStar2, @NonNull AppCompatImageView ivStar3,
            @NonNull AutoTextSwitcher tsDesc, @NonNull AppCompatTextView tvPoints,
            @NonNull AppCompatTextView tvPointsUnit, @NonNull BLTextView tvRecommend) {
        this.rootView = rootView;
        this.benefitsLayout = benefitsLayout;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.tsDesc = tsDesc;
        this.tvPoints = tvPoints;
        this.tvPointsUnit = tvPointsUnit;
        this.tvRecommend = tvRecommend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBenefitsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBenefitsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; addView does so only when attachToParent is true,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_benefits_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When called from FragmentPremiumVipBinding.bind, rootView is the included view that binding
     * found by R.id.benefitsInfoLayout, and each lookup below is given that view.
     */
    @NonNull
    public static LayoutBenefitsInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.benefitsLayout;
            BenefitsLayout benefitsLayout = ViewFinder.findChildView(rootView, id);
            if (benefitsLayout == null) {
                break missingId;
            }

            id = R.id.ivStar1;
            AppCompatImageView ivStar1 = ViewFinder.findChildView(rootView, id);
            if (ivStar1 == null) {
                break missingId;
            }

            id = R.id.ivStar2;
            AppCompatImageView ivStar2 = ViewFinder.findChildView(rootView, id);
            if (ivStar2 == null) {
                break missingId;
            }

            id = R.id.ivStar3;
            AppCompatImageView ivStar3 = ViewFinder.findChildView(rootView, id);
            if (ivStar3 == null) {
                break missingId;
            }

            id = R.id.tsDesc;
            AutoTextSwitcher tsDesc = ViewFinder.findChildView(rootView, id);
            if (tsDesc == null) {
                break missingId;
            }

            id = R.id.tvPoints;
            AppCompatTextView tvPoints = ViewFinder.findChildView(rootView, id);
            if (tvPoints == null) {
                break missingId;
            }

            id = R.id.tvPointsUnit;
            AppCompatTextView tvPointsUnit = ViewFinder.findChildView(rootView, id);
            if (tvPointsUnit == null) {
                break missingId;
            }

            id = R.id.tvRecommend;
            BLTextView tvRecommend = ViewFinder.findChildView(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, both when this layout is
            // inflated on its own and when it is bound from the fragment binding.
            return new LayoutBenefitsInfoBinding((ConstraintLayout) rootView, benefitsLayout, ivStar1,
                    ivStar2, ivStar3, tsDesc, tvPoints, tvPointsUnit, tvRecommend);
        }
        // The reported name comes from this layout's ids. A message naming tvPoints, for example,
        // points at layout_benefits_info even when the fragment binding started the bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
