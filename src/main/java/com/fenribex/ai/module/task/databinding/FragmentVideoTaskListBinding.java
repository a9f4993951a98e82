/*
 * Gives typed access to the fragment_video_task_list layout: a FrameLayout root, a
 * SmartRefreshLayout, the RecyclerView rvTasks, an AnimatedWebpImageView and three included
 * sub-layouts. The inflate overloads create the tree and call bind, which looks up six children in
 * order and constructs the binding only when every one is present. Each included sub-layout is
 * found as a plain View and wrapped in its own binding class, exposed as emptyLayout, errorLayout
 * and searchEmptyLayout. Binding stops at the first absent view with a NullPointerException naming
 * its id.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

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

public final class FragmentVideoTaskListBinding implements LayoutBinding {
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

  private FragmentVideoTaskListBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutTaskListEmptyBinding emptyLayout,
      @NonNull LayoutNetErrCommBinding errorLayout, @NonNull AnimatedWebpImageView ivDataLoading,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvTasks,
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
    return rootView;
  }

  @NonNull
  public static FragmentVideoTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs;
    // parent supplies only layout params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_video_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTaskListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it identifies exactly the view whose
    // lookup returned null.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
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

      id = R.id.searchEmptyLayout;
      View searchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never sees null, and the
      // search-empty sub-layout's views are reached through this binding.
      LayoutTaskListSearchEmptyBinding binding_searchEmptyLayout = LayoutTaskListSearchEmptyBinding.bind(searchEmptyLayout);

      // The cast to FrameLayout requires that root type in the layout; a different root throws
      // ClassCastException here, not the missing-view error.
      return new FragmentVideoTaskListBinding((FrameLayout) rootView, binding_emptyLayout,
          binding_errorLayout, ivDataLoading, refreshLayout, rvTasks, binding_searchEmptyLayout);
    }
    // The message names only the first absent view in lookup order; for example, if ivDataLoading
    // is missing, the two sub-layouts were found and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
