/*
 * Wraps the item_video_task layout: a ConstraintLayout root with plain views for sizing, cover and
 * playback, plus four child views that other binding classes bind in turn (baseInfo, menu,
 * vsTaskFailed and vsTaskProgress). bind walks the required ids in a fixed order and turns each of
 * those four views into its own binding as soon as it is found; it builds this binding only if
 * every step succeeds. The inflate overloads inflate the layout without attaching, optionally add
 * it to the parent, and hand the root to bind.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.AdaptSizeLayout;
import com.fenribex.ai.module.task.widget.AdaptSizeLinearLayout;
import com.fenribex.ai.module.task.widget.RatioImageView;

public final class ItemVideoTaskBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final AdaptSizeLayout adaptSizeLayout;

  /**
   * Nested binding created by LayoutTaskItemBaseInfoBinding.bind from the view with id baseInfo;
   * its fields reach into that sub-layout.
   */
  public final LayoutTaskItemBaseInfoBinding baseInfo;

  public final RatioImageView ivCover;

  public final AppCompatImageView ivPlayVideo;

  public final AdaptSizeLinearLayout llPlayerView;

  public final LayoutTaskItemMenuBinding menu;

  /**
   * Holds a LayoutTaskFailedBinding built from the view under id vsTaskFailed, not the view
   * itself; vsTaskProgress below works the same way with LayoutTaskProgressBinding.
   */
  public final LayoutTaskFailedBinding vsTaskFailed;

  public final LayoutTaskProgressBinding vsTaskProgress;

  private ItemVideoTaskBinding(ConstraintLayout rootView, AdaptSizeLayout adaptSizeLayout,
      LayoutTaskItemBaseInfoBinding baseInfo, RatioImageView ivCover,
      AppCompatImageView ivPlayVideo, AdaptSizeLinearLayout llPlayerView,
      LayoutTaskItemMenuBinding menu, LayoutTaskFailedBinding vsTaskFailed,
      LayoutTaskProgressBinding vsTaskProgress) {
    this.rootView = rootView;
    this.adaptSizeLayout = adaptSizeLayout;
    this.baseInfo = baseInfo;
    this.ivCover = ivCover;
    this.ivPlayVideo = ivPlayVideo;
    this.llPlayerView = llPlayerView;
    this.menu = menu;
    this.vsTaskFailed = vsTaskFailed;
    this.vsTaskProgress = vsTaskProgress;
  }

  public static ItemVideoTaskBinding bind(View view) {
    int id = R.id.adaptSizeLayout;
    AdaptSizeLayout adaptSizeLayout = ViewFinder.findChildView(view, id);
    if (adaptSizeLayout != null) {
      id = R.id.baseInfo;
      // The four nested-binding views are fetched as plain View and passed to their own binding's
      // bind at once. Any exception that bind throws for its own missing children leaves this
      // method before later ids such as ivCover are checked.
      View viewbaseInfo = ViewFinder.findChildView(view, id);
      if (viewbaseInfo != null) {
        LayoutTaskItemBaseInfoBinding baseInfo = LayoutTaskItemBaseInfoBinding.bind(viewbaseInfo);
        id = R.id.ivCover;
        RatioImageView ivCover = ViewFinder.findChildView(view, id);
        if (ivCover != null) {
          id = R.id.ivPlayVideo;
          AppCompatImageView ivPlayVideo = ViewFinder.findChildView(view, id);
          if (ivPlayVideo != null) {
            id = R.id.llPlayerView;
            AdaptSizeLinearLayout llPlayerView = ViewFinder.findChildView(view, id);
            if (llPlayerView != null) {
              id = R.id.menu;
              View viewmenu = ViewFinder.findChildView(view, id);
              if (viewmenu != null) {
                LayoutTaskItemMenuBinding menu = LayoutTaskItemMenuBinding.bind(viewmenu);
                id = R.id.vsTaskFailed;
                View viewvsTaskFailed = ViewFinder.findChildView(view, id);
                if (viewvsTaskFailed != null) {
                  LayoutTaskFailedBinding vsTaskFailed = LayoutTaskFailedBinding.bind(viewvsTaskFailed);
                  id = R.id.vsTaskProgress;
                  View viewvsTaskProgress = ViewFinder.findChildView(view, id);
                  if (viewvsTaskProgress != null) {
                    LayoutTaskProgressBinding vsTaskProgress = LayoutTaskProgressBinding.bind(viewvsTaskProgress);
                    return new ItemVideoTaskBinding((ConstraintLayout) view, adaptSizeLayout, baseInfo, ivCover, ivPlayVideo, llPlayerView, menu, vsTaskFailed, vsTaskProgress);
                  }
                }
              }
            }
          }
        }
      }
    }
    // id holds the last id assigned before the failing lookup; for example, when adaptSizeLayout,
    // baseInfo and ivCover are found but ivPlayVideo is null, the message names ivPlayVideo.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemVideoTaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideoTaskBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
