/*
 * Gives typed access to the three required children of the item_character_list layout and to its
 * ConstraintLayout root. inflate builds the tree and forwards it to bind. bind resolves
 * ivCharacter, llAddCharacter and tvTagDemo in that order. It constructs the binding only when all
 * three are present and otherwise throws for the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.photo.R;

public final class ItemCharacterListBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCharacter;

    @NonNull
    public final BLLinearLayout llAddCharacter;

    @NonNull
    public final BLTextView tvTagDemo;

    private ItemCharacterListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCharacter, @NonNull BLLinearLayout llAddCharacter,
            @NonNull BLTextView tvTagDemo) {
        this.rootView = rootView;
        this.ivCharacter = ivCharacter;
        this.llAddCharacter = llAddCharacter;
        this.tvTagDemo = tvTagDemo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to the three-argument overload with a null parent and no attachment.
     */
    @NonNull
    public static ItemCharacterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so bind always receives the item root; a true attachToParent
     * adds that root to parent by hand and needs parent to be non-null.
     */
    @NonNull
    public static ItemCharacterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_character_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCharacterListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned just before each lookup, so breaking out reports the lookup that failed.
        // For example, if ivCharacter is found but llAddCharacter is not, tvTagDemo is never
        // looked up and the message names llAddCharacter.
        missingId: {
            id = R.id.ivCharacter;
            AppCompatImageView ivCharacter = ViewFinder.findChildViewById(rootView, id);
            if (ivCharacter == null) {
                break missingId;
            }

            id = R.id.llAddCharacter;
            BLLinearLayout llAddCharacter = ViewFinder.findChildViewById(rootView, id);
            if (llAddCharacter == null) {
                break missingId;
            }

            id = R.id.tvTagDemo;
            BLTextView tvTagDemo = ViewFinder.findChildViewById(rootView, id);
            if (tvTagDemo == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the layout root is some
            // other view type.
            return new ItemCharacterListBinding((ConstraintLayout) rootView, ivCharacter, llAddCharacter, tvTagDemo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
