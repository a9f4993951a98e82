/*
 * Inflates or wraps the fullscreen video player layout and exposes its ConstraintLayout root and
 * five required child views, including the player and its controller. Each inflate path returns
 * through bind. bind checks the children in declaration order and throws on the first missing one,
 * so every binding it returns holds all five views.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.video.PlayController;
import com.fenribex.ai.module.task.R;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class LayoutFullscreenVideoPlayerBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlayerButton;

  @NonNull
  public final AppCompatImageView ivPlayerCover;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PlayController playController;

  @NonNull
  public final PlayerBox playerView;

  /**
   * Private, so bind is the only place instances come from. That guarantees each final field
   * refers to a view that was actually found.
   */
  private LayoutFullscreenVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlayerButton, @NonNull AppCompatImageView ivPlayerCover,
      @NonNull LoadingView loadingView, @NonNull PlayController playController,
      @NonNull PlayerBox playerView) {
    this.rootView = rootView;
    this.ivPlayerButton = ivPlayerButton;
    this.ivPlayerCover = ivPlayerCover;
    this.loadingView = loadingView;
    this.playController = playController;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullscreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullscreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The inflater therefore returns the layout's own root, which
    // bind needs, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_fullscreen_video_player, parent, false);
    // A true attachToParent with a null parent throws from the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullscreenVideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivPlayerButton;
      AppCompatImageView ivPlayerButton = ViewFinder.findChildViewById(rootView, id);
      if (ivPlayerButton == null) {
        break missingId;
      }

      id = R.id.ivPlayerCover;
      AppCompatImageView ivPlayerCover = ViewFinder.findChildViewById(rootView, id);
      if (ivPlayerCover == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.playController;
      PlayController playController = ViewFinder.findChildViewById(rootView, id);
      if (playController == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerBox playerView = ViewFinder.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new LayoutFullscreenVideoPlayerBinding((ConstraintLayout) rootView, ivPlayerButton,
          ivPlayerCover, loadingView, playController, playerView);
    }
    // The id left in place names the failed lookup. For example, if loadingView is absent,
    // ivPlayerButton and ivPlayerCover were already found, id is R.id.loadingView, and
    // playController and playerView are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
