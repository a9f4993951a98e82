/*
 * Wraps the inflated ps_item_grid_image layout, exposing its square root and six child views as
 * typed final fields so a holder can reach them without lookups. The inflate overloads build the
 * tree and pass it to bind. bind resolves the six ids in a fixed order, stops at the first one
 * that is absent and throws with that id's resource name; it constructs the binding only when
 * every lookup succeeds. The fields are assigned once, so one instance stays tied to the tree it
 * was bound to.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

@SuppressWarnings("unused")
public final class PsItemGridImageBinding implements LayoutBinding {
  @NonNull
  public final View btnCheck;

  @NonNull
  public final ImageView btnPreview;

  @NonNull
  public final FrameLayout flMaskLayer;

  @NonNull
  public final ShapeableImageView ivPicture;

  @NonNull
  public final ImageView rlItemview;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  private final SquareRelativeLayout rootView;

  private PsItemGridImageBinding(@NonNull SquareRelativeLayout rootView, @NonNull View btnCheck,
      @NonNull ImageView btnPreview, @NonNull FrameLayout flMaskLayer,
      @NonNull ShapeableImageView ivPicture, @NonNull ImageView rlItemview,
      @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnPreview = btnPreview;
    this.flMaskLayer = flMaskLayer;
    this.ivPicture = ivPicture;
    this.rlItemview = rlItemview;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsItemGridImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so adding the returned root to a hierarchy
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static PsItemGridImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ps_item_grid_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsItemGridImageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id still
    // holding the id just tried. For example, if btnCheck and btnPreview resolve but flMaskLayer
    // does not, the message ends in a name of the form package:id/flMaskLayer.
    missingId: {
      id = R.id.btnCheck;
      View btnCheck = ViewFinder.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      ImageView btnPreview = ViewFinder.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.flMaskLayer;
      FrameLayout flMaskLayer = ViewFinder.findChildViewById(rootView, id);
      if (flMaskLayer == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ShapeableImageView ivPicture = ViewFinder.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.rlItemview;
      ImageView rlItemview = ViewFinder.findChildViewById(rootView, id);
      if (rlItemview == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewFinder.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, and the constructor is private, so
      // the @NonNull field annotations hold for every instance.
      return new PsItemGridImageBinding((SquareRelativeLayout) rootView, btnCheck, btnPreview,
          flMaskLayer, ivPicture, rlItemview, tvSerialNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
