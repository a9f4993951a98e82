/*
 * Wraps the points-details layout so callers reach its three divider views and six text views as
 * typed fields instead of repeated lookups. Either inflate method builds the tree from
 * R.layout.layout_photo_points_details and hands its root to bind. bind resolves each child by id
 * in a fixed order and constructs the holder only when every one is found. The first absent id
 * stops binding with a NullPointerException naming that resource, and getRoot returns the same
 * root the fields were taken from.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.photo.R;

public final class LayoutPhotoPointsDetailsBinding implements LayoutBinding {
  /**
   * The root passed to bind, cast to BLConstraintLayout there, so a root of any other type fails
   * with ClassCastException before a holder exists.
   */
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

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned
   * non-null; the fields therefore never hold null.
   */
  private LayoutPhotoPointsDetailsBinding(@NonNull BLConstraintLayout rootView,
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
  public static LayoutPhotoPointsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes from XML are not applied and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoPointsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent and bind receives the right view; parent only supplies layout params.
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_photo_points_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoPointsDetailsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    // Each lookup sets id before searching and breaks on null, so leaving this block other than by
    // the return always carries the id of the first absent view. Views after the missing one are
    // never looked up, so one call reports only one absence.
    missingId: {
      id = R.id.pointsDetailsDivider1;
      BLView pointsDetailsDivider1 = ViewFinder.findChildViewById(rootView, id);
      if (pointsDetailsDivider1 == null) {
        break missingId;
      }

      id = R.id.pointsDetailsDivider2;
      BLView pointsDetailsDivider2 = ViewFinder.findChildViewById(rootView, id);
      if (pointsDetailsDivider2 == null) {
        break missingId;
      }

      id = R.id.pointsDetailsDivider3;
      BLView pointsDetailsDivider3 = ViewFinder.findChildViewById(rootView, id);
      if (pointsDetailsDivider3 == null) {
        break missingId;
      }

      id = R.id.tvPhotoConfig;
      AppCompatTextView tvPhotoConfig = ViewFinder.findChildViewById(rootView, id);
      if (tvPhotoConfig == null) {
        break missingId;
      }

      id = R.id.tvPhotoConfigLabel;
      AppCompatTextView tvPhotoConfigLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvPhotoConfigLabel == null) {
        break missingId;
      }

      id = R.id.tvPhotoNum;
      AppCompatTextView tvPhotoNum = ViewFinder.findChildViewById(rootView, id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      id = R.id.tvPhotoNumLabel;
      AppCompatTextView tvPhotoNumLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvPhotoNumLabel == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = ViewFinder.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvPointsConsumeDetails;
      AppCompatTextView tvPointsConsumeDetails = ViewFinder.findChildViewById(rootView, id);
      if (tvPointsConsumeDetails == null) {
        break missingId;
      }

      return new LayoutPhotoPointsDetailsBinding((BLConstraintLayout) rootView,
          pointsDetailsDivider1, pointsDetailsDivider2, pointsDetailsDivider3, tvPhotoConfig,
          tvPhotoConfigLabel, tvPhotoNum, tvPhotoNumLabel, tvPoints, tvPointsConsumeDetails);
    }
    // Example: if tvPhotoNum is absent, id still holds R.id.tvPhotoNum, getResourceName gives the
    // package-qualified name ending in id/tvPhotoNum, and the message becomes "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
