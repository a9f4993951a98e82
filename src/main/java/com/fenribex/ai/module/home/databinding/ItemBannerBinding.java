/*
 * Wraps the item_banner layout, a ConstraintLayout holding a Banner and a RatioImageView, so
 * callers reach both children through final fields instead of repeated id lookups. Each inflate
 * overload builds the view tree and hands it to bind, which finds and checks the children. bind
 * can also be called directly on a tree that was inflated elsewhere.
 */
package com.fenribex.ai.module.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.inspiration.widget.RatioImageView;
import com.youth.banner.Banner;

public final class ItemBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final RatioImageView ivIntangible;

    private ItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
            @NonNull RatioImageView ivIntangible) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivIntangible = ivIntangible;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attaching is
        // done by hand below, so it happens only when asked, and then a non-null parent is needed.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id to id before searching, so a break out of the labeled block
        // leaves id naming the first child that was not found.
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.ivIntangible;
            RatioImageView ivIntangible = ViewBindings.findChildViewById(rootView, id);
            if (ivIntangible == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ItemBannerBinding((ConstraintLayout) rootView, banner, ivIntangible);
        }
        // For example, a tree without ivIntangible arrives here with id equal to
        // R.id.ivIntangible, and the message ends in id/ivIntangible.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
