/*
 * Wraps the tree inflated from popup_clone_rename_delete, exposing an image view, a
 * BLLinearLayout, two text views and a BLView as final fields beside its ConstraintLayout root.
 * inflate creates the tree and calls bind with its root. bind checks the five children by ID in a
 * fixed order, throws a NullPointerException naming the first one missing, and only then calls the
 * private constructor, so every field of a returned instance is non-null.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.audio.R;

public final class PopupCloneRenameDeleteBinding implements LayoutBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final BLLinearLayout llCtrlLayout;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvRename;

  @NonNull
  public final BLView viewLine;

  /**
   * Private constructor that only bind calls; it stores the root and the five children in the
   * order bind found them.
   */
  private PopupCloneRenameDeleteBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull BLLinearLayout llCtrlLayout,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvRename,
      @NonNull BLView viewLine) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llCtrlLayout = llCtrlLayout;
    this.tvDelete = tvDelete;
    this.tvRename = tvRename;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCloneRenameDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCloneRenameDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build fitting layout params, and attaching is
    // done by hand just after. A null parent combined with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.popup_clone_rename_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCloneRenameDeleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in declaration order and each one overwrites id first. For example, if
    // llCtrlLayout is absent, ivArrow succeeds, the second lookup breaks, and the message reports
    // R.id.llCtrlLayout without checking the three later views.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llCtrlLayout;
      BLLinearLayout llCtrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCtrlLayout == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvRename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.viewLine;
      BLView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout or subclass and throws
      // ClassCastException otherwise, even when all five children were found.
      return new PopupCloneRenameDeleteBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          ivArrow, llCtrlLayout, tvDelete, tvRename, viewLine);
    }
    // Only a break reaches this point; the failing ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
