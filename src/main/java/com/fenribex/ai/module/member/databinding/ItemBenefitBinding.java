/*
 * Binds the item_benefit layout, whose root must be a LinearLayout, to typed fields for ivIcon and
 * tvName; inflate always ends in bind, and bind returns a binding only when both children exist.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.member.R;

public final class ItemBenefitBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvName;

    private ItemBenefitBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and attaching is done by addView afterwards. So
        // parent supplies layout parameters only, and it must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBenefitBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ivIcon then tvName, so if both are absent the exception reports ivIcon.
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewFinder.findChildView(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewFinder.findChildView(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout throws ClassCastException at this cast.
            return new ItemBenefitBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
