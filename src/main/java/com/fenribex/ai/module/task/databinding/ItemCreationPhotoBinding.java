/*
 * Binds the item_creation_photo layout, a BLConstraintLayout with a preview image, a mask
 * FrameLayout, the main image, a duration text and a serial number text. Callers get an instance
 * from either inflate overload, which inflates the layout and calls bind. bind looks up all six
 * children in field order and throws naming the first one it cannot find.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class ItemCreationPhotoBinding implements LayoutBinding {
  private final BLConstraintLayout rootView;

  public final ImageView btnPreview;

  public final FrameLayout flMaskLayer;

  public final BLImageView ivCreation;

  /**
   * Holds the view with id rlItemview, typed as an ImageView.
   */
  public final ImageView rlItemview;

  public final BLTextView tvDuration;

  public final TextView tvSerialNumber;

  private ItemCreationPhotoBinding(BLConstraintLayout rootView,
      ImageView btnPreview, FrameLayout flMaskLayer,
      BLImageView ivCreation, ImageView rlItemview,
      BLTextView tvDuration, TextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.flMaskLayer = flMaskLayer;
    this.ivCreation = ivCreation;
    this.rlItemview = rlItemview;
    this.tvDuration = tvDuration;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCreationPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCreationPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false; when attachToParent is true the root is added to
    // parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.item_creation_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so it tracks the lookup in progress. Example: btnPreview,
   * flMaskLayer and ivCreation are found, rlItemview is null, so the break leaves id as
   * R.id.rlItemview and that name appears in the exception.
   */
  public static ItemCreationPhotoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnPreview;
      ImageView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.flMaskLayer;
      FrameLayout flMaskLayer = ViewBindings.findChildViewById(rootView, id);
      if (flMaskLayer == null) {
        break missingId;
      }

      id = R.id.ivCreation;
      BLImageView ivCreation = ViewBindings.findChildViewById(rootView, id);
      if (ivCreation == null) {
        break missingId;
      }

      id = R.id.rlItemview;
      ImageView rlItemview = ViewBindings.findChildViewById(rootView, id);
      if (rlItemview == null) {
        break missingId;
      }

      // The duration view uses the id tv_duration even though its field is tvDuration.
      id = R.id.tv_duration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a BLConstraintLayout.
      return new ItemCreationPhotoBinding((BLConstraintLayout) rootView, btnPreview, flMaskLayer,
          ivCreation, rlItemview, tvDuration, tvSerialNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
