/*
 * Binds the activity_customize_audio layout by finding an audio container, a back button,
 * description and title texts and a header view under a ConstraintLayout root. bind stops at the
 * first child it can't find and throws an exception naming it. Both inflate overloads inflate the
 * layout unattached and then pass it through bind.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.customize_avatar.R;

public final class ActivityCustomizeAudioBinding implements LayoutBinding {

    public final FrameLayout customizeAudioContainer;

    public final ImageView ivBack;

    private final ConstraintLayout rootView;

    public final TextView tvDes;

    public final TextView tvTitle;

    /**
     * Typed as a plain View, so any view class carrying the v_header id satisfies bind.
     */
    public final View vHeader;

    private ActivityCustomizeAudioBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, TextView textView, TextView textView2, View view) {
        this.rootView = constraintLayout;
        this.customizeAudioContainer = frameLayout;
        this.ivBack = imageView;
        this.tvDes = textView;
        this.tvTitle = textView2;
        this.vHeader = view;
    }

    /**
     * Each lookup first stores its id in id, so when a check fails the throw below reports that
     * child. For example, if the container, back button and tv_des are found but tv_title is not,
     * the message names tv_title. The order of the checks decides which child is reported when
     * several are missing.
     */
    public static ActivityCustomizeAudioBinding bind(View view) {
        int id = R.id.customize_audio_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.iv_back;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tv_des;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_title;
                    TextView textView2 = ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.v_header;
                        View header = ViewBindings.findChildViewById(view, id);
                        if (header != null) {
                            // Reached only after all five children are found. The root cast
                            // requires the passed view to be a ConstraintLayout.
                            return new ActivityCustomizeAudioBinding((ConstraintLayout) view, frameLayout, imageView, textView, textView2, header);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityCustomizeAudioBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false so that the inflated root, not the parent, reaches bind. When z
     * is true the root is added to viewGroup afterwards, which needs viewGroup to be non-null.
     */
    public static ActivityCustomizeAudioBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_customize_audio, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root given to the constructor, which is the view that bind was called with.
     */
    @Override // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
