/*
 * Binds the item_character layout, whose root is a SquareRelativeLayout. inflate inflates it
 * detached, adds the view to parent only when attachToParent is true, then calls bind. bind
 * resolves the seven children in field order and either returns the finished holder or throws a
 * NullPointerException naming the first absent id. getRoot returns the SquareRelativeLayout type
 * directly, so callers need no cast.
 */
package com.fenribex.ai.module.character.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.character.R;

public final class ItemCharacterBinding implements LayoutBinding {
    
    private final SquareRelativeLayout rootView;

    /**
     * A constraintlayout Group draws nothing itself; it applies visibility and similar settings to
     * the views it references in the layout.
     */
    public final Group itemGroup;

    public final BLImageView ivAdd;

    public final AppCompatImageView ivCover;

    public final AppCompatImageView ivFull;

    public final BLView maskView;

    public final AppCompatTextView tvAddTips;

    public final AppCompatTextView tvName;

    private ItemCharacterBinding(SquareRelativeLayout rootView, Group itemGroup, BLImageView ivAdd,
            AppCompatImageView ivCover, AppCompatImageView ivFull, BLView maskView,
            AppCompatTextView tvAddTips, AppCompatTextView tvName) {
        this.rootView = rootView;
        this.itemGroup = itemGroup;
        this.ivAdd = ivAdd;
        this.ivCover = ivCover;
        this.ivFull = ivFull;
        this.maskView = maskView;
        this.tvAddTips = tvAddTips;
        this.tvName = tvName;
    }

    @Override
    public SquareRelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCharacterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, parent is used only to resolve layout params and the view is
     * returned unattached.
     */
    public static ItemCharacterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_character, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCharacterBinding bind(View rootView) {
        // On the first missing view, "id" holds its id for the error message.
        int id;
        missingId: {
            // The order here decides which id is reported when several are missing: itemGroup is
            // checked first and tvName last.
            id = R.id.itemGroup;
            Group itemGroup = ViewBindings.findChildViewById(rootView, id);
            if (itemGroup == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            BLImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivCover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivFull;
            AppCompatImageView ivFull = ViewBindings.findChildViewById(rootView, id);
            if (ivFull == null) {
                break missingId;
            }

            id = R.id.maskView;
            BLView maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.tvAddTips;
            AppCompatTextView tvAddTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTips == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires a SquareRelativeLayout root; a different root type throws
            // ClassCastException.
            return new ItemCharacterBinding((SquareRelativeLayout) rootView, itemGroup, ivAdd,
                    ivCover, ivFull, maskView, tvAddTips, tvName);
        }
        // For example, if every view up to maskView is found but tvAddTips is not, id still holds
        // R.id.tvAddTips and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
