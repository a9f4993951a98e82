/*
 * Holds a LinearLayout root with four text views and a spacer from the bottom sheet layout. Both
 * inflate overloads end in bind, which checks tvBottom, tvCancel, tvMid, tvTop and vSpace in that
 * order. The object is built only when all five are found. The LinearLayout cast happens at
 * construction, after the lookups, so a wrong root type surfaces only once every child exists.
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

import com.fenribex.ai.module.common.R;

public final class DialogBottomSheetBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvTop;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSpace;

  private DialogBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBottom,
      @NonNull TextView tvCancel, @NonNull TextView tvMid, @NonNull TextView tvTop,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
    this.tvCancel = tvCancel;
    this.tvMid = tvMid;
    this.tvTop = tvTop;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // When several views are absent, the first in this sequence is the one named. For example,
      // missing tvCancel and tvTop yields a message for tvCancel.
      id = R.id.tvBottom;
      TextView tvBottom = ViewFinder.find(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewFinder.find(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMid;
      TextView tvMid = ViewFinder.find(rootView, id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewFinder.find(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewFinder.find(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only after all five lookups return views. Throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogBottomSheetBinding((LinearLayout) rootView, tvBottom, tvCancel, tvMid, tvTop,
          vSpace);
    }
    // The resource name is resolved only on the failure path; success never calls getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps layout params from parent without attaching, so
    // addView below is the sole attachment.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no container layout params.
    return inflate(inflater, null, false);
  }
}
