/*
 * Binds the activity_preview_character layout. inflate creates it, optionally adds it to a parent,
 * then delegates to bind, which resolves the six required children by id and returns a holder over
 * them and the ConstraintLayout root. A missing child stops the lookup at that point and raises a
 * NullPointerException carrying its resource name, so a partly filled holder is never built.
 */
package com.fenribex.ai.module.character.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.photoview.PhotoView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.character.R;

public final class ActivityPreviewCharacterBinding implements LayoutBinding {
    
    private final ConstraintLayout rootView;

    public final BLTextView btnConfirm;

    public final BLTextView btnEdit;

    public final AppCompatImageView ivBack;

    public final AppCompatImageView ivDelete;

    public final BLLinearLayout llBottom;

    public final PhotoView photoView;

    private ActivityPreviewCharacterBinding(ConstraintLayout rootView, BLTextView btnConfirm,
            BLTextView btnEdit, AppCompatImageView ivBack, AppCompatImageView ivDelete,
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

    /**
     * Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
     * params apply.
     */
    public static ActivityPreviewCharacterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPreviewCharacterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the returned view is the layout root itself; attaching happens
        // afterwards, and only when asked for.
        View root = inflater.inflate(R.layout.activity_preview_character, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPreviewCharacterBinding bind(View rootView) {
        // On the first missing view, "id" holds its id for the error message.
        int id;
        missingId: {
            // Lookups run in the order btnConfirm, btnEdit, ivBack, ivDelete, llBottom, photoView,
            // so when several views are absent the error reports the earliest one in this order.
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

            // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, so a
            // different root type fails here with ClassCastException.
            return new ActivityPreviewCharacterBinding((ConstraintLayout) rootView, btnConfirm,
                    btnEdit, ivBack, ivDelete, llBottom, photoView);
        }
        // id still holds the lookup that failed, for example ivDelete when the first three were
        // found, and is resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
