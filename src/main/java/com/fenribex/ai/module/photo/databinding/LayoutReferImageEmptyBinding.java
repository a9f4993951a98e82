/*
 * Binds the two children of the layout_refer_image_empty layout, an image view and a text view,
 * under a BLConstraintLayout root. The inflate overloads inflate the layout, optionally add it to
 * a parent, and then call bind. bind looks up both ids in order and throws on the first one not
 * found, so any instance it returns has every field set.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindingFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.photo.R;

public final class LayoutReferImageEmptyBinding implements LayoutBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivUploadExample;

    @NonNull
    public final AppCompatTextView tvUploadTips;

    /**
     * Private, so instances come only from bind once both lookups have succeeded.
     */
    private LayoutReferImageEmptyBinding(@NonNull BLConstraintLayout rootView,
            @NonNull AppCompatImageView ivUploadExample, @NonNull AppCompatTextView tvUploadTips) {
        this.rootView = rootView;
        this.ivUploadExample = ivUploadExample;
        this.tvUploadTips = tvUploadTips;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReferImageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since parent.addView is called without a
     * check.
     */
    @NonNull
    public static LayoutReferImageEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_refer_image_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must be a BLConstraintLayout for the cast in the return to succeed.
     */
    @NonNull
    public static LayoutReferImageEmptyBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first required view that is missing.
        missingId: {
            // ivUploadExample is checked before tvUploadTips. If both are missing, only
            // ivUploadExample appears in the message.
            id = R.id.ivUploadExample;
            AppCompatImageView ivUploadExample = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivUploadExample == null) {
                break missingId;
            }

            id = R.id.tvUploadTips;
            AppCompatTextView tvUploadTips = ViewBindingFinder.findChildViewById(rootView, id);
            if (tvUploadTips == null) {
                break missingId;
            }

            return new LayoutReferImageEmptyBinding((BLConstraintLayout) rootView, ivUploadExample,
                    tvUploadTips);
        }
        // id still holds the id whose lookup returned null. getResourceName converts it to its
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
