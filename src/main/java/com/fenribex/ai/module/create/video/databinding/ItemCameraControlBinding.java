/*
 * Wraps an inflated item_camera_control layout whose root is exposed twice, as rootView through
 * getRoot and as the public cameraControlContainer field. inflate produces the root, optionally
 * adds it to a parent, and passes it to bind. bind looks up four children by id and either builds
 * the binding or throws with the first id it did not find.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.create.video.R;

public final class ItemCameraControlBinding implements LayoutBinding {
  @Override
  @androidx.annotation.NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  private final BLConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind takes it from the root by a cast rather than
   * an id lookup, so it can never be the reported missing view.
   */
  @androidx.annotation.NonNull
  public final BLConstraintLayout cameraControlContainer;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivCameraDisable;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivPreviewCover;

  @androidx.annotation.NonNull
  public final LinearLayout llSelectedBorder;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvPreviewTitle;

  private ItemCameraControlBinding(@androidx.annotation.NonNull BLConstraintLayout rootView,
      @androidx.annotation.NonNull BLConstraintLayout cameraControlContainer,
      @androidx.annotation.NonNull AppCompatImageView ivCameraDisable,
      @androidx.annotation.NonNull AppCompatImageView ivPreviewCover,
      @androidx.annotation.NonNull LinearLayout llSelectedBorder,
      @androidx.annotation.NonNull AppCompatTextView tvPreviewTitle) {
    this.rootView = rootView;
    this.cameraControlContainer = cameraControlContainer;
    this.ivCameraDisable = ivCameraDisable;
    this.ivPreviewCover = ivPreviewCover;
    this.llSelectedBorder = llSelectedBorder;
    this.tvPreviewTitle = tvPreviewTitle;
  }

  @androidx.annotation.NonNull
  public static ItemCameraControlBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemCameraControlBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root that bind casts; parent, if
    // given, only supplies layout params, and a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_camera_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemCameraControlBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a BLConstraintLayout throws
      // ClassCastException even when children are also missing, whereas the other two bindings
      // cast only after all lookups.
      BLConstraintLayout cameraControlContainer = (BLConstraintLayout) rootView;

      id = R.id.ivCameraDisable;
      AppCompatImageView ivCameraDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraDisable == null) {
        break missingId;
      }

      id = R.id.ivPreviewCover;
      AppCompatImageView ivPreviewCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCover == null) {
        break missingId;
      }

      id = R.id.llSelectedBorder;
      LinearLayout llSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedBorder == null) {
        break missingId;
      }

      id = R.id.tvPreviewTitle;
      AppCompatTextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      // Casting rootView again yields the object already held in cameraControlContainer, so the
      // first two constructor arguments are identical.
      return new ItemCameraControlBinding((BLConstraintLayout) rootView, cameraControlContainer,
          ivCameraDisable, ivPreviewCover, llSelectedBorder, tvPreviewTitle);
    }
    // No break can happen before the first id assignment, so id is always set by the time it is
    // read here; for a missing llSelectedBorder the resource name ends in id/llSelectedBorder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
