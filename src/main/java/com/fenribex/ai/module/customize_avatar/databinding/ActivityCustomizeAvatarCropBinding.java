/*
 * Binds the activity_customize_avatar_crop layout, whose ConstraintLayout root holds back and play
 * buttons, a loading view, a media player box and next, tip and title texts. bind resolves the
 * seven children in order and throws on the first one missing. Both inflate overloads inflate the
 * layout unattached before binding it.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.customize_avatar.R;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class ActivityCustomizeAvatarCropBinding implements LayoutBinding {

    public final ImageView ivBack;

    public final ImageView ivPlay;

    /**
     * A LoadingView from the shared widget library. Like every public field here, it is non-null
     * once bind succeeds.
     */
    public final LoadingView lv;

    /**
     * The PlayerBox from the shared media library. bind requires it to be present just like the
     * other children.
     */
    public final PlayerBox player;

    private final ConstraintLayout rootView;

    public final TextView tvNext;

    public final TextView tvTip;

    public final TextView tvTitle;

    /**
     * Three TextView arguments share a type, so their order (next, tip, title) must match the
     * order in bind's constructor call.
     */
    private ActivityCustomizeAvatarCropBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, LoadingView loadingView, PlayerBox playerBox, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.ivBack = imageView;
        this.ivPlay = imageView2;
        this.lv = loadingView;
        this.player = playerBox;
        this.tvNext = textView;
        this.tvTip = textView2;
        this.tvTitle = textView3;
    }

    /**
     * Lookups run in the order ivBack, ivPlay, lv, player, tvNext, tvTip, tvTitle, and each first
     * writes its id into id. For example, if ivBack and ivPlay exist but lv does not, the
     * exception reports lv and no later child is checked.
     */
    public static ActivityCustomizeAvatarCropBinding bind(View view) {
        int id = R.id.ivBack;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.ivPlay;
            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.lv;
                LoadingView loadingView = ViewBindings.findChildViewById(view, id);
                if (loadingView != null) {
                    id = R.id.player;
                    PlayerBox playerBox = ViewBindings.findChildViewById(view, id);
                    if (playerBox != null) {
                        id = R.id.tvNext;
                        TextView textView = ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tvTip;
                            TextView textView2 = ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tvTitle;
                                TextView textView3 = ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    return new ActivityCustomizeAvatarCropBinding((ConstraintLayout) view, imageView, imageView2, loadingView, playerBox, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child is missing; id is then the first id whose lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityCustomizeAvatarCropBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * inflate never attaches the view itself, so bind sees the layout root. When z is true the
     * root is added to viewGroup afterwards, so viewGroup must then be non-null.
     */
    public static ActivityCustomizeAvatarCropBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_customize_avatar_crop, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the ConstraintLayout root given to bind.
     */
    @Override // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
