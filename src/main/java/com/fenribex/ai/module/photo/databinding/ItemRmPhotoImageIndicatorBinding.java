/*
 * Wraps the item_rm_photo_image_indicator layout, a FrameLayout holding two image views, as
 * ivIndicatorImage and ivIndicatorStatus. The inflate overloads create the view tree and pass its
 * root to bind. bind resolves both children in that order and either returns the binding or throws
 * a NullPointerException naming the first missing id.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.photo.R;

public final class ItemRmPhotoImageIndicatorBinding implements LayoutBinding {
  private final FrameLayout rootView;

  public final BLImageView ivIndicatorImage;

  public final AppCompatImageView ivIndicatorStatus;

  private ItemRmPhotoImageIndicatorBinding(FrameLayout rootView,
      BLImageView ivIndicatorImage, AppCompatImageView ivIndicatorStatus) {
    this.rootView = rootView;
    this.ivIndicatorImage = ivIndicatorImage;
    this.ivIndicatorStatus = ivIndicatorStatus;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater drops the root's layout_* attributes from the layout file, so
   * the container the caller later adds it to applies its own defaults.
   */
  public static ItemRmPhotoImageIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRmPhotoImageIndicatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rm_photo_image_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRmPhotoImageIndicatorBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivIndicatorImage;
      BLImageView ivIndicatorImage = ViewFinder.findChildViewById(rootView, id);
      if (ivIndicatorImage == null) {
        break missingId;
      }

      id = R.id.ivIndicatorStatus;
      AppCompatImageView ivIndicatorStatus = ViewFinder.findChildViewById(rootView, id);
      if (ivIndicatorStatus == null) {
        break missingId;
      }

      return new ItemRmPhotoImageIndicatorBinding((FrameLayout) rootView, ivIndicatorImage,
          ivIndicatorStatus);
    }
    // Resolves the numeric id to its resource name for a readable message; this runs only after a
    // lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
