/*
 * Binds the avatar crop layout to typed fields. inflate builds the view tree from
 * R.layout.activity_avatar_crop, optionally attaches it to a parent, and passes it to bind. bind
 * looks up seven child views by id and builds a holder of final references. The root itself must
 * be a ConstraintLayout, and every listed child must be present; the first absent one stops the
 * lookup with an exception that names its id. getRoot returns the same root that inflate produced.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.photoview.PhotoView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.mine.R;
import com.fenribex.ai.module.mine.widget.HoleView;

/**
 * Fields are final and set once in the private constructor, so a binding can only come from bind
 * or inflate and always reflects the tree it was built from.
 */
public final class ActivityAvatarCropBinding implements LayoutBinding {
    public final PhotoView ivAvatar;
    public final AppCompatImageView ivClose;
    public final HoleView ivHole;
    public final RelativeLayout rlTitleBar;
    /**
     * rootView is the view passed to bind, not a looked-up child, and is exposed only through
     * getRoot.
     */
    private final ConstraintLayout rootView;
    public final BLTextView tvChangeAvatar;
    public final AppCompatTextView tvReset;
    public final AppCompatTextView tvTitle;

    private ActivityAvatarCropBinding(ConstraintLayout constraintLayout, PhotoView photoView, AppCompatImageView appCompatImageView, HoleView holeView, RelativeLayout relativeLayout, BLTextView bLTextView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.ivAvatar = photoView;
        this.ivClose = appCompatImageView;
        this.ivHole = holeView;
        this.rlTitleBar = relativeLayout;
        this.tvChangeAvatar = bLTextView;
        this.tvReset = appCompatTextView;
        this.tvTitle = appCompatTextView2;
    }

    /**
     * Each step stores its id in i before the lookup, so a null result reports exactly that id.
     * For example, if tvReset is missing, the first five views are found, i holds R.id.tvReset,
     * and tvTitle is never looked up.
     */
    public static ActivityAvatarCropBinding bind(View view) {
        int i = R.id.ivAvatar;
        PhotoView photoView = ViewFinder.findChildViewById(view, i);
        if (photoView != null) {
            i = R.id.ivClose;
            AppCompatImageView appCompatImageView = ViewFinder.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.ivHole;
                HoleView holeView = ViewFinder.findChildViewById(view, i);
                if (holeView != null) {
                    i = R.id.rlTitleBar;
                    RelativeLayout relativeLayout = ViewFinder.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R.id.tvChangeAvatar;
                        BLTextView bLTextView = ViewFinder.findChildViewById(view, i);
                        if (bLTextView != null) {
                            i = R.id.tvReset;
                            AppCompatTextView appCompatTextView = ViewFinder.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                i = R.id.tvTitle;
                                AppCompatTextView appCompatTextView2 = ViewFinder.findChildViewById(view, i);
                                if (appCompatTextView2 != null) {
                                    // The cast succeeds only if the layout's root is a
                                    // ConstraintLayout; any other root type fails here with
                                    // ClassCastException rather than the missing-view message.
                                    return new ActivityAvatarCropBinding((ConstraintLayout) view, photoView, appCompatImageView, holeView, relativeLayout, bLTextView, appCompatTextView, appCompatTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id held
        // in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the XML root's layout params have no parent to resolve against.
     */
    public static ActivityAvatarCropBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is given to inflate only for layout params, and attachToRoot is false, so inflate
     * returns the layout's own root rather than viewGroup and bind works on that root. When z is
     * true, viewGroup must be non-null or addView throws.
     */
    public static ActivityAvatarCropBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_avatar_crop, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root captured by bind, the same instance on every call.
     */
    @Override // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
