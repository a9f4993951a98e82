/*
 * Binds the layout_common_toolbar layout, which is inflated into a parent supplied by the caller;
 * that parent then serves as the root. bind finds a FrameLayout, an AppCompatImageView and an
 * AppCompatTextView under it. If any one is missing, bind throws with that view's id, so no
 * half-filled instance is ever returned.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.common.R;

public final class LayoutCommonToolbarBinding implements LayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutCommonToolbarBinding(@NonNull View rootView, @NonNull FrameLayout flRight,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flRight = flRight;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each call adds another copy of the layout's views to parent, since the inflater attaches them
   * there; bind then searches parent.
   */
  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_common_toolbar, parent);
    return bind(parent);
  }

  /**
   * Accepts any view that holds the three ids, including a parent the layout was inflated into
   * earlier. The view is stored as the root with no cast, so this method cannot throw
   * ClassCastException on the root.
   */
  @NonNull
  public static LayoutCommonToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      id = R.id.flRight;
      FrameLayout flRight = ViewFinder.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommonToolbarBinding(rootView, flRight, ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
