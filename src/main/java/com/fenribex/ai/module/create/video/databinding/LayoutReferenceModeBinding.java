/*
 * Holds typed references to the root and ten child views of the layout_reference_mode layout.
 * inflate builds the layout from resources and passes its root to bind. bind checks each child id
 * in the same order the fields are declared, and either returns a fully populated binding or
 * throws a NullPointerException naming the first missing id. The root must be a
 * BLConstraintLayout, because bind casts it when it builds the result. Callers place the layout
 * through getRoot and reach its views through the public final fields.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.create.video.R;

public final class LayoutReferenceModeBinding implements LayoutBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Unlike the other bindings here, no field of this class refers to the root; every view field
   * comes from an id lookup in bind.
   */
  @NonNull
  public final AppCompatImageView ivCloseModePanel;

  @NonNull
  public final AppCompatImageView ivEditModeCover;

  @NonNull
  public final AppCompatImageView ivReferModeCover;

  @NonNull
  public final BLLinearLayout llEditMode;

  @NonNull
  public final BLLinearLayout llReferenceMode;

  @NonNull
  public final AppCompatTextView tvEditModeDesc;

  @NonNull
  public final AppCompatTextView tvEditModeName;

  @NonNull
  public final AppCompatTextView tvReferModeDesc;

  @NonNull
  public final AppCompatTextView tvReferModeName;

  @NonNull
  public final AppCompatTextView tvReferModeTitle;

  /**
   * Reached only from bind, which passes the views in declaration order after null-checking each
   * one.
   */
  private LayoutReferenceModeBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivCloseModePanel, @NonNull AppCompatImageView ivEditModeCover,
      @NonNull AppCompatImageView ivReferModeCover, @NonNull BLLinearLayout llEditMode,
      @NonNull BLLinearLayout llReferenceMode, @NonNull AppCompatTextView tvEditModeDesc,
      @NonNull AppCompatTextView tvEditModeName, @NonNull AppCompatTextView tvReferModeDesc,
      @NonNull AppCompatTextView tvReferModeName, @NonNull AppCompatTextView tvReferModeTitle) {
    this.rootView = rootView;
    this.ivCloseModePanel = ivCloseModePanel;
    this.ivEditModeCover = ivEditModeCover;
    this.ivReferModeCover = ivReferModeCover;
    this.llEditMode = llEditMode;
    this.llReferenceMode = llReferenceMode;
    this.tvEditModeDesc = tvEditModeDesc;
    this.tvEditModeName = tvEditModeName;
    this.tvReferModeDesc = tvReferModeDesc;
    this.tvReferModeName = tvReferModeName;
    this.tvReferModeTitle = tvReferModeTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferenceModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferenceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is left to the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reference_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view fails even when the root already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutReferenceModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // id is overwritten before each lookup, so a break leaves the missing view's id behind; if
    // ivCloseModePanel is absent, the first check breaks, no later view is searched, and the
    // message names ivCloseModePanel.
    missingId: {
      id = R.id.ivCloseModePanel;
      AppCompatImageView ivCloseModePanel = ViewFinder.findChildViewById(rootView, id);
      if (ivCloseModePanel == null) {
        break missingId;
      }

      id = R.id.ivEditModeCover;
      AppCompatImageView ivEditModeCover = ViewFinder.findChildViewById(rootView, id);
      if (ivEditModeCover == null) {
        break missingId;
      }

      id = R.id.ivReferModeCover;
      AppCompatImageView ivReferModeCover = ViewFinder.findChildViewById(rootView, id);
      if (ivReferModeCover == null) {
        break missingId;
      }

      id = R.id.llEditMode;
      BLLinearLayout llEditMode = ViewFinder.findChildViewById(rootView, id);
      if (llEditMode == null) {
        break missingId;
      }

      id = R.id.llReferenceMode;
      BLLinearLayout llReferenceMode = ViewFinder.findChildViewById(rootView, id);
      if (llReferenceMode == null) {
        break missingId;
      }

      id = R.id.tvEditModeDesc;
      AppCompatTextView tvEditModeDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvEditModeDesc == null) {
        break missingId;
      }

      id = R.id.tvEditModeName;
      AppCompatTextView tvEditModeName = ViewFinder.findChildViewById(rootView, id);
      if (tvEditModeName == null) {
        break missingId;
      }

      id = R.id.tvReferModeDesc;
      AppCompatTextView tvReferModeDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvReferModeDesc == null) {
        break missingId;
      }

      id = R.id.tvReferModeName;
      AppCompatTextView tvReferModeName = ViewFinder.findChildViewById(rootView, id);
      if (tvReferModeName == null) {
        break missingId;
      }

      id = R.id.tvReferModeTitle;
      AppCompatTextView tvReferModeTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvReferModeTitle == null) {
        break missingId;
      }

      // The only cast of the root in this method comes after all ten lookups, so a root of the
      // wrong type fails with a ClassCastException only once every child has been found.
      return new LayoutReferenceModeBinding((BLConstraintLayout) rootView, ivCloseModePanel,
          ivEditModeCover, ivReferModeCover, llEditMode, llReferenceMode, tvEditModeDesc,
          tvEditModeName, tvReferModeDesc, tvReferModeName, tvReferModeTitle);
    }
    // Resolves the id left by the failed lookup into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block, but a layout without a required id fails at bind
    // unless the exception is caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
