/*
 * Gives typed access to the fragment_photo_task_list layout: a FrameLayout root, a
 * SmartRefreshLayout, the RecyclerView rvTasks, an AnimatedWebpImageView and three included
 * sub-layouts. Both inflate overloads build the tree and hand it to bind, which resolves six
 * children in a fixed order and builds the instance only after all are found. The three
 * sub-layouts are found as plain Views and each is wrapped by its own binding class, so their
 * inner views are reached through emptyLayout, errorLayout and searchEmptyLayout. A missing child
 * stops binding with a NullPointerException naming the first absent id.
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

public final class FragmentPhotoTaskListBinding implements LayoutBinding {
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

  private FragmentPhotoTaskListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentPhotoTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false; parent, when
    // given, only provides layout params, and the manual addView below attaches it on request.
    View root = inflater.inflate(R.layout.fragment_photo_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoTaskListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out with id set to the view just looked up, so the lookup order
    // decides which view the error message names when more than one is absent.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The sub-layout binding is created only after the null check, so it never gets null, and
      // its children are reached through this wrapper field.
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
      LayoutTaskListSearchEmptyBinding binding_searchEmptyLayout = LayoutTaskListSearchEmptyBinding.bind(searchEmptyLayout);

      // The FrameLayout cast means the layout must keep a FrameLayout root; any other type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentPhotoTaskListBinding((FrameLayout) rootView, binding_emptyLayout,
          binding_errorLayout, ivDataLoading, refreshLayout, rvTasks, binding_searchEmptyLayout);
    }
    // Reached only through a break; for example, if errorLayout is absent, emptyLayout was found
    // and the message ends with errorLayout's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
