/*
 * Wraps the item_config_picture_ratio layout, whose LinearLayout root holds a required icon and
 * name. Both inflate overloads forward the inflated root to bind. bind looks up ivIcon and then
 * tvName and builds the instance only when both exist, otherwise it throws for the first one
 * missing.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.photo.R;

public final class ItemConfigPictureRatioBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final BLTextView tvName;

    private ItemConfigPictureRatioBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull BLTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attachment.
     */
    @NonNull
    public static ItemConfigPictureRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach so it returns the item root. A true attachToParent adds
     * that root with addView and needs a non-null parent.
     */
    @NonNull
    public static ItemConfigPictureRatioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_config_picture_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfigPictureRatioBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break reports the view that was absent. For example,
        // a missing ivIcon is reported without tvName being looked up.
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewFinder.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            BLTextView tvName = ViewFinder.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException for any other
            // type.
            return new ItemConfigPictureRatioBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
