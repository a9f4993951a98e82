/*
 * Wraps the item_redraw_mode_desc layout, a CardView holding a cover image and an ExoPlayer
 * StyledPlayerView, as two typed fields. Callers inflate through either overload or call bind on
 * an existing root. bind resolves ivCover before playerView and builds the binding only when both
 * exist; otherwise it throws with the first missing id's name. The binding only holds references
 * and does not set up any player.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.fenribex.ai.module.photo.R;

public final class ItemRedrawModeDescBinding implements LayoutBinding {
  private final CardView rootView;

  public final AppCompatImageView ivCover;

  public final StyledPlayerView playerView;

  private ItemRedrawModeDescBinding(CardView rootView, AppCompatImageView ivCover,
      StyledPlayerView playerView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.playerView = playerView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemRedrawModeDescBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and then calling addView keeps the item root as bind's argument,
   * rather than the parent that LayoutInflater returns when it attaches.
   */
  public static ItemRedrawModeDescBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_redraw_mode_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRedrawModeDescBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewFinder.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewFinder.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ItemRedrawModeDescBinding((CardView) rootView, ivCover, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
