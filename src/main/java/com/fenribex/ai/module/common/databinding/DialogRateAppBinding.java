/*
 * Gives callers direct field access to the root and eight child views of one inflated dialog
 * layout, including cancel, feedback and rate text views. Each inflate overload inflates the
 * layout, optionally adds it to a parent, and calls bind. bind resolves every child by id in a
 * fixed order. It throws at the first absent one, using that id's resource name in the message,
 * and otherwise builds the instance through the private constructor.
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

public final class DialogRateAppBinding implements LayoutBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot returns this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnToFeedback;

  @NonNull
  public final TextView btnToRate;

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

  /**
   * Private, with bind as its only caller, so a constructed instance always has all eight children
   * present.
   */
  private DialogRateAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnToFeedback, @NonNull TextView btnToRate, @NonNull LinearLayout llBtn,
      @NonNull TextView tvTitle, @NonNull TextView tvTop, @NonNull View vTopSpace,
      @NonNull View vTopTextSpace) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnToFeedback = btnToFeedback;
    this.btnToRate = btnToRate;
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
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so it is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attachToParent true requires a non-null
    // parent, because the root is then added with addView.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported after the block.
    int id;
    // Each lookup first stores its id. A null result breaks out with that id kept, so if
    // btnToFeedback is missing the exception names it and btnToRate and the later children are
    // never looked up.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewFinder.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnToFeedback;
      TextView btnToFeedback = ViewFinder.findChildViewById(rootView, id);
      if (btnToFeedback == null) {
        break missingId;
      }

      id = R.id.btnToRate;
      TextView btnToRate = ViewFinder.findChildViewById(rootView, id);
      if (btnToRate == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewFinder.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewFinder.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.vTopSpace;
      View vTopSpace = ViewFinder.findChildViewById(rootView, id);
      if (vTopSpace == null) {
        break missingId;
      }

      id = R.id.vTopTextSpace;
      View vTopTextSpace = ViewFinder.findChildViewById(rootView, id);
      if (vTopTextSpace == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even after
      // all lookups succeed.
      return new DialogRateAppBinding((ConstraintLayout) rootView, btnCancel, btnToFeedback,
          btnToRate, llBtn, tvTitle, tvTop, vTopSpace, vTopTextSpace);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
