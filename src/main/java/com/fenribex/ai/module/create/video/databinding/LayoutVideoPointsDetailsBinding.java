/*
 * Binds the points-consumption details layout. inflate builds the view tree from
 * R.layout.layout_video_points_details and passes it to bind, which looks up each required child
 * by id and returns one immutable holder that exposes them as public final fields. bind casts the
 * root to BLConstraintLayout and uses that same object as both the private root and
 * pointsDetailsContainer, then resolves three dividers and six text views in a fixed order. If any
 * lookup fails, bind stops at the first missing view and throws a NullPointerException naming its
 * resource, so no partly filled holder is ever returned.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.create.video.R;

/**
 * 视频积分消耗详情布局的视图绑定
 */
public final class LayoutVideoPointsDetailsBinding implements LayoutBinding {
  /**
   * The root that getRoot returns; it is the same object as pointsDetailsContainer.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Not found by id: bind fills it with the root view itself, so any change made through this
   * field acts on the whole layout.
   */
  @NonNull
  public final BLConstraintLayout pointsDetailsContainer;

  @NonNull
  public final BLView pointsDetailsDivider0;

  @NonNull
  public final BLView pointsDetailsDivider2;

  @NonNull
  public final BLView pointsDetailsDivider3;

  @NonNull
  public final AppCompatTextView tvModelNameLabel;

  @NonNull
  public final AppCompatTextView tvModelPoints;

  @NonNull
  public final AppCompatTextView tvPhotoConfig;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsConsumeDetails;

  @NonNull
  public final AppCompatTextView tvVideoConfigLabel;

  /**
   * Private so that instances only come from bind, after every view has been found; each argument
   * is stored once in a final field.
   */
  private LayoutVideoPointsDetailsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout pointsDetailsContainer,
      @NonNull BLView pointsDetailsDivider0, @NonNull BLView pointsDetailsDivider2,
      @NonNull BLView pointsDetailsDivider3, @NonNull AppCompatTextView tvModelNameLabel,
      @NonNull AppCompatTextView tvModelPoints, @NonNull AppCompatTextView tvPhotoConfig,
      @NonNull AppCompatTextView tvPoints, @NonNull AppCompatTextView tvPointsConsumeDetails,
      @NonNull AppCompatTextView tvVideoConfigLabel) {
    this.rootView = rootView;
    this.pointsDetailsContainer = pointsDetailsContainer;
    this.pointsDetailsDivider0 = pointsDetailsDivider0;
    this.pointsDetailsDivider2 = pointsDetailsDivider2;
    this.pointsDetailsDivider3 = pointsDetailsDivider3;
    this.tvModelNameLabel = tvModelNameLabel;
    this.tvModelPoints = tvModelPoints;
    this.tvPhotoConfig = tvPhotoConfig;
    this.tvPoints = tvPoints;
    this.tvPointsConsumeDetails = tvPointsConsumeDetails;
    this.tvVideoConfigLabel = tvVideoConfigLabel;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are dropped and the view
   * stays detached; the caller must add getRoot() itself.
   */
  @NonNull
  public static LayoutVideoPointsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout params built for it, always with
   * attach false. It then adds the view by hand when attachToParent is true, so parent must be
   * non-null in that case or addView throws.
   */
  @NonNull
  public static LayoutVideoPointsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_points_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view already inflated from this layout. The root cast fails with ClassCastException if
   * the root is not a BLConstraintLayout. Each typed lookup also fails that way if the found view
   * has another class, because the generic result is cast at the assignment.
   */
  @NonNull
  public static LayoutVideoPointsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds the id that failed; the only exit without an exception is the return at the end
    // of the block.
    missingId: {
      BLConstraintLayout pointsDetailsContainer = (BLConstraintLayout) rootView;

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported: with both tvModelPoints and tvPoints absent, the message names tvModelPoints.
      id = R.id.pointsDetailsDivider0;
      BLView pointsDetailsDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsDivider0 == null) {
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

      id = R.id.tvModelNameLabel;
      AppCompatTextView tvModelNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNameLabel == null) {
        break missingId;
      }

      id = R.id.tvModelPoints;
      AppCompatTextView tvModelPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvModelPoints == null) {
        break missingId;
      }

      id = R.id.tvPhotoConfig;
      AppCompatTextView tvPhotoConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoConfig == null) {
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

      id = R.id.tvVideoConfigLabel;
      AppCompatTextView tvVideoConfigLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoConfigLabel == null) {
        break missingId;
      }

      return new LayoutVideoPointsDetailsBinding((BLConstraintLayout) rootView, pointsDetailsContainer,
          pointsDetailsDivider0, pointsDetailsDivider2, pointsDetailsDivider3, tvModelNameLabel,
          tvModelPoints, tvPhotoConfig, tvPoints, tvPointsConsumeDetails, tvVideoConfigLabel);
    }
    // Reached only through a break. getResourceName turns the saved id into a full name of the
    // form package:id/entry, so a missing tvPoints yields a message ending in id/tvPoints.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
