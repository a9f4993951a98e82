/*
 * Gives typed access to the fragment_audio_task_list layout: a FrameLayout root with a loading
 * image, a SmartRefreshLayout, a RecyclerView and three included layouts. The emptyLayout,
 * errorLayout and searchEmptyLayout fields are held as their own binding objects. inflate builds
 * the tree and hands the root to bind. bind finds each child in a fixed order, wraps the three
 * included roots in their bindings, and either returns the result or throws, naming the first id
 * it could not find.
 */
package com.fenribex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.common.databinding.LayoutNetErrCommBinding;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.task.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;

/**
 * Three of the six fields are bindings, not views; reach their inner views through those objects.
 * The other three fields are direct view references.
 */
public final class FragmentAudioTaskListBinding implements LayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LayoutTaskListEmptyBinding emptyLayout;

    @NonNull
    public final LayoutNetErrCommBinding errorLayout;

    @NonNull
    public final AnimatedWebpImageView ivDataLoading;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvTasks;

    @NonNull
    public final LayoutTaskListSearchEmptyBinding searchEmptyLayout;

    /**
     * Private, so instances come only from bind, with every argument already checked or wrapped.
     */
    private FragmentAudioTaskListBinding(@NonNull FrameLayout rootView,
            @NonNull LayoutTaskListEmptyBinding emptyLayout,
            @NonNull LayoutNetErrCommBinding errorLayout,
            @NonNull AnimatedWebpImageView ivDataLoading, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvTasks,
            @NonNull LayoutTaskListSearchEmptyBinding searchEmptyLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.ivDataLoading = ivDataLoading;
        this.refreshLayout = refreshLayout;
        this.rvTasks = rvTasks;
        this.searchEmptyLayout = searchEmptyLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The root is typed as FrameLayout, matching the cast in bind.
        return rootView;
    }

    @NonNull
    public static FragmentAudioTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root detached, with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioTaskListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because attachToRoot is false. attachToParent true
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_audio_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAudioTaskListBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.emptyLayout;
            // An included layout root: found as a View, then wrapped by
            // LayoutTaskListEmptyBinding.bind just below.
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // The wrapping happens before errorLayout is looked up, so anything this call throws
            // comes before any later check.
            LayoutTaskListEmptyBinding binding_emptyLayout = LayoutTaskListEmptyBinding.bind(emptyLayout);

            id = R.id.errorLayout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            LayoutNetErrCommBinding binding_errorLayout = LayoutNetErrCommBinding.bind(errorLayout);

            id = R.id.ivDataLoading;
            AnimatedWebpImageView ivDataLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivDataLoading == null) {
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

            // Last lookup: if both rvTasks and searchEmptyLayout are absent, rvTasks is reported
            // instead.
            id = R.id.searchEmptyLayout;
            View searchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchEmptyLayout == null) {
                break missingId;
            }
            LayoutTaskListSearchEmptyBinding binding_searchEmptyLayout = LayoutTaskListSearchEmptyBinding.bind(searchEmptyLayout);

            return new FragmentAudioTaskListBinding((FrameLayout) rootView, binding_emptyLayout,
                    binding_errorLayout, ivDataLoading, refreshLayout, rvTasks,
                    binding_searchEmptyLayout);
        }
        // Uses the id of the failing step to build a message ending in, for example,
        // ":id/searchEmptyLayout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
