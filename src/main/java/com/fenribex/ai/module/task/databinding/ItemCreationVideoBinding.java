/*
 * Binds the item_creation_video layout, a BLConstraintLayout with one image and a duration text.
 * inflate passes the inflated root to bind, which requires both children before it builds the
 * instance.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class ItemCreationVideoBinding implements LayoutBinding {
  private final BLConstraintLayout rootView;

  public final BLImageView ivCreation;

  public final BLTextView tvDuration;

  private ItemCreationVideoBinding(BLConstraintLayout rootView,
      BLImageView ivCreation, BLTextView tvDuration) {
    this.rootView = rootView;
    this.ivCreation = ivCreation;
    this.tvDuration = tvDuration;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCreationVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCreationVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_creation_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivCreation is checked before tv_duration, so if both are missing the exception names
   * ivCreation.
   */
  public static ItemCreationVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivCreation;
      BLImageView ivCreation = ViewBindings.findChildViewById(rootView, id);
      if (ivCreation == null) {
        break missingId;
      }

      // The field tvDuration is found under the id tv_duration.
      id = R.id.tv_duration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a BLConstraintLayout.
      return new ItemCreationVideoBinding((BLConstraintLayout) rootView, ivCreation, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
