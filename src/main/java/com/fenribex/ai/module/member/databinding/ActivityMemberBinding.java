/*
 * Gives typed access to the views of the activity_member layout. Both inflate methods inflate that
 * layout and pass its root to bind, which can also be called on a view inflated elsewhere. bind
 * finds each required view under the root, turns the included veil view into its own nested
 * binding, and hands everything to the private constructor. Fields are final and set once, so a
 * binding keeps pointing at the tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.member.R;

public final class ActivityMemberBinding implements LayoutBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final BLTextView btnErrorRetry;

  public final Group errorGroup;

  /**
   * Built by LayoutVeilMemberBinding.bind from the view whose ID is includeVeil, not kept as a
   * plain view.
   */
  public final LayoutVeilMemberBinding includeVeil;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivError;

  public final TabLayout tlVipLevel;

  public final AppCompatTextView tvError;

  public final BLTextView tvPointsRecharge;

  public final ViewPager2 vpSkuInfo;

  private ActivityMemberBinding(ConstraintLayout rootView, BLTextView btnErrorRetry,
      Group errorGroup, LayoutVeilMemberBinding includeVeil, AppCompatImageView ivBack,
      AppCompatImageView ivError, TabLayout tlVipLevel, AppCompatTextView tvError,
      BLTextView tvPointsRecharge, ViewPager2 vpSkuInfo) {
    this.rootView = rootView;
    this.btnErrorRetry = btnErrorRetry;
    this.errorGroup = errorGroup;
    this.includeVeil = includeVeil;
    this.ivBack = ivBack;
    this.ivError = ivError;
    this.tlVipLevel = tlVipLevel;
    this.tvError = tvError;
    this.tvPointsRecharge = tvPointsRecharge;
    this.vpSkuInfo = vpSkuInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMemberBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, and nothing attaches it.
    return inflate(inflater, null, false);
  }

  public static ActivityMemberBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never left to the inflater, because with attachToRoot true it would return the
    // parent and bind would then search the wrong root. The parent here only supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMemberBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the view that failed; if
    // only tlVipLevel is absent, five lookups succeed and the message ends with a name of the form
    // package:id/tlVipLevel.
    missingId: {
      id = R.id.btnErrorRetry;
      BLTextView btnErrorRetry = ViewBindings.findChildView(rootView, id);
      if (btnErrorRetry == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildView(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.includeVeil;
      View includeVeil = ViewBindings.findChildView(rootView, id);
      if (includeVeil == null) {
        break missingId;
      }
      LayoutVeilMemberBinding binding_includeVeil = LayoutVeilMemberBinding.bind(includeVeil);

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildView(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tlVipLevel;
      TabLayout tlVipLevel = ViewBindings.findChildView(rootView, id);
      if (tlVipLevel == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildView(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvPointsRecharge;
      BLTextView tvPointsRecharge = ViewBindings.findChildView(rootView, id);
      if (tvPointsRecharge == null) {
        break missingId;
      }

      id = R.id.vpSkuInfo;
      ViewPager2 vpSkuInfo = ViewBindings.findChildView(rootView, id);
      if (vpSkuInfo == null) {
        break missingId;
      }

      return new ActivityMemberBinding((ConstraintLayout) rootView, btnErrorRetry, errorGroup,
          binding_includeVeil, ivBack, ivError, tlVipLevel, tvError, tvPointsRecharge, vpSkuInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
