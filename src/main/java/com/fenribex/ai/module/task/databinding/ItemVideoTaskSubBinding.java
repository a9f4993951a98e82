/*
 * Wraps the item_video_task_sub layout, whose AdaptSizeLayout root holds a cover, a play icon, a
 * player container, a duration label and three child views for the cancel, failure and progress
 * states. bind casts the root first, then looks up each child in a fixed order through ViewFinder,
 * binding each of those three state views with its own binding class as soon as it is found. Any
 * missing child ends binding with a NullPointerException naming the first id not found; the
 * inflate overloads inflate the layout and call bind.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.AdaptSizeLayout;
import com.fenribex.ai.module.task.widget.AdaptSizeLinearLayout;
import com.fenribex.ai.module.task.widget.RatioImageView;

public final class ItemVideoTaskSubBinding implements LayoutBinding {
  private final AdaptSizeLayout rootView;

  public final AdaptSizeLayout adaptSizeLayout;

  public final RatioImageView ivCover;

  public final AppCompatImageView ivPlayVideo;

  public final ItemTaskCancelBinding layoutCancel;

  public final ItemTaskFailedBinding layoutFailed;

  /**
   * Built by ItemTaskProgressBinding.bind, so the view under id layoutProgress must itself be an
   * AdaptSizeLayout that contains an ivProgress view, or that bind throws first.
   */
  public final ItemTaskProgressBinding layoutProgress;

  public final AdaptSizeLinearLayout llPlayerView;

  public final BLTextView tvDuration;

  private ItemVideoTaskSubBinding(AdaptSizeLayout rootView, AdaptSizeLayout adaptSizeLayout,
      RatioImageView ivCover, AppCompatImageView ivPlayVideo, ItemTaskCancelBinding layoutCancel,
      ItemTaskFailedBinding layoutFailed, ItemTaskProgressBinding layoutProgress,
      AdaptSizeLinearLayout llPlayerView, BLTextView tvDuration) {
    this.rootView = rootView;
    this.adaptSizeLayout = adaptSizeLayout;
    this.ivCover = ivCover;
    this.ivPlayVideo = ivPlayVideo;
    this.layoutCancel = layoutCancel;
    this.layoutFailed = layoutFailed;
    this.layoutProgress = layoutProgress;
    this.llPlayerView = llPlayerView;
    this.tvDuration = tvDuration;
  }

  public static ItemVideoTaskSubBinding bind(View view) {
    // Casting before any lookup means a root that is not an AdaptSizeLayout fails with
    // ClassCastException at once; adaptSizeLayout and rootView are the same object.
    AdaptSizeLayout adaptSizeLayout = (AdaptSizeLayout) view;
    int id = R.id.ivCover;
    RatioImageView ivCover = ViewFinder.findChildView(view, id);
    if (ivCover != null) {
      id = R.id.ivPlayVideo;
      AppCompatImageView ivPlayVideo = ViewFinder.findChildView(view, id);
      if (ivPlayVideo != null) {
        id = R.id.layoutCancel;
        View viewlayoutCancel = ViewFinder.findChildView(view, id);
        if (viewlayoutCancel != null) {
          ItemTaskCancelBinding layoutCancel = ItemTaskCancelBinding.bind(viewlayoutCancel);
          id = R.id.layoutFailed;
          View viewlayoutFailed = ViewFinder.findChildView(view, id);
          if (viewlayoutFailed != null) {
            ItemTaskFailedBinding layoutFailed = ItemTaskFailedBinding.bind(viewlayoutFailed);
            id = R.id.layoutProgress;
            View viewlayoutProgress = ViewFinder.findChildView(view, id);
            if (viewlayoutProgress != null) {
              ItemTaskProgressBinding layoutProgress = ItemTaskProgressBinding.bind(viewlayoutProgress);
              id = R.id.llPlayerView;
              AdaptSizeLinearLayout llPlayerView = ViewFinder.findChildView(view, id);
              if (llPlayerView != null) {
                // The view's id is tv_duration while the field is tvDuration, so a missing label
                // is reported under the resource name tv_duration.
                id = R.id.tv_duration;
                BLTextView tvDuration = ViewFinder.findChildView(view, id);
                if (tvDuration != null) {
                  return new ItemVideoTaskSubBinding((AdaptSizeLayout) view, adaptSizeLayout, ivCover, ivPlayVideo, layoutCancel, layoutFailed, layoutProgress, llPlayerView, tvDuration);
                }
              }
            }
          }
        }
      }
    }
    // Reached from any failed check above, with id set just before that check; for example, when
    // ivCover and ivPlayVideo are found but layoutCancel is null, the message names layoutCancel
    // and the remaining ids are skipped.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemVideoTaskSubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideoTaskSubBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_task_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public AdaptSizeLayout getRoot() {
    return rootView;
  }
}
