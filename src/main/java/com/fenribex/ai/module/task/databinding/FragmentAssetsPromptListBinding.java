/*
 * Gives typed access to the fragment_assets_prompt_list layout: a ConstraintLayout root with a
 * SmartRefreshLayout, a RecyclerView, a loading image, a no-data group and two add controls. It
 * also holds an errorLayout whose field is itself a LayoutNetErrCommBinding rather than a raw
 * view. inflate builds the tree and passes its root to bind. bind finds each child by id, wraps
 * the errorLayout view in its own binding, and either returns a complete binding or throws, naming
 * the first id it could not find.
 */
package com.fenribex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.databinding.LayoutNetErrCommBinding;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.task.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;

/**
 * All fields are final and non-null after construction. errorLayout gives access to the included
 * layout's views through its own binding object.
 */
public final class FragmentAssetsPromptListBinding implements LayoutBinding {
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
    public final AppCompatTextView tvAdd;

    @NonNull
    public final BLTextView tvAddPrompt;

    @NonNull
    public final AppCompatTextView tvNoData;

    /**
     * Private; bind supplies the already wrapped errorLayout binding, not the raw view.
     */
    private FragmentAssetsPromptListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutNetErrCommBinding errorLayout,
            @NonNull AnimatedWebpImageView ivDataLoading, @NonNull AppCompatImageView ivNoData,
            @NonNull LinearLayoutCompat llNoDataContainer,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvTasks,
            @NonNull AppCompatTextView tvAdd, @NonNull BLTextView tvAddPrompt,
            @NonNull AppCompatTextView tvNoData) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.ivDataLoading = ivDataLoading;
        this.ivNoData = ivNoData;
        this.llNoDataContainer = llNoDataContainer;
        this.refreshLayout = refreshLayout;
        this.rvTasks = rvTasks;
        this.tvAdd = tvAdd;
        this.tvAddPrompt = tvAddPrompt;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static FragmentAssetsPromptListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place getRoot() in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAssetsPromptListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the layout root and not the parent. A
        // given parent still shapes the root's layout params. attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_assets_prompt_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAssetsPromptListBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.errorLayout;
            // Found as a plain View because it is the root of an included layout, handed to
            // LayoutNetErrCommBinding.bind below.
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // Runs before any later id is looked up, so anything this call throws surfaces ahead
            // of checks for ivDataLoading and the rest.
            LayoutNetErrCommBinding binding_errorLayout = LayoutNetErrCommBinding.bind(errorLayout);

            // The remaining lookups follow a fixed order: if both refreshLayout and tvAdd are
            // absent, refreshLayout is the one named.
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

            id = R.id.tvAdd;
            AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvAddPrompt;
            BLTextView tvAddPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPrompt == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded and errorLayout was wrapped.
            return new FragmentAssetsPromptListBinding((ConstraintLayout) rootView,
                    binding_errorLayout, ivDataLoading, ivNoData, llNoDataContainer, refreshLayout,
                    rvTasks, tvAdd, tvAddPrompt, tvNoData);
        }
        // id holds the last value assigned before the break, so the message names exactly the
        // child whose lookup returned null, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
