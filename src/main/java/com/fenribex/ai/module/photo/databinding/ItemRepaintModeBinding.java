/*
 * Maps the item_repaint_mode layout, a ConstraintLayout, to four typed child views: a BLView, a
 * cover image and two text views. Construction goes through bind, which looks the children up in a
 * fixed order, coverSelectorView, ivCover, tvModeDesc, tvModeName, and stops at the first null.
 * Only a complete set yields a binding, so code holding one can use every field without null
 * checks.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.photo.R;

public final class ItemRepaintModeBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final BLView coverSelectorView;

  public final AppCompatImageView ivCover;

  public final AppCompatTextView tvModeDesc;

  public final AppCompatTextView tvModeName;

  /**
   * Private; each argument is non-null because bind checks it before calling.
   */
  private ItemRepaintModeBinding(ConstraintLayout rootView, BLView coverSelectorView,
      AppCompatImageView ivCover, AppCompatTextView tvModeDesc, AppCompatTextView tvModeName) {
    this.rootView = rootView;
    this.coverSelectorView = coverSelectorView;
    this.ivCover = ivCover;
    this.tvModeDesc = tvModeDesc;
    this.tvModeName = tvModeName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemRepaintModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls
   * parent.addView.
   */
  public static ItemRepaintModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repaint_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRepaintModeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if ivCover and tvModeName are both absent, id is R.id.ivCover when the block is
    // left. Only ivCover is named in the exception, and tvModeName is never looked up.
    missingId: {
      id = R.id.coverSelectorView;
      BLView coverSelectorView = ViewFinder.findChildViewById(rootView, id);
      if (coverSelectorView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewFinder.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvModeDesc;
      AppCompatTextView tvModeDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvModeDesc == null) {
        break missingId;
      }

      id = R.id.tvModeName;
      AppCompatTextView tvModeName = ViewFinder.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      return new ItemRepaintModeBinding((ConstraintLayout) rootView, coverSelectorView, ivCover,
          tvModeDesc, tvModeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
