/*
 * Gives typed access to the views of the video preview layout through public fields, so callers
 * can skip repeated lookups. inflate builds the view tree from the layout, attaches it to a parent
 * if asked, then passes the root to bind. bind finds each required child by id, wraps the included
 * player layout in its own nested binding, and builds the object only after every lookup succeeds.
 * A missing child ends bind with a NullPointerException that names its id.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.widget.CommonToolbarLayout;
import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.AdaptSizeLayout;

public final class ActivityVideoPreviewBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final AdaptSizeLayout adaptSizeLayout;

  public final AppCompatImageView ivBlurCover;

  /**
   * Holds a nested binding built from the included player layout's root view, not the raw view
   * itself.
   */
  public final LayoutVideoPlayerBinding layoutVideoPlayer;

  public final CommonToolbarLayout toolbar;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private ActivityVideoPreviewBinding(ConstraintLayout rootView,
      AdaptSizeLayout adaptSizeLayout, AppCompatImageView ivBlurCover,
      LayoutVideoPlayerBinding layoutVideoPlayer, CommonToolbarLayout toolbar) {
    this.rootView = rootView;
    this.adaptSizeLayout = adaptSizeLayout;
    this.ivBlurCover = ivBlurCover;
    this.layoutVideoPlayer = layoutVideoPlayer;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in field order, and the first one that returns null leaves the labeled block.
   * For example, if ivBlurCover is absent, id still holds that view's id when the exception is
   * built, and toolbar is never searched.
   */
  public static ActivityVideoPreviewBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.adaptSizeLayout;
      AdaptSizeLayout adaptSizeLayout = ViewLookup.findChild(rootView, id);
      if (adaptSizeLayout == null) {
        break missingId;
      }

      id = R.id.ivBlurCover;
      AppCompatImageView ivBlurCover = ViewLookup.findChild(rootView, id);
      if (ivBlurCover == null) {
        break missingId;
      }

      id = R.id.layoutVideoPlayer;
      View layoutVideoPlayer = ViewLookup.findChild(rootView, id);
      if (layoutVideoPlayer == null) {
        break missingId;
      }
      LayoutVideoPlayerBinding binding_layoutVideoPlayer = LayoutVideoPlayerBinding.bind(layoutVideoPlayer);

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewLookup.findChild(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type fails here
      // with a ClassCastException rather than with the missing-view message.
      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, adaptSizeLayout,
          ivBlurCover, binding_layoutVideoPlayer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityVideoPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, though a non-null parent still
    // supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
