/*
 * Holds the views of a toolbar menu layout whose root is a LinearLayout with two required
 * BLImageView children. bind finds both by id and builds the holder, or throws naming the first
 * one it could not find; the inflate overloads create the layout and call bind.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.task.R;

public final class LayoutToolbarRightMenuBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLImageView ivCollect;

  @NonNull
  public final BLImageView ivMore;

  /**
   * Both children share the BLImageView type, so only their position keeps ivCollect and ivMore
   * from being swapped at the call in bind.
   */
  private LayoutToolbarRightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull BLImageView ivCollect, @NonNull BLImageView ivMore) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarRightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarRightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar_right_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarRightMenuBinding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be named in the exception.
    int id;
    // ivCollect is checked first, so if both are missing the exception names ivCollect and ivMore
    // is never looked up.
    missingId: {
      id = R.id.ivCollect;
      BLImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivMore;
      BLImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutToolbarRightMenuBinding((LinearLayout) rootView, ivCollect, ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
