/*
 * Inflates or wraps the image view layout and exposes its ConstraintLayout root and three required
 * image children. inflate delegates to bind. bind resolves the children one by one and throws on
 * the first absent id, so the private constructor only ever receives non-null views.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.task.R;

public final class LayoutImageViewBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFailed;

  @NonNull
  public final AnimatedWebpImageView ivLoading;

  @NonNull
  public final AppCompatImageView ivPhoto;

  private LayoutImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFailed, @NonNull AnimatedWebpImageView ivLoading,
      @NonNull AppCompatImageView ivPhoto) {
    this.rootView = rootView;
    this.ivFailed = ivFailed;
    this.ivLoading = ivLoading;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToRoot is false so the returned view is the
    // layout root, and it is attached below only when asked.
    View root = inflater.inflate(R.layout.layout_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivFailed;
      AppCompatImageView ivFailed = ViewFinder.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      AnimatedWebpImageView ivLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewFinder.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutImageViewBinding((ConstraintLayout) rootView, ivFailed, ivLoading, ivPhoto);
    }
    // Only a break gets here, so id is the first missing child. For example, with ivFailed present
    // and ivLoading absent, the message names ivLoading, and ivPhoto is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
