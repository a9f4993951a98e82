/*
 * Binds the item_all_character layout to six typed child references plus its ConstraintLayout
 * root. Both inflate overloads build the view tree and pass its root to bind. bind checks the
 * children in a fixed order, from itemGroup to tvName, and calls the private constructor only
 * after all of them are found. A missing child ends in a NullPointerException that names its id.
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
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.photo.R;

public final class ItemAllCharacterBinding implements LayoutBinding {
    /**
     * bind casts the root to ConstraintLayout, so a layout with another root type fails there with
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group is found by id like the other children, and bind requires it to
     * exist just as it does the visible views.
     */
    @NonNull
    public final Group itemGroup;

    @NonNull
    public final BLImageView ivAdd;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatImageView ivFull;

    @NonNull
    public final BLView maskView;

    @NonNull
    public final AppCompatTextView tvName;

    private ItemAllCharacterBinding(@NonNull ConstraintLayout rootView, @NonNull Group itemGroup,
            @NonNull BLImageView ivAdd, @NonNull AppCompatImageView ivCover,
            @NonNull AppCompatImageView ivFull, @NonNull BLView maskView,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.itemGroup = itemGroup;
        this.ivAdd = ivAdd;
        this.ivCover = ivCover;
        this.ivFull = ivFull;
        this.maskView = maskView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without parent layout params; attaching getRoot() is up to the
     * caller.
     */
    @NonNull
    public static ItemAllCharacterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the item root rather than parent.
     * When attachToParent is true, the root is added with addView afterwards, which needs a
     * non-null parent.
     */
    @NonNull
    public static ItemAllCharacterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_all_character, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAllCharacterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for every failed lookup. break skips the constructor
        // call and lands on the error path with id holding the id just tried; for example, a
        // missing ivCover leaves id equal to R.id.ivCover.
        missingId: {
            id = R.id.itemGroup;
            Group itemGroup = ViewFinder.findChildViewById(rootView, id);
            if (itemGroup == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            BLImageView ivAdd = ViewFinder.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivCover;
            AppCompatImageView ivCover = ViewFinder.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivFull;
            AppCompatImageView ivFull = ViewFinder.findChildViewById(rootView, id);
            if (ivFull == null) {
                break missingId;
            }

            id = R.id.maskView;
            BLView maskView = ViewFinder.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewFinder.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemAllCharacterBinding((ConstraintLayout) rootView, itemGroup, ivAdd, ivCover, ivFull, maskView, tvName);
        }
        // Converts the failed id back into its resource name so the exception identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
