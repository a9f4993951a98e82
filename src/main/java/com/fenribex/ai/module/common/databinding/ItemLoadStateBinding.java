/*
 * Binds the item_load_state layout, whose root is a ConstraintLayout. bind finds the loading image
 * and the LinearLayout under it, throwing with the first absent id, or returns an instance holding
 * all three views.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.R;

public final class ItemLoadStateBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout lyDone;

  private ItemLoadStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
      @NonNull LinearLayout lyDone) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.lyDone = lyDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater ignores the root's own layout_* attributes, and the
   * caller must add getRoot() to a container.
   */
  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadStateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several children are missing:
      // iv_loading is checked before lyDone.
      id = R.id.iv_loading;
      ImageView ivLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.lyDone;
      LinearLayout lyDone = ViewFinder.findChildViewById(rootView, id);
      if (lyDone == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root of another type fails here with
      // ClassCastException, but only after both children were found.
      return new ItemLoadStateBinding((ConstraintLayout) rootView, ivLoading, lyDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
