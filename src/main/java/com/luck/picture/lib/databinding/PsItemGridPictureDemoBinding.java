/*
 * Wraps the inflated ps_item_grid_picture_demo layout, giving typed access to its square root, a
 * ShapeableImageView and a duration TextView. Inflation flows into bind, which resolves the two
 * children in order. It either returns a fully populated binding or throws naming the first id it
 * could not find.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

@SuppressWarnings("unused")
public final class PsItemGridPictureDemoBinding implements LayoutBinding {
  @NonNull
  public final ShapeableImageView ivPicture;

  /**
   * Bound from the tv_duration id, so the field name and the resource id name differ; renaming one
   * does not rename the other.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  private final SquareRelativeLayout rootView;

  private PsItemGridPictureDemoBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ShapeableImageView ivPicture, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsItemGridPictureDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static PsItemGridPictureDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout params and attaches separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ps_item_grid_picture_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsItemGridPictureDemoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivPicture;
      ShapeableImageView ivPicture = ViewFinder.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // Runs only after ivPicture resolved. If this lookup alone fails, id already holds
      // tv_duration and the exception names it.
      id = R.id.tv_duration;
      TextView tvDuration = ViewFinder.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new PsItemGridPictureDemoBinding((SquareRelativeLayout) rootView, ivPicture,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
