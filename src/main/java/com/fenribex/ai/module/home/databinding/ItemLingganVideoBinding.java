/*
 * Binds item_linggan_video: a ConstraintLayout root with a background image and two included
 * sections, one for video interaction and one for the video player. bind finds the background
 * image directly. It then finds each included section's view and converts it with that section's
 * own bind, so callers reach those children through layoutVideoInteract and layoutVideoPlayer. The
 * first absent ID stops the process with a NullPointerException naming it.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ItemLingganVideoBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ViewVideoInteractBinding layoutVideoInteract;

  @NonNull
  public final ViewVideoplayerBinding layoutVideoPlayer;

  private ItemLingganVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground,
      @NonNull ViewVideoInteractBinding layoutVideoInteract,
      @NonNull ViewVideoplayerBinding layoutVideoPlayer) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.layoutVideoInteract = layoutVideoInteract;
    this.layoutVideoPlayer = layoutVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLingganVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLingganVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_linggan_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLingganVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewFinder.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.layoutVideoInteract;
      // Fetched as a plain View because the included layout's root type is handled by
      // ViewVideoInteractBinding.bind. That bind is called only once the view is known to be
      // non-null.
      View layoutVideoInteract = ViewFinder.findChildViewById(rootView, id);
      if (layoutVideoInteract == null) {
        break missingId;
      }
      ViewVideoInteractBinding layoutVideoInteractBinding = ViewVideoInteractBinding.bind(layoutVideoInteract);

      // This lookup happens after the interaction section is already bound, so a missing player ID
      // is reported only once the earlier nested bind has returned.
      id = R.id.layoutVideoPlayer;
      View layoutVideoPlayer = ViewFinder.findChildViewById(rootView, id);
      if (layoutVideoPlayer == null) {
        break missingId;
      }
      ViewVideoplayerBinding layoutVideoPlayerBinding = ViewVideoplayerBinding.bind(layoutVideoPlayer);

      // Casting rootView to ConstraintLayout requires that root type; any other root throws
      // ClassCastException here.
      return new ItemLingganVideoBinding((ConstraintLayout) rootView, ivBackground,
          layoutVideoInteractBinding, layoutVideoPlayerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
