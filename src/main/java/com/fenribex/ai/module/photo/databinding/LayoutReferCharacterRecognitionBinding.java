/*
 * Collects the fourteen child views of the layout_refer_character_recognition layout into one
 * object of final, non-null fields. Both inflate overloads inflate that layout, add it to a parent
 * if asked, and pass the root to bind. bind looks up each child id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The fields are set once in
 * the private constructor and never reassigned, so a binding stays tied to the one view tree it
 * was built from. Three of the fields are ConstraintLayout Groups, which switch several views at
 * once rather than drawing anything themselves.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindingFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.photo.R;

/**
 * Holds only references into an existing view tree. It creates views only through inflate and
 * keeps no state beyond the fields set in its constructor.
 */
public final class LayoutReferCharacterRecognitionBinding implements LayoutBinding {
    /**
     * Root of the bound tree. It is private and reached through getRoot, so callers add or show
     * the whole layout through that one reference.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
     * references. Code that hides one referenced view directly can be overridden the next time the
     * group's visibility changes.
     */
    @NonNull
    public final Group addCharacterGroup;

    @NonNull
    public final Group characterGroup;

    @NonNull
    public final BLView characterOptsBgView;

    @NonNull
    public final BLView characterOptsDivView1;

    @NonNull
    public final BLView characterOptsDivView2;

    @NonNull
    public final FrameLayout flAddCharacter;

    @NonNull
    public final FrameLayout flDeleteCharacter;

    @NonNull
    public final FrameLayout flReplaceCharacter;

    @NonNull
    public final AppCompatImageView ivCancelRecognizingCharacter;

    @NonNull
    public final AppCompatImageView ivCharacter;

    @NonNull
    public final AppCompatImageView ivCharacterImageBlur;

    @NonNull
    public final AnimatedWebpImageView ivRecognizingCharacter;

    /**
     * The same kind of Group as addCharacterGroup. Its referenced views change visibility together
     * with it.
     */
    @NonNull
    public final Group recognizingCharacterGroup;

    @NonNull
    public final AppCompatTextView tvRecognizingCharacter;

    /**
     * Private, so every instance comes from bind after all fourteen lookups succeeded. That is
     * what makes the NonNull annotations on the fields hold.
     */
    private LayoutReferCharacterRecognitionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group addCharacterGroup, @NonNull Group characterGroup,
            @NonNull BLView characterOptsBgView, @NonNull BLView characterOptsDivView1,
            @NonNull BLView characterOptsDivView2, @NonNull FrameLayout flAddCharacter,
            @NonNull FrameLayout flDeleteCharacter, @NonNull FrameLayout flReplaceCharacter,
            @NonNull AppCompatImageView ivCancelRecognizingCharacter,
            @NonNull AppCompatImageView ivCharacter,
            @NonNull AppCompatImageView ivCharacterImageBlur,
            @NonNull AnimatedWebpImageView ivRecognizingCharacter,
            @NonNull Group recognizingCharacterGroup,
            @NonNull AppCompatTextView tvRecognizingCharacter) {
        this.rootView = rootView;
        this.addCharacterGroup = addCharacterGroup;
        this.characterGroup = characterGroup;
        this.characterOptsBgView = characterOptsBgView;
        this.characterOptsDivView1 = characterOptsDivView1;
        this.characterOptsDivView2 = characterOptsDivView2;
        this.flAddCharacter = flAddCharacter;
        this.flDeleteCharacter = flDeleteCharacter;
        this.flReplaceCharacter = flReplaceCharacter;
        this.ivCancelRecognizingCharacter = ivCancelRecognizingCharacter;
        this.ivCharacter = ivCharacter;
        this.ivCharacterImageBlur = ivCharacterImageBlur;
        this.ivRecognizingCharacter = ivRecognizingCharacter;
        this.recognizingCharacterGroup = recognizingCharacterGroup;
        this.tvRecognizingCharacter = tvRecognizingCharacter;
    }

    /**
     * Returns the same root on every call. Its type is ConstraintLayout because bind casts the
     * bound view to that type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the layout_ attributes on the root element. The
     * caller sets layout params when it adds the returned root.
     */
    @NonNull
    public static LayoutReferCharacterRecognitionBinding inflate(@NonNull LayoutInflater inflater
            ) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static LayoutReferCharacterRecognitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even if a parent is given. The parent only supplies
        // layout params for the root, and adding is done by the next step, so the returned view is
        // the layout's own root and not parent.
        View root = inflater.inflate(R.layout.layout_refer_character_recognition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a required view is missing, the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these ids. rootView itself must be a ConstraintLayout,
     * or the cast in the return throws ClassCastException after every lookup has passed.
     */
    @NonNull
    public static LayoutReferCharacterRecognitionBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was not
        // found. It is read only on the failure path.
        int id;
        // Breaks out with the id of the first required view that is missing.
        missingId: {
            // Lookups run in field order. When several views are missing, only the first in this
            // order is reported: with flDeleteCharacter and tvRecognizingCharacter both absent,
            // the message names flDeleteCharacter.
            id = R.id.addCharacterGroup;
            Group addCharacterGroup = ViewBindingFinder.findChildViewById(rootView, id);
            if (addCharacterGroup == null) {
                break missingId;
            }

            id = R.id.characterGroup;
            Group characterGroup = ViewBindingFinder.findChildViewById(rootView, id);
            if (characterGroup == null) {
                break missingId;
            }

            id = R.id.characterOptsBgView;
            BLView characterOptsBgView = ViewBindingFinder.findChildViewById(rootView, id);
            if (characterOptsBgView == null) {
                break missingId;
            }

            id = R.id.characterOptsDivView1;
            BLView characterOptsDivView1 = ViewBindingFinder.findChildViewById(rootView, id);
            if (characterOptsDivView1 == null) {
                break missingId;
            }

            id = R.id.characterOptsDivView2;
            BLView characterOptsDivView2 = ViewBindingFinder.findChildViewById(rootView, id);
            if (characterOptsDivView2 == null) {
                break missingId;
            }

            id = R.id.flAddCharacter;
            FrameLayout flAddCharacter = ViewBindingFinder.findChildViewById(rootView, id);
            if (flAddCharacter == null) {
                break missingId;
            }

            id = R.id.flDeleteCharacter;
            FrameLayout flDeleteCharacter = ViewBindingFinder.findChildViewById(rootView, id);
            if (flDeleteCharacter == null) {
                break missingId;
            }

            id = R.id.flReplaceCharacter;
            FrameLayout flReplaceCharacter = ViewBindingFinder.findChildViewById(rootView, id);
            if (flReplaceCharacter == null) {
                break missingId;
            }

            id = R.id.ivCancelRecognizingCharacter;
            AppCompatImageView ivCancelRecognizingCharacter = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivCancelRecognizingCharacter == null) {
                break missingId;
            }

            id = R.id.ivCharacter;
            AppCompatImageView ivCharacter = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivCharacter == null) {
                break missingId;
            }

            id = R.id.ivCharacterImageBlur;
            AppCompatImageView ivCharacterImageBlur = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivCharacterImageBlur == null) {
                break missingId;
            }

            id = R.id.ivRecognizingCharacter;
            AnimatedWebpImageView ivRecognizingCharacter = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivRecognizingCharacter == null) {
                break missingId;
            }

            id = R.id.recognizingCharacterGroup;
            Group recognizingCharacterGroup = ViewBindingFinder.findChildViewById(rootView, id);
            if (recognizingCharacterGroup == null) {
                break missingId;
            }

            id = R.id.tvRecognizingCharacter;
            AppCompatTextView tvRecognizingCharacter = ViewBindingFinder.findChildViewById(rootView, id);
            if (tvRecognizingCharacter == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. Adding a view to the layout means
            // adding a field, a lookup block and a constructor argument together.
            return new LayoutReferCharacterRecognitionBinding((ConstraintLayout) rootView, addCharacterGroup,
                    characterGroup, characterOptsBgView, characterOptsDivView1, characterOptsDivView2,
                    flAddCharacter, flDeleteCharacter, flReplaceCharacter, ivCancelRecognizingCharacter,
                    ivCharacter, ivCharacterImageBlur, ivRecognizingCharacter, recognizingCharacterGroup,
                    tvRecognizingCharacter);
        }
        // getResourceName turns the int id back into its "package:type/entry" form for the
        // message. If the id is not a known resource, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than by returning null, so a binding that
        // exists never has a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
