/*
 * Holds the two child views of an inflated item_adjust_image layout, whose root must be a
 * BLLinearLayout. The inflate overloads inflate the layout, optionally add it to a parent, and
 * hand the root to bind. bind looks up both children by id and either builds the binding or throws
 * with the first missing id.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.create.video.R;

public final class ItemAdjustImageBinding implements LayoutBinding {
  @Override
  @androidx.annotation.NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  private final BLLinearLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivUploadImage;

  @androidx.annotation.NonNull
  public final TextView tvImageLabel;

  private ItemAdjustImageBinding(@androidx.annotation.NonNull BLLinearLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView ivUploadImage,
      @androidx.annotation.NonNull TextView tvImageLabel) {
    this.rootView = rootView;
    this.ivUploadImage = ivUploadImage;
    this.tvImageLabel = tvImageLabel;
  }

  @androidx.annotation.NonNull
  public static ItemAdjustImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemAdjustImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, not parent; parent
    // only shapes its layout params, and a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.item_adjust_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemAdjustImageBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivUploadImage;
      AppCompatImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      id = R.id.tvImageLabel;
      TextView tvImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImageLabel == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing ivUploadImage or
      // tvImageLabel is reported before any type mismatch of the root.
      return new ItemAdjustImageBinding((BLLinearLayout) rootView, ivUploadImage, tvImageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
