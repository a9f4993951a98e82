/*
 * Binds the custom_app_bar layout by finding a back button, an icon and a title text under a
 * ConstraintLayout root. bind checks each child in a fixed order and throws if any is missing.
 * Both inflate overloads inflate the layout without attaching it and then pass it through bind.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.create.video.R;

public final class CustomAppBarBinding implements LayoutBinding {

    public final ImageView btBack;

    /**
     * Holds the very same ConstraintLayout as rootView, because bind passes the root view for both
     * constructor arguments.
     */
    public final ConstraintLayout customAppbar;

    public final AppCompatImageView ivTvIcon;

    /**
     * Kept private and reached only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final TextView tvTitle;

    private CustomAppBarBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, TextView textView) {
        this.rootView = constraintLayout;
        this.btBack = imageView;
        this.customAppbar = constraintLayout2;
        this.ivTvIcon = appCompatImageView;
        this.tvTitle = textView;
    }

    /**
     * Checks btBack, then ivTvIcon, then tvTitle, and moves id to each child's id when that
     * child's check fails, so the exception names the first one missing. For example, with btBack
     * present and ivTvIcon absent, id becomes id2 and the message carries the resource name of
     * ivTvIcon.
     */
    public static CustomAppBarBinding bind(View view) {
        int id = R.id.btBack;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The cast runs only after btBack is found, and it requires the passed view to be a
            // ConstraintLayout or it throws ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            int id2 = R.id.ivTvIcon;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id2);
            if (appCompatImageView != null) {
                int id3 = R.id.tvTitle;
                TextView textView = ViewBindings.findChildViewById(view, id3);
                if (textView != null) {
                    return new CustomAppBarBinding(constraintLayout, imageView, constraintLayout, appCompatImageView, textView);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CustomAppBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that bind always receives the layout root itself. When z
     * is true the root is then added to viewGroup by hand, which needs viewGroup to be non-null;
     * the one-argument overload passes false, so it never touches the parent.
     */
    public static CustomAppBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.custom_app_bar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the view that bind was called with.
     */
    @Override // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
