/*
 * Binds the activity_customize_avatar layout, which holds a content container, a close button and
 * a tab row with basic and pro buttons under a ConstraintLayout root. bind resolves the five
 * children in order and throws on the first one absent. Both inflate overloads inflate the layout
 * unattached and go through bind, so getRoot and the public fields are only ever set from a fully
 * resolved tree.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.customize_avatar.R;

public final class ActivityCustomizeAvatarBinding implements LayoutBinding {

    public final FrameLayout flContainer;

    public final ImageView ivClose;

    /**
     * Looked up separately from tvBasicBtn and tvProBtn. bind only checks that each id exists
     * under the root, not how the views nest.
     */
    public final BLLinearLayout llTab;

    private final ConstraintLayout rootView;

    public final BLTextView tvBasicBtn;

    public final BLTextView tvProBtn;

    private ActivityCustomizeAvatarBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, BLLinearLayout bLLinearLayout, BLTextView bLTextView, BLTextView bLTextView2) {
        this.rootView = constraintLayout;
        this.flContainer = frameLayout;
        this.ivClose = imageView;
        this.llTab = bLLinearLayout;
        this.tvBasicBtn = bLTextView;
        this.tvProBtn = bLTextView2;
    }

    /**
     * id is reassigned before each lookup, in the order fl_container, iv_close, ll_tab,
     * tv_basic_btn, tv_pro_btn, so the exception names the earliest missing child. For example,
     * with only tv_pro_btn absent the message names tv_pro_btn.
     */
    public static ActivityCustomizeAvatarBinding bind(View view) {
        int id = R.id.fl_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.iv_close;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.ll_tab;
                BLLinearLayout bLLinearLayout = ViewBindings.findChildViewById(view, id);
                if (bLLinearLayout != null) {
                    id = R.id.tv_basic_btn;
                    BLTextView bLTextView = ViewBindings.findChildViewById(view, id);
                    if (bLTextView != null) {
                        id = R.id.tv_pro_btn;
                        BLTextView bLTextView2 = ViewBindings.findChildViewById(view, id);
                        if (bLTextView2 != null) {
                            // The cast happens only after all five children are found, and it
                            // requires the root to be a ConstraintLayout.
                            return new ActivityCustomizeAvatarBinding((ConstraintLayout) view, frameLayout, imageView, bLLinearLayout, bLTextView, bLTextView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityCustomizeAvatarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z controls attaching. inflate itself never attaches, so the returned binding always wraps
     * the layout root, and z true requires a non-null viewGroup.
     */
    public static ActivityCustomizeAvatarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_customize_avatar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root passed to bind.
     */
    @Override // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
