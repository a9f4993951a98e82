/*
 * Gives typed access to the fragment_creations_list layout, whose ConstraintLayout root holds a
 * SmartRefreshLayout, a RecyclerView, a loading image, a no-data group with an image and a
 * TextView, and an included errorLayout. The errorLayout field holds a LayoutNetErrCommBinding.
 * inflate creates the tree and passes its root to bind. bind looks up the seven children in order,
 * wraps errorLayout, and returns a binding or throws, naming the first id it could not find.
 */
package com.fenribex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.common.databinding.LayoutNetErrCommBinding;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.task.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;

/**
 * Every field is final and non-null once built; errorLayout exposes the included layout's views
 * through its own binding.
 */
public final class FragmentCreationsListBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutNetErrCommBinding errorLayout;

    @NonNull
    public final AnimatedWebpImageView ivDataLoading;

    @NonNull
    public final AppCompatImageView ivNoData;

    @NonNull
    public final LinearLayoutCompat llNoDataContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvTasks;

    @NonNull
    public final TextView tvNoData;

    /**
     * Private; bind is the sole caller and passes errorLayout already wrapped in its binding.
     */
    private FragmentCreationsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutNetErrCommBinding errorLayout,
            @NonNull AnimatedWebpImageView ivDataLoading, @NonNull AppCompatImageView ivNoData,
            @NonNull LinearLayoutCompat llNoDataContainer,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvTasks,
            @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.ivDataLoading = ivDataLoading;
        this.ivNoData = ivNoData;
        this.llNoDataContainer = llNoDataContainer;
        this.refreshLayout = refreshLayout;
        this.rvTasks = rvTasks;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static FragmentCreationsListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreationsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the layout's own root comes back. When attachToParent
        // is true, addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_creations_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreationsListBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.errorLayout;
            // Fetched as a plain View because it is an included layout root, which the next step
            // wraps.
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // This call runs before ivDataLoading is checked, so anything it throws takes
            // precedence over a later missing id.
            LayoutNetErrCommBinding binding_errorLayout = LayoutNetErrCommBinding.bind(errorLayout);

            id = R.id.ivDataLoading;
            AnimatedWebpImageView ivDataLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivDataLoading == null) {
                break missingId;
            }

            id = R.id.ivNoData;
            AppCompatImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.llNoDataContainer;
            LinearLayoutCompat llNoDataContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNoDataContainer == null) {
                break missingId;
            }

            // Ordered checks decide the report: with both refreshLayout and tvNoData absent,
            // refreshLayout is named.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvTasks;
            RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
            if (rvTasks == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            // Looked up as a plain TextView, so it fits any TextView subclass the layout declares
            // under this id.
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // Reached only after every lookup returned a view and errorLayout was wrapped.
            return new FragmentCreationsListBinding((ConstraintLayout) rootView, binding_errorLayout,
                    ivDataLoading, ivNoData, llNoDataContainer, refreshLayout, rvTasks, tvNoData);
        }
        // getResourceName turns the last assigned id into package:type/entry, so a missing rvTasks
        // gives a message ending in ":id/rvTasks".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
