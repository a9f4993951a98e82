/*
 * Binds the item_config_mode layout to its ConstraintLayout root and three typed children. Both
 * inflate overloads hand the inflated root to bind. bind looks up ivModeIcon, tvDesc and tvName in
 * that order and builds the instance only when all three exist, throwing a NullPointerException
 * for the first one missing.
 */
package com.fenribex.ai.module.photo.databinding;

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

import com.fenribex.ai.module.photo.R;

public final class ItemConfigModeBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivModeIcon;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    private ItemConfigModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivModeIcon, @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivModeIcon = ivModeIcon;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment, so the caller must attach
     * getRoot().
     */
    @NonNull
    public static ItemConfigModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so it returns the item root for bind. A true
     * attachToParent adds the root through addView and therefore needs a non-null parent.
     */
    @NonNull
    public static ItemConfigModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_config_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfigModeBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id happens before its lookup, so on break the error path reports
        // exactly the failed view. For example, if ivModeIcon is missing, neither tvDesc nor
        // tvName is looked up.
        missingId: {
            id = R.id.ivModeIcon;
            AppCompatImageView ivModeIcon = ViewFinder.findChildViewById(rootView, id);
            if (ivModeIcon == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            AppCompatTextView tvDesc = ViewFinder.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewFinder.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, which throws ClassCastException if the
            // layout's root is another type.
            return new ItemConfigModeBinding((ConstraintLayout) rootView, ivModeIcon, tvDesc,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
