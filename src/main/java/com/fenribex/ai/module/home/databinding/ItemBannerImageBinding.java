/*
 * Gives typed access to the four children of the item_banner_image layout: a bottom shadow view,
 * an ImageView and two TextViews, all under a ConstraintLayout root. inflate creates the tree from
 * the layout and always passes it on to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.fenribex.ai.module.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ItemBannerImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomShadowView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    private ItemBannerImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomShadowView, @NonNull ImageView ivImage, @NonNull TextView tvDesc,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.bottomShadowView = bottomShadowView;
        this.ivImage = ivImage;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_banner_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerImageBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in the order bottomShadowView, ivImage, tvDesc, tvName. id is overwritten
        // before each search, which is what lets the code after the block name the view that
        // failed.
        missingId: {
            id = R.id.bottomShadowView;
            View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadowView == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // This line is reached only when all four lookups returned non-null, so every public
            // field of the result is non-null, as annotated.
            return new ItemBannerImageBinding((ConstraintLayout) rootView, bottomShadowView, ivImage,
                    tvDesc, tvName);
        }
        // Turns the numeric id into its resource name, of the form package:id/entry, so the
        // exception says which view the layout lacks. For example, when only tvName is absent, the
        // message ends in id/tvName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
