/*
 * Binds the bottom dialog layout, whose root is a BLConstraintLayout holding four text views for
 * title, description, confirm and cancel. bind finds tvCancel, tvConfirm, tvDesc and tvTitle in
 * that order and builds the object only if each lookup returns a view. The root is cast only in
 * the constructor call. inflate builds a detached tree, attaches it on request, then binds it.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.R;

public final class DialogCommonBottomBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonBottomBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The first absent view in this order ends the search. For example, with tvDesc and tvTitle
      // both absent, the error names tvDesc.
      id = R.id.tvCancel;
      TextView tvCancel = ViewFinder.find(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewFinder.find(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewFinder.find(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.find(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a BLConstraintLayout, even though all four
      // text views were found.
      return new DialogCommonBottomBinding((BLConstraintLayout) rootView, tvCancel, tvConfirm,
          tvDesc, tvTitle);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the flag below alone decides whether parent gains the view.
    View root = inflater.inflate(R.layout.dialog_common_bottom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without parent layout params.
    return inflate(inflater, null, false);
  }
}
