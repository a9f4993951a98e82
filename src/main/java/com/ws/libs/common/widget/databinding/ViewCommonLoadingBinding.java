/*
 * Binds the view_common_loading layout, whose only required child is the ImageView ivLoading
 * inside a FrameLayout root. inflate inflates the layout and passes the root to bind, which finds
 * ivLoading or throws NullPointerException naming its id.
 */
package com.ws.libs.common.widget.databinding;

import binding.BindingRoot;
import binding.BindingViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ws.libs.common.widget.R;

@SuppressWarnings({"RedundantSuppression", "unused"})
public final class ViewCommonLoadingBinding implements BindingRoot {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivLoading;

    private ViewCommonLoadingBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and a false flag, the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so attachToParent true with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.view_common_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCommonLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            // There is only one lookup, so any failure message always names ivLoading.
            id = R.id.ivLoading;
            ImageView ivLoading = BindingViews.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ViewCommonLoadingBinding((FrameLayout) rootView, ivLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
