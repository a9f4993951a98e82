/*
 * Wraps the activity_preview_character layout in an object whose final fields point at its six
 * required child views, among them a PhotoView and a BLLinearLayout. inflate creates the view tree
 * and passes its root to bind, which finds each child by id, throws if any is absent, and casts
 * the root to ConstraintLayout before calling the private constructor.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.photoview.PhotoView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.photo.R;

public final class ActivityPreviewCharacterBinding implements LayoutBinding {
    private final ConstraintLayout rootView;

    public final BLTextView btnConfirm;

    public final BLTextView btnEdit;

    public final AppCompatImageView ivBack;

    public final AppCompatImageView ivDelete;

    public final BLLinearLayout llBottom;

    public final PhotoView photoView;

    /**
     * Reached only from bind, after all six lookups have succeeded, so every field is non-null.
     */
    private ActivityPreviewCharacterBinding(ConstraintLayout rootView,
            BLTextView btnConfirm, BLTextView btnEdit,
            AppCompatImageView ivBack, AppCompatImageView ivDelete,
            BLLinearLayout llBottom, PhotoView photoView) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnEdit = btnEdit;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.llBottom = llBottom;
        this.photoView = photoView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPreviewCharacterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPreviewCharacterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attaching is done by hand below, so bind gets
        // the layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_preview_character, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException after
        // inflation but before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPreviewCharacterBinding bind(View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // Lookups stop at the first failure in this order, so if ivBack and photoView were both
        // missing the message would name ivBack only.
        missingId: {
            id = R.id.btnConfirm;
            BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btnEdit;
            BLTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.llBottom;
            BLLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.photoView;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // The root cast happens only after every child was found, so a wrong root type shows
            // as ClassCastException, not as a missing view.
            return new ActivityPreviewCharacterBinding((ConstraintLayout) rootView, btnConfirm,
                    btnEdit, ivBack, ivDelete, llBottom, photoView);
        }
        // id is still the failed lookup, and getResourceName turns it into a readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
