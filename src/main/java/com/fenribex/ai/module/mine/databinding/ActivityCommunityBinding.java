/*
 * Binds the community screen layout. inflate creates it from R.layout.activity_community, and bind
 * fetches bgView, the FrameLayout container and ivBack, throwing with the id of the first one
 * missing. The root must be a ConstraintLayout. All fields are final references set once in the
 * private constructor.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.mine.R;

public final class ActivityCommunityBinding implements LayoutBinding {
    public final AppCompatImageView bgView;
    public final FrameLayout container;
    public final AppCompatImageView ivBack;
    private final ConstraintLayout rootView;

    private ActivityCommunityBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, FrameLayout frameLayout, AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.bgView = appCompatImageView;
        this.container = frameLayout;
        this.ivBack = appCompatImageView2;
    }

    /**
     * There are three nested null checks, and i is reassigned before each lookup so the throw
     * below reports the view that was not found. For example, it reports R.id.container if only
     * bgView exists.
     */
    public static ActivityCommunityBinding bind(View view) {
        int i = R.id.bgView;
        AppCompatImageView appCompatImageView = ViewFinder.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.container;
            FrameLayout frameLayout = ViewFinder.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.ivBack;
                AppCompatImageView appCompatImageView2 = ViewFinder.findChildViewById(view, i);
                if (appCompatImageView2 != null) {
                    // The cast to ConstraintLayout throws ClassCastException if the layout root
                    // has another type.
                    return new ActivityCommunityBinding((ConstraintLayout) view, appCompatImageView, frameLayout, appCompatImageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityCommunityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false in the inflate call, so it returns the layout's own root. Attaching
     * that root by hand when z is true means bind still sees the ConstraintLayout rather than
     * viewGroup, which then must not be null.
     */
    public static ActivityCommunityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_community, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root that was passed to bind.
     */
    @Override // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
