/*
 * Gives typed access to the views of the activity_points_details layout: eight required children
 * under a ConstraintLayout root. Both inflate methods inflate the layout and pass its root to
 * bind. bind looks up each child in a fixed order and calls the private constructor only once all
 * are found. Unlike the other two bindings in this package, it has no included layout and so no
 * nested binding.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.member.R;

public final class ActivityPointsDetailsBinding implements LayoutBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final BLConstraintLayout clPoints;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivInfo;

  public final TabLayout tlPoints;

  public final AppCompatTextView tvRemainPoints;

  public final AppCompatTextView tvRemainPointsLabel;

  public final AppCompatTextView tvTitle;

  public final ViewPager2 vpPoints;

  private ActivityPointsDetailsBinding(ConstraintLayout rootView, BLConstraintLayout clPoints,
      AppCompatImageView ivBack, AppCompatImageView ivInfo, TabLayout tlPoints,
      AppCompatTextView tvRemainPoints, AppCompatTextView tvRemainPointsLabel,
      AppCompatTextView tvTitle, ViewPager2 vpPoints) {
    this.rootView = rootView;
    this.clPoints = clPoints;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.tlPoints = tlPoints;
    this.tvRemainPoints = tvRemainPoints;
    this.tvRemainPointsLabel = tvRemainPointsLabel;
    this.tvTitle = tvTitle;
    this.vpPoints = vpPoints;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPointsDetailsBinding inflate(LayoutInflater inflater) {
    // No parent, so the inflater builds no layout params for the root and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityPointsDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, since it would then return the parent and bind would
    // search the wrong view. Attaching is done by hand, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_points_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPointsDetailsBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the missing view's ID there; if
    // only tvTitle were absent, six lookups succeed and the exception names tvTitle, in
    // package:id/tvTitle form.
    missingId: {
      id = R.id.clPoints;
      BLConstraintLayout clPoints = ViewBindings.findChildView(rootView, id);
      if (clPoints == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = ViewBindings.findChildView(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tlPoints;
      TabLayout tlPoints = ViewBindings.findChildView(rootView, id);
      if (tlPoints == null) {
        break missingId;
      }

      id = R.id.tvRemainPoints;
      AppCompatTextView tvRemainPoints = ViewBindings.findChildView(rootView, id);
      if (tvRemainPoints == null) {
        break missingId;
      }

      id = R.id.tvRemainPointsLabel;
      AppCompatTextView tvRemainPointsLabel = ViewBindings.findChildView(rootView, id);
      if (tvRemainPointsLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpPoints;
      ViewPager2 vpPoints = ViewBindings.findChildView(rootView, id);
      if (vpPoints == null) {
        break missingId;
      }

      // Every argument here has passed its null check. The order must match the constructor's
      // parameters, notably the three AppCompatTextView ones, which would still compile if
      // swapped.
      return new ActivityPointsDetailsBinding((ConstraintLayout) rootView, clPoints, ivBack, ivInfo,
          tlPoints, tvRemainPoints, tvRemainPointsLabel, tvTitle, vpPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
