/*
 * Gives typed access to the views of the credits details dialog: a confirm button, a divider and
 * four value/label text pairs. inflate builds R.layout.dialog_credits_details and always passes
 * the result through bind. bind checks all ten children in declaration order and builds the holder
 * only when each one is present. Otherwise it throws a NullPointerException that names the first
 * missing id. Instances are immutable, and each public field is non-null once bind returns.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.member.R;

public final class DialogCreditsDetailsBinding implements LayoutBinding {
  /**
   * Typed as BLConstraintLayout because bind casts the root to that class; getRoot returns it
   * without another cast.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnConfirm;

  /**
   * Declared as plain View, so any view class carrying the divider id passes bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvChargePoints;

  @NonNull
  public final AppCompatTextView tvChargePointsLabel;

  @NonNull
  public final AppCompatTextView tvGivePoints;

  @NonNull
  public final AppCompatTextView tvGivePointsLabel;

  @NonNull
  public final AppCompatTextView tvRemainPoints;

  @NonNull
  public final AppCompatTextView tvRemainPointsLabel;

  @NonNull
  public final AppCompatTextView tvVipSubPoints;

  @NonNull
  public final AppCompatTextView tvVipSubPointsLabel;

  /**
   * Reachable only through bind, which guarantees every argument is a located, non-null view.
   */
  private DialogCreditsDetailsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnConfirm, @NonNull View divider,
      @NonNull AppCompatTextView tvChargePoints, @NonNull AppCompatTextView tvChargePointsLabel,
      @NonNull AppCompatTextView tvGivePoints, @NonNull AppCompatTextView tvGivePointsLabel,
      @NonNull AppCompatTextView tvRemainPoints, @NonNull AppCompatTextView tvRemainPointsLabel,
      @NonNull AppCompatTextView tvVipSubPoints, @NonNull AppCompatTextView tvVipSubPointsLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.tvChargePoints = tvChargePoints;
    this.tvChargePointsLabel = tvChargePointsLabel;
    this.tvGivePoints = tvGivePoints;
    this.tvGivePointsLabel = tvGivePointsLabel;
    this.tvRemainPoints = tvRemainPoints;
    this.tvRemainPointsLabel = tvRemainPointsLabel;
    this.tvVipSubPoints = tvVipSubPoints;
    this.tvVipSubPointsLabel = tvVipSubPointsLabel;
  }

  @NonNull
  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreditsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the layout's root element are not resolved against a
    // container until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreditsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs; the
    // parent is used only to build matching layout params.
    View root = inflater.inflate(R.layout.dialog_credits_details, parent, false);
    // attachToParent true with a null parent makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreditsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the id of the view being searched, so leaving the block early reports that
    // view. For example, a layout lacking tvGivePointsLabel passes the first five lookups, breaks
    // with id set to R.id.tvGivePointsLabel, and skips the last four.
    missingId: {
      id = R.id.btnConfirm;
      BLTextView btnConfirm = ViewLookup.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      // Requests the generic View type, so no particular subclass is demanded for the divider.
      View divider = ViewLookup.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvChargePoints;
      AppCompatTextView tvChargePoints = ViewLookup.findChildViewById(rootView, id);
      if (tvChargePoints == null) {
        break missingId;
      }

      id = R.id.tvChargePointsLabel;
      AppCompatTextView tvChargePointsLabel = ViewLookup.findChildViewById(rootView, id);
      if (tvChargePointsLabel == null) {
        break missingId;
      }

      id = R.id.tvGivePoints;
      AppCompatTextView tvGivePoints = ViewLookup.findChildViewById(rootView, id);
      if (tvGivePoints == null) {
        break missingId;
      }

      id = R.id.tvGivePointsLabel;
      AppCompatTextView tvGivePointsLabel = ViewLookup.findChildViewById(rootView, id);
      if (tvGivePointsLabel == null) {
        break missingId;
      }

      id = R.id.tvRemainPoints;
      AppCompatTextView tvRemainPoints = ViewLookup.findChildViewById(rootView, id);
      if (tvRemainPoints == null) {
        break missingId;
      }

      id = R.id.tvRemainPointsLabel;
      AppCompatTextView tvRemainPointsLabel = ViewLookup.findChildViewById(rootView, id);
      if (tvRemainPointsLabel == null) {
        break missingId;
      }

      id = R.id.tvVipSubPoints;
      AppCompatTextView tvVipSubPoints = ViewLookup.findChildViewById(rootView, id);
      if (tvVipSubPoints == null) {
        break missingId;
      }

      id = R.id.tvVipSubPointsLabel;
      AppCompatTextView tvVipSubPointsLabel = ViewLookup.findChildViewById(rootView, id);
      if (tvVipSubPointsLabel == null) {
        break missingId;
      }

      // Fails with ClassCastException when the given root is not a BLConstraintLayout.
      return new DialogCreditsDetailsBinding((BLConstraintLayout) rootView, btnConfirm, divider,
          tvChargePoints, tvChargePointsLabel, tvGivePoints, tvGivePointsLabel, tvRemainPoints,
          tvRemainPointsLabel, tvVipSubPoints, tvVipSubPointsLabel);
    }
    // Converts the numeric id into its readable package:id/entry name; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
