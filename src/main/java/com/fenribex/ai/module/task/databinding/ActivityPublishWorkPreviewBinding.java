/*
 * Binds the activity_publish_work_preview layout, whose children are an image view, a toolbar and
 * three included sub-layouts, each exposed through its own binding class. bind resolves the five
 * ids in order and turns each found include root into its nested binding right away. It builds the
 * instance only after the last lookup succeeds; a missing id raises an exception naming that id.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.widget.CommonToolbarLayout;
import com.fenribex.ai.module.task.R;

public final class ActivityPublishWorkPreviewBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBlurCover;

  /**
   * Nested binding for the include found under R.id.layoutAudio, built before the image and video
   * includes are looked up.
   */
  @NonNull
  public final LayoutAudioPlayerBinding layoutAudio;

  @NonNull
  public final LayoutImageViewBinding layoutImageView;

  @NonNull
  public final LayoutVideoPlayerBinding layoutVideoPlayer;

  @NonNull
  public final CommonToolbarLayout toolbar;

  private ActivityPublishWorkPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBlurCover, @NonNull LayoutAudioPlayerBinding layoutAudio,
      @NonNull LayoutImageViewBinding layoutImageView,
      @NonNull LayoutVideoPlayerBinding layoutVideoPlayer, @NonNull CommonToolbarLayout toolbar) {
    this.rootView = rootView;
    this.ivBlurCover = ivBlurCover;
    this.layoutAudio = layoutAudio;
    this.layoutImageView = layoutImageView;
    this.layoutVideoPlayer = layoutVideoPlayer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is returned itself and attached by hand afterwards. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_publish_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishWorkPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBlurCover;
      AppCompatImageView ivBlurCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurCover == null) {
        break missingId;
      }

      id = R.id.layoutAudio;
      // Found as a plain View and handed to LayoutAudioPlayerBinding.bind, so its children are
      // resolved by that class, not here.
      View layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }
      LayoutAudioPlayerBinding binding_layoutAudio = LayoutAudioPlayerBinding.bind(layoutAudio);

      id = R.id.layoutImageView;
      View layoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageView == null) {
        break missingId;
      }
      LayoutImageViewBinding binding_layoutImageView = LayoutImageViewBinding.bind(layoutImageView);

      id = R.id.layoutVideoPlayer;
      View layoutVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoPlayer == null) {
        break missingId;
      }
      LayoutVideoPlayerBinding binding_layoutVideoPlayer = LayoutVideoPlayerBinding.bind(layoutVideoPlayer);

      // Checked last, so an absent toolbar is reported only when all three includes were found.
      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPublishWorkPreviewBinding((ConstraintLayout) rootView, ivBlurCover,
          binding_layoutAudio, binding_layoutImageView, binding_layoutVideoPlayer, toolbar);
    }
    // Reached only through a break, while id still holds the lookup that returned null. For
    // example, it holds R.id.layoutImageView if that include is absent, and getResourceName gives
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
