/*
 * Binds the item_config_resolution layout to its ConstraintLayout root and four typed children.
 * The inflate overloads feed the inflated root to bind. bind resolves bgView, ivVip, tvBubble and
 * tvName in that order and builds the instance through the private constructor only after all of
 * them are found. A missing child ends in a NullPointerException naming its id.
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

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.photo.R;

public final class ItemConfigResolutionBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so bind accepts any view type under R.id.bgView.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final BLTextView tvBubble;

    @NonNull
    public final BLTextView tvName;

    private ItemConfigResolutionBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull AppCompatImageView ivVip, @NonNull BLTextView tvBubble,
            @NonNull BLTextView tvName) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.ivVip = ivVip;
        this.tvBubble = tvBubble;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the item unattached and without parent layout params; the caller attaches getRoot().
     */
    @NonNull
    public static ItemConfigResolutionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false, so it returns the item root that bind requires. When
     * attachToParent is true, addView attaches the root afterwards and parent must be non-null.
     */
    @NonNull
    public static ItemConfigResolutionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_config_resolution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfigResolutionBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out with id holding that lookup's id. For example, if
        // tvBubble is missing, tvName is never looked up and the message names tvBubble.
        missingId: {
            id = R.id.bgView;
            View bgView = ViewFinder.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.ivVip;
            AppCompatImageView ivVip = ViewFinder.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tvBubble;
            BLTextView tvBubble = ViewFinder.findChildViewById(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }

            id = R.id.tvName;
            BLTextView tvName = ViewFinder.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only with all four views present; the root cast throws ClassCastException
            // unless the root is a ConstraintLayout.
            return new ItemConfigResolutionBinding((ConstraintLayout) rootView, bgView, ivVip,
                    tvBubble, tvName);
        }
        // The failed int id is converted to its resource name so the exception states which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
