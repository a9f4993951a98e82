/*
 * Wraps the inflated ps_item_grid_video layout, exposing its square root and four typed children:
 * a check TextView, a ShapeableImageView, an ImageView and a duration TextView. Both inflate
 * overloads end in bind, which looks the four children up in order. bind aborts on the first
 * missing child with a NullPointerException naming its resource, and otherwise builds the binding
 * around the cast root.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

@SuppressWarnings("unused")
public final class PsItemGridVideoBinding implements LayoutBinding {
  /**
   * Typed here as a TextView, unlike the plain View bound from the btnCheck id in the image grid
   * binding. Code that handles both layouts cannot assume one type for this field.
   */
  @NonNull
  public final TextView btnCheck;

  @NonNull
  public final ShapeableImageView ivPicture;

  @NonNull
  public final ImageView rlItemview;

  /**
   * Read from the tv_duration id, not from an id spelled like the field.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  private final SquareRelativeLayout rootView;

  private PsItemGridVideoBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull TextView btnCheck, @NonNull ShapeableImageView ivPicture,
      @NonNull ImageView rlItemview, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.ivPicture = ivPicture;
    this.rlItemview = rlItemview;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsItemGridVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static PsItemGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only, and addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ps_item_grid_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsItemGridVideoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnCheck;
      TextView btnCheck = ViewFinder.findChildViewById(rootView, id);
      if (btnCheck == null) {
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

      id = R.id.tv_duration;
      TextView tvDuration = ViewFinder.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Requires the root to be a SquareRelativeLayout; a layout with another root type fails this
      // cast with ClassCastException.
      return new PsItemGridVideoBinding((SquareRelativeLayout) rootView, btnCheck, ivPicture,
          rlItemview, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
