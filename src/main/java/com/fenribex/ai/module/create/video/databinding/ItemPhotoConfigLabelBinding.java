/*
 * Binds the item_photo_config_label layout, an image view and a BLTextView inside a BLFrameLayout
 * root, into final fields. inflate inflates the layout, adds it to the parent only on request and
 * passes the root to bind. bind finds both children by id; if either is absent it throws a
 * NullPointerException naming the missing id.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.create.video.R;

public final class ItemPhotoConfigLabelBinding implements LayoutBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final BLTextView tvLabel;

  private ItemPhotoConfigLabelBinding(@NonNull BLFrameLayout rootView,
      @NonNull AppCompatImageView ivVip, @NonNull BLTextView tvLabel) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoConfigLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoConfigLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_config_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoConfigLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // ivVip is checked first, so when both children are missing the error names ivVip.
    missingId: {
      id = R.id.ivVip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      BLTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a BLFrameLayout, or this cast throws a ClassCastException after both
      // children were found.
      return new ItemPhotoConfigLabelBinding((BLFrameLayout) rootView, ivVip, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
