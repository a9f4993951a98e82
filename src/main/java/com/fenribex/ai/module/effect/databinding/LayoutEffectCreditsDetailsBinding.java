/*
 * Wraps the credits-details layout, whose root is a BLConstraintLayout holding three divider views
 * and six text views resolved by ID. Callers either inflate the layout, optionally adding it to a
 * parent, or pass an already inflated root to bind. Both paths end in bind, which looks each child
 * up in a fixed order and fails on the first one absent. The fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.fenribex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import binding.LayoutBinding;
import binding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.effect.R;

public final class LayoutEffectCreditsDetailsBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLView pointsDetailsDivider1;

  @NonNull
  public final BLView pointsDetailsDivider2;

  @NonNull
  public final BLView pointsDetailsDivider3;

  @NonNull
  public final AppCompatTextView tvPhotoConfig;

  @NonNull
  public final AppCompatTextView tvPhotoConfigLabel;

  @NonNull
  public final AppCompatTextView tvPhotoNum;

  @NonNull
  public final AppCompatTextView tvPhotoNumLabel;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsConsumeDetails;

  private LayoutEffectCreditsDetailsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView pointsDetailsDivider1, @NonNull BLView pointsDetailsDivider2,
      @NonNull BLView pointsDetailsDivider3, @NonNull AppCompatTextView tvPhotoConfig,
      @NonNull AppCompatTextView tvPhotoConfigLabel, @NonNull AppCompatTextView tvPhotoNum,
      @NonNull AppCompatTextView tvPhotoNumLabel, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvPointsConsumeDetails) {
    this.rootView = rootView;
    this.pointsDetailsDivider1 = pointsDetailsDivider1;
    this.pointsDetailsDivider2 = pointsDetailsDivider2;
    this.pointsDetailsDivider3 = pointsDetailsDivider3;
    this.tvPhotoConfig = tvPhotoConfig;
    this.tvPhotoConfigLabel = tvPhotoConfigLabel;
    this.tvPhotoNum = tvPhotoNum;
    this.tvPhotoNumLabel = tvPhotoNumLabel;
    this.tvPoints = tvPoints;
    this.tvPointsConsumeDetails = tvPointsConsumeDetails;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectCreditsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectCreditsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent to build the root's
    // layout params, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_effect_credits_details, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectCreditsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The lookup order decides which ID is reported: if both tvPhotoNum and tvPoints are missing,
    // tvPhotoNum is checked first and the exception names it.
    missingId: {
      id = R.id.pointsDetailsDivider1;
      BLView pointsDetailsDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsDivider1 == null) {
        break missingId;
      }

      id = R.id.pointsDetailsDivider2;
      BLView pointsDetailsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsDivider2 == null) {
        break missingId;
      }

      id = R.id.pointsDetailsDivider3;
      BLView pointsDetailsDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsDivider3 == null) {
        break missingId;
      }

      id = R.id.tvPhotoConfig;
      AppCompatTextView tvPhotoConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoConfig == null) {
        break missingId;
      }

      id = R.id.tvPhotoConfigLabel;
      AppCompatTextView tvPhotoConfigLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoConfigLabel == null) {
        break missingId;
      }

      id = R.id.tvPhotoNum;
      AppCompatTextView tvPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      id = R.id.tvPhotoNumLabel;
      AppCompatTextView tvPhotoNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNumLabel == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvPointsConsumeDetails;
      AppCompatTextView tvPointsConsumeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsConsumeDetails == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type raises
      // ClassCastException here rather than the missing-view exception.
      return new LayoutEffectCreditsDetailsBinding((BLConstraintLayout) rootView,
          pointsDetailsDivider1, pointsDetailsDivider2, pointsDetailsDivider3, tvPhotoConfig,
          tvPhotoConfigLabel, tvPhotoNum, tvPhotoNumLabel, tvPoints, tvPointsConsumeDetails);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads like
    // Missing required view with ID: <package>:id/tvPoints.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
