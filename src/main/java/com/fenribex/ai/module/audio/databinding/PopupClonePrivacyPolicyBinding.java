/*
 * Wraps the tree inflated from popup_clone_privacy_policy, holding two image views and one
 * BLTextView alongside its ConstraintLayout root. inflate produces the tree and passes its root to
 * bind. bind resolves the three children by ID in order, throws a NullPointerException naming the
 * first one missing, and otherwise builds the instance through the private constructor.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.audio.R;

public final class PopupClonePrivacyPolicyBinding implements LayoutBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivDownArrow;

  @NonNull
  public final BLTextView tvPrivacyTips;

  /**
   * Private, so instances come only from bind with all three children already checked non-null.
   */
  private PopupClonePrivacyPolicyBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivDownArrow,
      @NonNull BLTextView tvPrivacyTips) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDownArrow = ivDownArrow;
    this.tvPrivacyTips = tvPrivacyTips;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupClonePrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupClonePrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater derive layout params from it. The
    // attach then happens separately, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_clone_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupClonePrivacyPolicyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If tvPrivacyTips alone is missing, both arrow lookups succeed, id is left at
    // R.id.tvPrivacyTips, and that name appears in the exception.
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

      // The root view must be a ConstraintLayout or a subclass, or this cast throws
      // ClassCastException.
      return new PopupClonePrivacyPolicyBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          ivArrow, ivDownArrow, tvPrivacyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
