/*
 * Binds the common dialog layout: a ConstraintLayout root with title and top text views, two
 * button text views, a button row, a divider view and two spacer views. bind looks up the eight
 * children in a fixed order, stopping at the first absent one. It then builds the object with the
 * root cast to ConstraintLayout. inflate and its no-parent overload produce the view tree and send
 * it through bind, so both paths share the same checks.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.R;

public final class DialogCommonBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  /**
   * Plain View, so any view type with this id can serve as the divider.
   */
  @NonNull
  public final View ivDiver;

  /**
   * Kept as a LinearLayout, so callers can change the row holding the two buttons, not just the
   * buttons.
   */
  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final View vTopSpace;

  @NonNull
  public final View vTopTextSpace;

  private DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull View ivDiver, @NonNull LinearLayout llBtn,
      @NonNull TextView tvTitle, @NonNull TextView tvTop, @NonNull View vTopSpace,
      @NonNull View vTopTextSpace) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivDiver = ivDiver;
    this.llBtn = llBtn;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.vTopSpace = vTopSpace;
    this.vTopTextSpace = vTopTextSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Buttons are checked first. If btnNo is absent, no other lookup runs and the error names
      // btnNo.
      id = R.id.btnNo;
      TextView btnNo = ViewFinder.find(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewFinder.find(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ivDiver;
      View ivDiver = ViewFinder.find(rootView, id);
      if (ivDiver == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewFinder.find(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.find(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewFinder.find(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The two spacers are the last checks. Their absence is reported only after all text views
      // and the button row were found.
      id = R.id.vTopSpace;
      View vTopSpace = ViewFinder.find(rootView, id);
      if (vTopSpace == null) {
        break missingId;
      }

      id = R.id.vTopTextSpace;
      View vTopTextSpace = ViewFinder.find(rootView, id);
      if (vTopTextSpace == null) {
        break missingId;
      }

      // The root cast happens only here. A non-ConstraintLayout root with all eight children
      // present throws ClassCastException instead of the missing-view error.
      return new DialogCommonBinding((ConstraintLayout) rootView, btnNo, btnYes, ivDiver, llBtn,
          tvTitle, tvTop, vTopSpace, vTopTextSpace);
    }
    // The id name, not the field name, goes into the message. They match here because each field
    // takes its id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while false delays attachment to the optional addView below.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      // Adds the root to parent once. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }
}
