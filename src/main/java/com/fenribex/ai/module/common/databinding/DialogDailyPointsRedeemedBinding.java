/*
 * Gives callers direct field access to the root and ten child views of one inflated dialog layout,
 * so they do not search for them by id. The inflate overloads create the hierarchy and delegate to
 * bind, which fills the fields and constructs the instance through the private constructor. One
 * field, blContainer, is not looked up; it is the root view itself. That means blContainer and
 * getRoot refer to the same object.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.R;

public final class DialogDailyPointsRedeemedBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLView bgView;

  /**
   * Holds the same object as rootView, so changes made through blContainer also apply to what
   * getRoot returns.
   */
  @NonNull
  public final BLConstraintLayout blContainer;

  @NonNull
  public final BLTextView btnAccepted;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPointsIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final BLTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after all nine lookups have succeeded.
   */
  private DialogDailyPointsRedeemedBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView bgView, @NonNull BLConstraintLayout blContainer,
      @NonNull BLTextView btnAccepted, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivPointsIcon, @NonNull AppCompatTextView tvDesc,
      @NonNull BLTextView tvLabel, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.blContainer = blContainer;
    this.btnAccepted = btnAccepted;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivPointsIcon = ivPointsIcon;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyPointsRedeemedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyPointsRedeemedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; with attachToParent true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_daily_points_redeemed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyPointsRedeemedBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported after the block.
    int id;
    // Nine children are looked up by id, and a null result breaks out with id still set to that
    // child's id. For example, a missing tvLabel stops the sequence before tvPoints and tvTitle,
    // and tvLabel is the name reported.
    missingId: {
      id = R.id.bgView;
      BLView bgView = ViewFinder.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // There is no lookup or id update here, so a failure at this step is a ClassCastException
      // rather than the missing-view exception. It happens when the root is not a
      // BLConstraintLayout.
      BLConstraintLayout blContainer = (BLConstraintLayout) rootView;

      id = R.id.btnAccepted;
      BLTextView btnAccepted = ViewFinder.findChildViewById(rootView, id);
      if (btnAccepted == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewFinder.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPointsIcon;
      AppCompatImageView ivPointsIcon =
          ViewFinder.findChildViewById(rootView, id);
      if (ivPointsIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      BLTextView tvLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = ViewFinder.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice: as rootView and again as blContainer.
      return new DialogDailyPointsRedeemedBinding((BLConstraintLayout) rootView, bgView,
          blContainer, btnAccepted, ivBg, ivClose, ivPointsIcon, tvDesc, tvLabel, tvPoints,
          tvTitle);
    }
    // Reached only by a break, so id names the lookup that returned null and never a cast failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
