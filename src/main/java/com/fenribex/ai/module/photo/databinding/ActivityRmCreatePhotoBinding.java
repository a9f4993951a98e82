/*
 * Binds the activity_rm_create_photo layout, whose root is a RelativeLayout, to a holder with a
 * dim view, a fragment container and a toolbar found by id. inflate builds the tree and hands its
 * root to bind, which looks the three children up in order and throws on the first that is
 * missing.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.fenribex.ai.module.common.widget.CommonToolbarLayout;
import com.fenribex.ai.module.photo.R;

public final class ActivityRmCreatePhotoBinding implements LayoutBinding {
    private final RelativeLayout rootView;

    public final View dimView;

    public final FragmentContainerView fragContainer;

    /**
     * Refers to the same object as rootView; bind fills it by casting the root, not by a lookup.
     */
    public final RelativeLayout rootLayout;

    public final CommonToolbarLayout toolbar;

    private ActivityRmCreatePhotoBinding(RelativeLayout rootView, View dimView,
            FragmentContainerView fragContainer, RelativeLayout rootLayout,
            CommonToolbarLayout toolbar) {
        this.rootView = rootView;
        this.dimView = dimView;
        this.fragContainer = fragContainer;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityRmCreatePhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRmCreatePhotoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching happens below so bind receives the layout
        // root.
        View root = inflater.inflate(R.layout.activity_rm_create_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRmCreatePhotoBinding bind(View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.dimView;
            View dimView = ViewBindings.findChildViewById(rootView, id);
            if (dimView == null) {
                break missingId;
            }

            id = R.id.fragContainer;
            FragmentContainerView fragContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragContainer == null) {
                break missingId;
            }

            // No lookup is needed because this field is the root itself, so getRoot() and
            // rootLayout return one RelativeLayout; if the root is another type the cast throws
            // ClassCastException here, before toolbar is checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.toolbar;
            CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityRmCreatePhotoBinding((RelativeLayout) rootView, dimView,
                    fragContainer, rootLayout, toolbar);
        }
        // Reached only after a break, when id names the dimView, fragContainer or toolbar lookup
        // that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
