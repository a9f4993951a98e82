/*
 * Binds the item_video layout under a CardView root: two image views, a StyledPlayerView, an
 * effects-name text and a nested IncludeMediaInfoBinding for an included layout. bind resolves
 * these in a fixed order and builds the object only when all are present; otherwise it throws with
 * the missing id's resource name. The inflate overloads only create the tree and then delegate to
 * bind.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.fenribex.ai.module.home.R;

public final class ItemVideoBinding implements LayoutBinding {
  private final CardView rootView;

  /**
   * Built in bind from the included view, so its fields come from that included layout rather than
   * from this class's own lookups.
   */
  public final IncludeMediaInfoBinding includedMedia;

  public final ImageView ivImage;

  public final ImageView ivPlay;

  public final StyledPlayerView playerView;

  public final AppCompatTextView tvEffectsName;

  private ItemVideoBinding(CardView rootView,
      IncludeMediaInfoBinding includedMedia, ImageView ivImage,
      ImageView ivPlay, StyledPlayerView playerView,
      AppCompatTextView tvEffectsName) {
    this.rootView = rootView;
    this.includedMedia = includedMedia;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.playerView = playerView;
    this.tvEffectsName = tvEffectsName;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includedMedia;
      View includedMedia = ViewBindings.findChildViewById(rootView, id);
      if (includedMedia == null) {
        break missingId;
      }
      // The nested bind runs before ivImage and the later views are looked up, so an exception
      // from it is raised ahead of, and instead of, any missing-view error for those views.
      IncludeMediaInfoBinding binding_includedMedia = IncludeMediaInfoBinding.bind(includedMedia);

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvEffectsName;
      AppCompatTextView tvEffectsName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectsName == null) {
        break missingId;
      }

      // Reached only after all five ids were found and the nested binding was built; the CardView
      // cast fails for any other root type.
      return new ItemVideoBinding((CardView) rootView, binding_includedMedia, ivImage, ivPlay,
          playerView, tvEffectsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
