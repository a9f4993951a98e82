/*
 * Binds a layout holding an image view and a text view to typed fields, and fails fast when either
 * one is absent. Both inflate overloads funnel into bind. bind looks up each view by id in a fixed
 * order, ivVip then tvLabel, and builds the binding only once every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.photo.R;

public final class ItemPhotoConfigLabelBinding implements LayoutBinding {
  private final BLFrameLayout rootView;

  public final AppCompatImageView ivVip;

  public final BLTextView tvLabel;

  /**
   * Private, so instances come only from bind, which ensures that none of the three arguments is
   * null.
   */
  private ItemPhotoConfigLabelBinding(BLFrameLayout rootView, AppCompatImageView ivVip,
      BLTextView tvLabel) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvLabel = tvLabel;
  }

  @Override
  public BLFrameLayout getRoot() {
    return rootView;
  }

  public static ItemPhotoConfigLabelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so that parent only supplies layout params, then adds the root by
   * hand; passing attachToParent true with a null parent fails at addView.
   */
  public static ItemPhotoConfigLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_config_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhotoConfigLabelBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivVip;
      AppCompatImageView ivVip = ViewFinder.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      BLTextView tvLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemPhotoConfigLabelBinding((BLFrameLayout) rootView, ivVip, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
