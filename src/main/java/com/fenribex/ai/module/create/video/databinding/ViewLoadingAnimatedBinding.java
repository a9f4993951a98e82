/*
 * Binds the animated loading layout, a LinearLayout root with a cancel image and a tips text view.
 * inflate creates the tree from R.layout.view_loading_animated. bind wraps the root and both
 * children in an immutable holder, or throws a NullPointerException that names the first missing
 * id.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.create.video.R;

/**
 * The root and both children use plain framework classes, not BL variants, so only the standard
 * View API is reachable through these fields.
 */
public final class ViewLoadingAnimatedBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancelUpdate;

  @NonNull
  public final TextView tvImgUpdateTips;

  private ViewLoadingAnimatedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancelUpdate, @NonNull TextView tvImgUpdateTips) {
    this.rootView = rootView;
    this.ivCancelUpdate = ivCancelUpdate;
    this.tvImgUpdateTips = tvImgUpdateTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingAnimatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. The view is attached by addView after inflation, and
   * only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ViewLoadingAnimatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading_animated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingAnimatedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // ivCancelUpdate is checked before tvImgUpdateTips, so if both are absent the message names
    // ivCancelUpdate. The LinearLayout cast of the root happens only after both views are found.
    missingId: {
      id = R.id.ivCancelUpdate;
      ImageView ivCancelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUpdate == null) {
        break missingId;
      }

      id = R.id.tvImgUpdateTips;
      TextView tvImgUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImgUpdateTips == null) {
        break missingId;
      }

      return new ViewLoadingAnimatedBinding((LinearLayout) rootView, ivCancelUpdate,
          tvImgUpdateTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
