/*
 * Binds the five children of the layout_refer_image_failed layout, which hold two BLTextViews, two
 * image views and a text view, under a ConstraintLayout root. inflate produces the tree,
 * optionally adds it to a parent, and always finishes in bind. bind resolves each id in a fixed
 * order and throws a NullPointerException naming the first id that resolves to null, so a returned
 * binding has no null fields. The fields are final and set only by the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.photo.R;

/**
 * Keeps references only. Listeners or visibility changes go on the exposed views, and the binding
 * itself has no methods beyond lookup and getRoot.
 */
public final class LayoutReferImageFailedBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLTextView btnClear;

    @NonNull
    public final BLTextView btnRetryRecognize;

    @NonNull
    public final AppCompatImageView ivError;

    @NonNull
    public final AppCompatImageView ivImageBlur;

    @NonNull
    public final AppCompatTextView tvError;

    /**
     * Only bind calls this, passing views already checked for null.
     */
    private LayoutReferImageFailedBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLTextView btnClear, @NonNull BLTextView btnRetryRecognize,
            @NonNull AppCompatImageView ivError, @NonNull AppCompatImageView ivImageBlur,
            @NonNull AppCompatTextView tvError) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnRetryRecognize = btnRetryRecognize;
        this.ivError = ivError;
        this.ivImageBlur = ivImageBlur;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReferImageFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false. With a null parent, the root's
     * layout_ attributes are dropped by LayoutInflater.
     */
    @NonNull
    public static LayoutReferImageFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_refer_image_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: it either returns a fully filled binding or throws. The bound view must be a
     * ConstraintLayout, or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static LayoutReferImageFailedBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first required view that is missing.
        missingId: {
            // The order of these blocks sets which id is reported. For example, with
            // btnRetryRecognize and tvError both missing, the message names btnRetryRecognize,
            // because its block runs first.
            id = R.id.btnClear;
            BLTextView btnClear = ViewBindingFinder.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btnRetryRecognize;
            BLTextView btnRetryRecognize = ViewBindingFinder.findChildViewById(rootView, id);
            if (btnRetryRecognize == null) {
                break missingId;
            }

            id = R.id.ivError;
            AppCompatImageView ivError = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.ivImageBlur;
            AppCompatImageView ivImageBlur = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivImageBlur == null) {
                break missingId;
            }

            id = R.id.tvError;
            AppCompatTextView tvError = ViewBindingFinder.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // Only reached after all five lookups returned non-null values.
            return new LayoutReferImageFailedBinding((ConstraintLayout) rootView, btnClear,
                    btnRetryRecognize, ivError, ivImageBlur, tvError);
        }
        // Resolves the failing id to its "package:type/entry" name, or throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
