/*
 * Holds typed references to the five children of the avatar preview layout. inflate builds the
 * tree from R.layout.activity_avatar_preview, and bind resolves ivAvatar, ivClose, rlTitleBar,
 * tvChangeAvatar and tvTitle in that order, failing fast on the first one that is absent. The root
 * must be a ConstraintLayout, and the resulting object holds only final references and no other
 * state.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.mine.R;

public final class ActivityAvatarPreviewBinding implements LayoutBinding {
    public final ImageView ivAvatar;
    public final AppCompatImageView ivClose;
    public final RelativeLayout rlTitleBar;
    private final ConstraintLayout rootView;
    public final BLTextView tvChangeAvatar;
    public final AppCompatTextView tvTitle;

    private ActivityAvatarPreviewBinding(ConstraintLayout constraintLayout, ImageView imageView, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, BLTextView bLTextView, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.ivAvatar = imageView;
        this.ivClose = appCompatImageView;
        this.rlTitleBar = relativeLayout;
        this.tvChangeAvatar = bLTextView;
        this.tvTitle = appCompatTextView;
    }

    /**
     * i always holds the id currently being looked up. For example, a layout without
     * tvChangeAvatar passes the first three checks, leaves i at R.id.tvChangeAvatar, and the throw
     * below names that id.
     */
    public static ActivityAvatarPreviewBinding bind(View view) {
        int i = R.id.ivAvatar;
        ImageView imageView = ViewFinder.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ivClose;
            AppCompatImageView appCompatImageView = ViewFinder.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.rlTitleBar;
                RelativeLayout relativeLayout = ViewFinder.findChildViewById(view, i);
                if (relativeLayout != null) {
                    i = R.id.tvChangeAvatar;
                    BLTextView bLTextView = ViewFinder.findChildViewById(view, i);
                    if (bLTextView != null) {
                        i = R.id.tvTitle;
                        AppCompatTextView appCompatTextView = ViewFinder.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            // Reached only after all five lookups return non-null; the root is
                            // cast, not looked up, and a root of another type throws
                            // ClassCastException.
                            return new ActivityAvatarPreviewBinding((ConstraintLayout) view, imageView, appCompatImageView, relativeLayout, bLTextView, appCompatTextView);
                        }
                    }
                }
            }
        }
        // The message carries the package-qualified resource name of the missing id, so a layout
        // edit that drops or renames a view fails here at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityAvatarPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated detached; with z true it is then appended via addView and viewGroup
     * must be non-null. With z false, viewGroup may be null and only affects layout params.
     */
    public static ActivityAvatarPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_avatar_preview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
