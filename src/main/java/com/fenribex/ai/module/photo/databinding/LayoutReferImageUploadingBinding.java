/*
 * Holds typed references to the root and three required child views of one layout resource, so
 * callers reach them as final fields instead of repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind, which resolves every child by id and is the only path to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere, and an
 * instance never changes after construction.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.photo.R;

public final class LayoutReferImageUploadingBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCancelUploading;

  @NonNull
  public final AnimatedWebpImageView ivUploading;

  @NonNull
  public final AppCompatTextView tvUploading;

  private LayoutReferImageUploadingBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivCancelUploading, @NonNull AnimatedWebpImageView ivUploading,
      @NonNull AppCompatTextView tvUploading) {
    this.rootView = rootView;
    this.ivCancelUploading = ivCancelUploading;
    this.ivUploading = ivUploading;
    this.tvUploading = tvUploading;
  }

  @NonNull
  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferImageUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferImageUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, which bind needs, while
    // a non-null parent still supplies layout params; attachToParent true therefore requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_refer_image_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferImageUploadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivCancelUploading;
      AppCompatImageView ivCancelUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUploading == null) {
        break missingId;
      }

      id = R.id.ivUploading;
      AnimatedWebpImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploading == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      AppCompatTextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a BLConstraintLayout; any other class throws
      // ClassCastException.
      return new LayoutReferImageUploadingBinding((BLConstraintLayout) rootView, ivCancelUploading,
          ivUploading, tvUploading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
