/*
 * Gives callers direct field access to the root and the eight named child views of one inflated
 * dialog layout, so they do not search the view tree themselves. Both inflate overloads build the
 * hierarchy and pass it to bind. bind looks each child up by id and builds the instance, or throws
 * naming the first id it could not find. bind can also be called alone on a view that was inflated
 * elsewhere.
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

public final class DialogCommonSmallLangBinding implements LayoutBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout; getRoot returns it so callers
   * can attach or show the dialog content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final View ivDiver;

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
   * Only bind calls this, and only after every lookup returned non-null, so none of the final
   * fields is ever null.
   */
  private DialogCommonSmallLangBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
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
  public static DialogCommonSmallLangBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSmallLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from it
    // while the adding is left to the next step; attachToParent true therefore needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_common_small_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSmallLangBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported after the block.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. For example,
    // if btnNo is found but btnYes is null, the message names btnYes and the remaining lookups
    // never run.
    missingId: {
      id = R.id.btnNo;
      TextView btnNo = ViewFinder.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewFinder.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ivDiver;
      View ivDiver = ViewFinder.findChildViewById(rootView, id);
      if (ivDiver == null) {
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

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogCommonSmallLangBinding((ConstraintLayout) rootView, btnNo, btnYes, ivDiver,
          llBtn, tvTitle, tvTop, vTopSpace, vTopTextSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
