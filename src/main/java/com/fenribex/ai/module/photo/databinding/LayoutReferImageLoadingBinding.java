/*
 * Binds the three children of the layout_refer_image_loading layout, a cancel image, a LoadingView
 * and a text view, under a BLConstraintLayout root. Both inflate overloads end in bind, which
 * checks each id in turn and throws naming the first one that cannot be found. The fields are
 * final and non-null once an instance exists.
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
import com.ws.libs.common.widget.LoadingView;

public final class LayoutReferImageLoadingBinding implements LayoutBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCancelOrigPicLoading;

    /**
     * Declared as LoadingView, so the view with this id must be that type or a subclass, otherwise
     * assigning the lookup result fails.
     */
    @NonNull
    public final LoadingView ivOriginalPicLoading;

    @NonNull
    public final AppCompatTextView tvOriginalPicLoading;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private LayoutReferImageLoadingBinding(@NonNull BLConstraintLayout rootView,
            @NonNull AppCompatImageView ivCancelOrigPicLoading,
            @NonNull LoadingView ivOriginalPicLoading,
            @NonNull AppCompatTextView tvOriginalPicLoading) {
        this.rootView = rootView;
        this.ivCancelOrigPicLoading = ivCancelOrigPicLoading;
        this.ivOriginalPicLoading = ivOriginalPicLoading;
        this.tvOriginalPicLoading = tvOriginalPicLoading;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReferImageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent only lets LayoutInflater build suitable layout params. Attaching is a
     * separate addView so that the layout's root, not parent, is what gets bound.
     */
    @NonNull
    public static LayoutReferImageLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_refer_image_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a BLConstraintLayout for the final cast.
     */
    @NonNull
    public static LayoutReferImageLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first required view that is missing.
        missingId: {
            // Ids are tried in this order. If ivCancelOrigPicLoading is present but
            // ivOriginalPicLoading is missing, the second block breaks, and the message names
            // ivOriginalPicLoading.
            id = R.id.ivCancelOrigPicLoading;
            AppCompatImageView ivCancelOrigPicLoading = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivCancelOrigPicLoading == null) {
                break missingId;
            }

            id = R.id.ivOriginalPicLoading;
            LoadingView ivOriginalPicLoading = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivOriginalPicLoading == null) {
                break missingId;
            }

            id = R.id.tvOriginalPicLoading;
            AppCompatTextView tvOriginalPicLoading = ViewBindingFinder.findChildViewById(rootView, id);
            if (tvOriginalPicLoading == null) {
                break missingId;
            }

            return new LayoutReferImageLoadingBinding((BLConstraintLayout) rootView,
                    ivCancelOrigPicLoading, ivOriginalPicLoading, tvOriginalPicLoading);
        }
        // Only runs after a break, with id naming the missing view. The result is thrown as a
        // NullPointerException, not returned as null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
