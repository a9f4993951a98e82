/*
 * Binds the ps_item_grid_audio layout, whose root is a SquareRelativeLayout, and exposes five
 * required child views as public final fields. The inflate overloads create the view tree
 * detached, optionally add it to the parent and call bind. bind resolves the five ids in order and
 * either constructs the binding or throws for the first one missing.
 */
package com.luck.picture.lib.databinding;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class PsItemGridAudioBinding implements LayoutBinding {
  private final SquareRelativeLayout rootView;

  public final View btnCheck;

  public final ShapeableImageView ivPicture;

  public final ImageView rlItemview;

  public final MediumBoldTextView tvDuration;

  public final FrameLayout vwFilterMask;

  /**
   * Reached only through bind, so all five fields are non-null once the binding is constructed.
   */
  private PsItemGridAudioBinding(@NonNull SquareRelativeLayout rootView, @NonNull View btnCheck,
      @NonNull ShapeableImageView ivPicture, @NonNull ImageView rlItemview,
      @NonNull MediumBoldTextView tvDuration, @NonNull FrameLayout vwFilterMask) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.ivPicture = ivPicture;
    this.rlItemview = rlItemview;
    this.tvDuration = tvDuration;
    this.vwFilterMask = vwFilterMask;
  }

  @Override
  public @NonNull SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsItemGridAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater unable to create layout params for the root, so the root's
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsItemGridAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ps_item_grid_audio, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsItemGridAudioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Order matters only for error reporting: if btnCheck and vw_filter_mask were both missing,
    // the break after the first lookup means the message names btnCheck.
    missingId: {
      id = R.id.btnCheck;
      View btnCheck = BindingViews.findChildView(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ShapeableImageView ivPicture = BindingViews.findChildView(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.rlItemview;
      ImageView rlItemview = BindingViews.findChildView(rootView, id);
      if (rlItemview == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      MediumBoldTextView tvDuration = BindingViews.findChildView(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.vw_filter_mask;
      FrameLayout vwFilterMask = BindingViews.findChildView(rootView, id);
      if (vwFilterMask == null) {
        break missingId;
      }

      // Casting the root is the last step, so a root of another type fails with ClassCastException
      // only after all five children were found.
      return new PsItemGridAudioBinding((SquareRelativeLayout) rootView, btnCheck, ivPicture,
          rlItemview, tvDuration, vwFilterMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
