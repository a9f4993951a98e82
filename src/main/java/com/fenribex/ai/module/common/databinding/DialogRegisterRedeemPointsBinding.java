/*
 * Gives callers direct field access to the root and five child views of one inflated dialog
 * layout: a background view, an icon, a description, a get-now button text and a title. Both
 * inflate overloads create the hierarchy and delegate to bind. bind resolves the five children by
 * id in order and constructs the instance only if every lookup returns non-null; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.R;

public final class DialogRegisterRedeemPointsBinding implements LayoutBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView bgView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final BLTextView tvGetNow;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private DialogRegisterRedeemPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView bgView, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvDesc,
      @NonNull BLTextView tvGetNow, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvGetNow = tvGetNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterRedeemPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterRedeemPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent by hand afterwards, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.dialog_register_redeem_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterRedeemPointsBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported after the block.
    int id;
    // A break keeps the id of the failed lookup. For example, with bgView and ivIcon present but
    // tvDesc absent, the message names tvDesc and tvGetNow and tvTitle are skipped.
    missingId: {
      id = R.id.bgView;
      BLView bgView = ViewFinder.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGetNow;
      BLTextView tvGetNow = ViewFinder.findChildViewById(rootView, id);
      if (tvGetNow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogRegisterRedeemPointsBinding((ConstraintLayout) rootView, bgView, ivIcon,
          tvDesc, tvGetNow, tvTitle);
    }
    // Reached only through a break, so id always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
