/*
 * Binds item_media, a ConstraintLayout root holding a background ImageView, a picture ImageView
 * and three included sections: an audio player, a video interaction area and a video player. bind
 * resolves the five children in that order and wraps each included section in its own binding. The
 * constructor receives them only after all five are found, so the returned binding exposes the
 * audio and video sections together.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ItemMediaBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ViewAudioplayerBinding layoutAudioPlayer;

  @NonNull
  public final ViewVideoInteractBinding layoutVideoInteract;

  @NonNull
  public final ViewVideoplayerBinding layoutVideoPlayer;

  /**
   * The constructor is private, so bind is its sole caller and supplies it only non-null values.
   */
  private ItemMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivPic, @NonNull ViewAudioplayerBinding layoutAudioPlayer,
      @NonNull ViewVideoInteractBinding layoutVideoInteract,
      @NonNull ViewVideoplayerBinding layoutVideoPlayer) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivPic = ivPic;
    this.layoutAudioPlayer = layoutAudioPlayer;
    this.layoutVideoInteract = layoutVideoInteract;
    this.layoutVideoPlayer = layoutVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the add is done by calling
   * parent.addView directly rather than by the inflater.
   */
  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewFinder.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewFinder.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layoutAudioPlayer;
      // Each included section is first checked as a plain View. The audio section's own bind
      // completes before the video interaction and player views are searched.
      View layoutAudioPlayer = ViewFinder.findChildViewById(rootView, id);
      if (layoutAudioPlayer == null) {
        break missingId;
      }
      ViewAudioplayerBinding layoutAudioPlayerBinding = ViewAudioplayerBinding.bind(layoutAudioPlayer);

      id = R.id.layoutVideoInteract;
      View layoutVideoInteract = ViewFinder.findChildViewById(rootView, id);
      if (layoutVideoInteract == null) {
        break missingId;
      }
      ViewVideoInteractBinding layoutVideoInteractBinding = ViewVideoInteractBinding.bind(layoutVideoInteract);

      id = R.id.layoutVideoPlayer;
      View layoutVideoPlayer = ViewFinder.findChildViewById(rootView, id);
      if (layoutVideoPlayer == null) {
        break missingId;
      }
      ViewVideoplayerBinding layoutVideoPlayerBinding = ViewVideoplayerBinding.bind(layoutVideoPlayer);

      return new ItemMediaBinding((ConstraintLayout) rootView, ivBackground, ivPic,
          layoutAudioPlayerBinding, layoutVideoInteractBinding, layoutVideoPlayerBinding);
    }
    // id still holds the last ID tried. For example, if ivPic is absent, the message names ivPic's
    // resource, not ivBackground's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
