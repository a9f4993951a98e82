/*
 * Holds typed references to the nine required child views of the activity_add_character layout,
 * plus its ConstraintLayout root. Callers either go through inflate, which always finishes by
 * calling bind, or pass an already inflated root straight to bind. bind looks up each child by id
 * in a fixed order and builds the holder only once all of them are found; the first missing one
 * aborts with a NullPointerException naming that resource. Every field is final and is set once in
 * the private constructor.
 */
package com.fenribex.ai.module.character.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.character.R;

public final class ActivityAddCharacterBinding implements LayoutBinding {
    
    /**
     * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final BLTextView btnSave;

    public final BLTextView btnTopSave;

    public final BLEditText etCharacterName;

    public final BLFrameLayout flBottom;

    public final AppCompatImageView ivBack;

    public final AppCompatImageView ivCharacter;

    public final AppCompatTextView tvCharacterCount;

    public final AppCompatTextView tvCharacterName;

    public final AppCompatTextView tvTitle;

    private ActivityAddCharacterBinding(ConstraintLayout rootView, BLTextView btnSave,
            BLTextView btnTopSave, BLEditText etCharacterName, BLFrameLayout flBottom,
            AppCompatImageView ivBack, AppCompatImageView ivCharacter,
            AppCompatTextView tvCharacterCount, AppCompatTextView tvCharacterName,
            AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnTopSave = btnTopSave;
        this.etCharacterName = etCharacterName;
        this.flBottom = flBottom;
        this.ivBack = ivBack;
        this.ivCharacter = ivCharacter;
        this.tvCharacterCount = tvCharacterCount;
        this.tvCharacterName = tvCharacterName;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    public static ActivityAddCharacterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddCharacterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is passed as false and the view is added by hand, because inflating with attach
        // set returns the parent rather than the layout's own root, which bind needs; passing
        // parent still lets layout params be resolved against it.
        View root = inflater.inflate(R.layout.activity_add_character, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddCharacterBinding bind(View rootView) {
        // On the first missing view, "id" holds its id for the error message.
        int id;
        missingId: {
            // Each step stores its id before searching, so a break leaves exactly that step's id;
            // for example, if btnSave and btnTopSave are found but etCharacterName is not, the
            // message names etCharacterName.
            id = R.id.btnSave;
            BLTextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnTopSave;
            BLTextView btnTopSave = ViewBindings.findChildViewById(rootView, id);
            if (btnTopSave == null) {
                break missingId;
            }

            id = R.id.etCharacterName;
            BLEditText etCharacterName = ViewBindings.findChildViewById(rootView, id);
            if (etCharacterName == null) {
                break missingId;
            }

            id = R.id.flBottom;
            BLFrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCharacter;
            AppCompatImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacter == null) {
                break missingId;
            }

            id = R.id.tvCharacterCount;
            AppCompatTextView tvCharacterCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCharacterCount == null) {
                break missingId;
            }

            id = R.id.tvCharacterName;
            AppCompatTextView tvCharacterName = ViewBindings.findChildViewById(rootView, id);
            if (tvCharacterName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type would
            // throw ClassCastException here.
            return new ActivityAddCharacterBinding((ConstraintLayout) rootView, btnSave, btnTopSave,
                    etCharacterName, flBottom, ivBack, ivCharacter, tvCharacterCount,
                    tvCharacterName, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
