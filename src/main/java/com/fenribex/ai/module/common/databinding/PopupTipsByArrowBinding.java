/*
 * Binds the popup_tips_by_arrow layout: a ConstraintLayout root with two arrow images and a
 * BLTextView for tips text. inflate creates the tree and bind looks up the three children by id,
 * in order. The binding is returned only if every lookup succeeds, otherwise an exception names
 * the missing id. Views are then read through the public final fields.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.R;

public final class PopupTipsByArrowBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivDownArrow;

  @NonNull
  public final BLTextView tvPrivacyTips;

  private PopupTipsByArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivDownArrow,
      @NonNull BLTextView tvPrivacyTips) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDownArrow = ivDownArrow;
    this.tvPrivacyTips = tvPrivacyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTipsByArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; the result must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTipsByArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding to the parent keeps the returned root as the inflated
    // view, which bind then casts.
    View root = inflater.inflate(R.layout.popup_tips_by_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTipsByArrowBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the error path below; id is set just before each lookup so it
    // names the failing view.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDownArrow;
      AppCompatImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTips;
      BLTextView tvPrivacyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTips == null) {
        break missingId;
      }

      // Only reached when all three views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new PopupTipsByArrowBinding((ConstraintLayout) rootView, ivArrow, ivDownArrow,
          tvPrivacyTips);
    }
    // Converts the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
