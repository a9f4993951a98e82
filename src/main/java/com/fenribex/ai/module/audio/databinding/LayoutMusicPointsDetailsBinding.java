/*
 * Wraps the view tree inflated from layout_music_points_details in an object whose final fields
 * point straight at its three divider views and four text views, so callers fetch each view once
 * instead of searching the tree. Control runs from inflate to bind to the private constructor.
 * inflate builds the tree from the layout resource. bind looks up every required child by ID and
 * throws a NullPointerException naming the first one absent, so only a complete set reaches the
 * constructor. The object keeps no other state, and getRoot returns the same root view that bind
 * received.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.audio.R;

public final class LayoutMusicPointsDetailsBinding implements LayoutBinding {
  /**
   * Typed as the concrete layout class, so callers of getRoot get a BLConstraintLayout without
   * casting.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Every public view field is non-null once construction finishes, because bind calls the
   * constructor only after each lookup has succeeded.
   */
  @NonNull
  public final BLView pointsDetailsDivider1;

  @NonNull
  public final BLView pointsDetailsDivider2;

  @NonNull
  public final BLView pointsDetailsDivider3;

  @NonNull
  public final AppCompatTextView tvAudioConfig;

  @NonNull
  public final AppCompatTextView tvAudioConfigLabel;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsConsumeDetails;

  /**
   * Private, so bind is the only way to obtain an instance, and every instance has passed bind's
   * null checks.
   */
  private LayoutMusicPointsDetailsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView pointsDetailsDivider1, @NonNull BLView pointsDetailsDivider2,
      @NonNull BLView pointsDetailsDivider3, @NonNull AppCompatTextView tvAudioConfig,
      @NonNull AppCompatTextView tvAudioConfigLabel, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvPointsConsumeDetails) {
    this.rootView = rootView;
    this.pointsDetailsDivider1 = pointsDetailsDivider1;
    this.pointsDetailsDivider2 = pointsDetailsDivider2;
    this.pointsDetailsDivider3 = pointsDetailsDivider3;
    this.tvAudioConfig = tvAudioConfig;
    this.tvAudioConfigLabel = tvAudioConfigLabel;
    this.tvPoints = tvPoints;
    this.tvPointsConsumeDetails = tvPointsConsumeDetails;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicPointsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPointsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without attaching, and attaching happens in the next step. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_music_points_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPointsDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id always holds the last ID tried, so after a break it names the first view not found. For
    // example, if tvPoints is absent, the three dividers and both config views resolve, and the
    // block exits with id equal to R.id.tvPoints.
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

      id = R.id.tvAudioConfig;
      AppCompatTextView tvAudioConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioConfig == null) {
        break missingId;
      }

      id = R.id.tvAudioConfigLabel;
      AppCompatTextView tvAudioConfigLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioConfigLabel == null) {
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

      // The cast requires the root itself to be a BLConstraintLayout, and any other root type
      // throws ClassCastException here even when all seven children exist.
      return new LayoutMusicPointsDetailsBinding((BLConstraintLayout) rootView,
          pointsDetailsDivider1, pointsDetailsDivider2, pointsDetailsDivider3, tvAudioConfig,
          tvAudioConfigLabel, tvPoints, tvPointsConsumeDetails);
    }
    // Reached only through a break, and turns the failing ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
