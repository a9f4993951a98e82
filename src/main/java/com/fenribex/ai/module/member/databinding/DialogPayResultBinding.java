/*
 * Collects the views of the payment result dialog: two buttons, a close icon, a result icon and a
 * result text. inflate builds R.layout.dialog_pay_result and always routes the result through
 * bind. bind checks the five children in order and stops at the first one missing, so the holder
 * is created only when all five are present. The fields are final and non-null, and getRoot
 * exposes the BLConstraintLayout root.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.member.R;

public final class DialogPayResultBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnNegative;

  @NonNull
  public final BLTextView btnPositive;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivResultIcon;

  @NonNull
  public final AppCompatTextView tvPayResult;

  /**
   * Private; bind is the only path here and has already null-checked every view.
   */
  private DialogPayResultBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnNegative, @NonNull BLTextView btnPositive,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivResultIcon,
      @NonNull AppCompatTextView tvPayResult) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivClose = ivClose;
    this.ivResultIcon = ivResultIcon;
    this.tvPayResult = tvPayResult;
  }

  @NonNull
  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root matching layout params while still
    // returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_pay_result, parent, false);
    // A true flag paired with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is assigned before its lookup, so a break reports the right view. For example, a
    // layout without ivClose finds btnNegative and btnPositive, breaks with id equal to
    // R.id.ivClose, and never searches for ivResultIcon or tvPayResult.
    missingId: {
      id = R.id.btnNegative;
      BLTextView btnNegative = ViewLookup.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      BLTextView btnPositive = ViewLookup.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewLookup.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivResultIcon;
      AppCompatImageView ivResultIcon = ViewLookup.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.tvPayResult;
      AppCompatTextView tvPayResult = ViewLookup.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      // Throws ClassCastException when bind receives a root that is not a BLConstraintLayout.
      return new DialogPayResultBinding((BLConstraintLayout) rootView, btnNegative, btnPositive,
          ivClose, ivResultIcon, tvPayResult);
    }
    // Builds the message from the full resource name of the first missing id; later missing views
    // go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
