/*
 * Gives typed access to the views of the activity_points layout: 31 required views plus a nested
 * binding for the included veil layout. Both inflate methods inflate the layout and pass its root
 * to bind, which may also be called on a view inflated elsewhere. bind searches for every view in
 * a fixed order and stops at the first one it cannot find. Only when all are present does it hand
 * them to the private constructor. Fields are final and set once, so a binding keeps referring to
 * the tree it was built from even if that tree later changes.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.member.R;

public final class ActivityPointsBinding implements LayoutBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so binding a root of
   * any other type throws ClassCastException before the binding is built.
   */
  private final ConstraintLayout rootView;

  /**
   * agreementGroup, errorGroup and openProVipGroup are ConstraintLayout Group helpers: setting a
   * Group's visibility applies it to every view the Group references in the layout, so callers can
   * toggle a set of views at once.
   */
  public final Group agreementGroup;

  public final BLTextView btnBuy;

  public final BLTextView btnErrorRetry;

  public final AppCompatCheckBox ckbAgreement;

  public final ConstraintLayout clOpenProVip;

  public final BLConstraintLayout clPoints;

  public final View divider;

  public final Group errorGroup;

  public final View guideView;

  /**
   * Built by LayoutVeilPointsBinding.bind from the view with ID includeVeil, so callers reach the
   * included layout's children through this object rather than through a plain View.
   */
  public final LayoutVeilPointsBinding includeVeil;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivError;

  public final BLView maskView;

  public final BLView openProVipBgView;

  public final Group openProVipGroup;

  public final RecyclerView rvPointsSku;

  public final SwitchCompat swOpenProVip;

  public final AppCompatTextView tvAgreement;

  public final AppCompatTextView tvBuyTips;

  public final AppCompatTextView tvError;

  public final AppCompatTextView tvGiftPoints;

  public final AppCompatTextView tvGiftPointsLabel;

  public final AppCompatTextView tvOpenProVip;

  public final BLTextView tvPointsDetails;

  public final AppCompatTextView tvRechargePoints;

  public final AppCompatTextView tvRechargePointsLabel;

  public final AppCompatTextView tvRemainPoints;

  public final AppCompatTextView tvRemainPointsLabel;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvVipSubPoints;

  public final AppCompatTextView tvVipSubPointsLabel;

  private ActivityPointsBinding(ConstraintLayout rootView, Group agreementGroup, BLTextView btnBuy,
      BLTextView btnErrorRetry, AppCompatCheckBox ckbAgreement, ConstraintLayout clOpenProVip,
      BLConstraintLayout clPoints, View divider, Group errorGroup, View guideView,
      LayoutVeilPointsBinding includeVeil, AppCompatImageView ivBack, AppCompatImageView ivError,
      BLView maskView, BLView openProVipBgView, Group openProVipGroup, RecyclerView rvPointsSku,
      SwitchCompat swOpenProVip, AppCompatTextView tvAgreement, AppCompatTextView tvBuyTips,
      AppCompatTextView tvError, AppCompatTextView tvGiftPoints, AppCompatTextView tvGiftPointsLabel,
      AppCompatTextView tvOpenProVip, BLTextView tvPointsDetails, AppCompatTextView tvRechargePoints,
      AppCompatTextView tvRechargePointsLabel, AppCompatTextView tvRemainPoints,
      AppCompatTextView tvRemainPointsLabel, AppCompatTextView tvTitle,
      AppCompatTextView tvVipSubPoints, AppCompatTextView tvVipSubPointsLabel) {
    // Reached only from bind after every lookup has returned a non-null view, so none of the view
    // fields is null; the nested includeVeil binding comes from its own bind call.
    this.rootView = rootView;
    this.agreementGroup = agreementGroup;
    this.btnBuy = btnBuy;
    this.btnErrorRetry = btnErrorRetry;
    this.ckbAgreement = ckbAgreement;
    this.clOpenProVip = clOpenProVip;
    this.clPoints = clPoints;
    this.divider = divider;
    this.errorGroup = errorGroup;
    this.guideView = guideView;
    this.includeVeil = includeVeil;
    this.ivBack = ivBack;
    this.ivError = ivError;
    this.maskView = maskView;
    this.openProVipBgView = openProVipBgView;
    this.openProVipGroup = openProVipGroup;
    this.rvPointsSku = rvPointsSku;
    this.swOpenProVip = swOpenProVip;
    this.tvAgreement = tvAgreement;
    this.tvBuyTips = tvBuyTips;
    this.tvError = tvError;
    this.tvGiftPoints = tvGiftPoints;
    this.tvGiftPointsLabel = tvGiftPointsLabel;
    this.tvOpenProVip = tvOpenProVip;
    this.tvPointsDetails = tvPointsDetails;
    this.tvRechargePoints = tvRechargePoints;
    this.tvRechargePointsLabel = tvRechargePointsLabel;
    this.tvRemainPoints = tvRemainPoints;
    this.tvRemainPointsLabel = tvRemainPointsLabel;
    this.tvTitle = tvTitle;
    this.tvVipSubPoints = tvVipSubPoints;
    this.tvVipSubPointsLabel = tvVipSubPointsLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPointsBinding inflate(LayoutInflater inflater) {
    // Without a parent the inflater generates no layout params for the root and nothing attaches
    // it; the caller places the view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityPointsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false: if the inflater attached, it would return the parent instead
    // of the layout root, and bind would search and cast the wrong view. The parent only lets the
    // inflater build matching layout params; when attachToParent is true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so attaching does not change
    // which views are found.
    return bind(root);
  }

  public static ActivityPointsBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned just before each lookup, so when a break leaves this block it still holds
    // the ID of the view that was missing. For example, if the layout had no swOpenProVip, the
    // sixteen lookups before it succeed, the break on it skips the rest, and the message names
    // swOpenProVip rather than any later view.
    missingId: {
      id = R.id.agreementGroup;
      Group agreementGroup = ViewBindings.findChildView(rootView, id);
      if (agreementGroup == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      BLTextView btnBuy = ViewBindings.findChildView(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnErrorRetry;
      BLTextView btnErrorRetry = ViewBindings.findChildView(rootView, id);
      if (btnErrorRetry == null) {
        break missingId;
      }

      id = R.id.ckbAgreement;
      AppCompatCheckBox ckbAgreement = ViewBindings.findChildView(rootView, id);
      if (ckbAgreement == null) {
        break missingId;
      }

      id = R.id.clOpenProVip;
      ConstraintLayout clOpenProVip = ViewBindings.findChildView(rootView, id);
      if (clOpenProVip == null) {
        break missingId;
      }

      id = R.id.clPoints;
      BLConstraintLayout clPoints = ViewBindings.findChildView(rootView, id);
      if (clPoints == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildView(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildView(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildView(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // The included layout's root is found as a plain View and only then wrapped, so a missing
      // include is reported here by its includeVeil ID; if a later lookup fails, the nested
      // binding already built is dropped along with everything else.
      id = R.id.includeVeil;
      View includeVeil = ViewBindings.findChildView(rootView, id);
      if (includeVeil == null) {
        break missingId;
      }
      LayoutVeilPointsBinding binding_includeVeil = LayoutVeilPointsBinding.bind(includeVeil);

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

      id = R.id.maskView;
      BLView maskView = ViewBindings.findChildView(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.openProVipBgView;
      BLView openProVipBgView = ViewBindings.findChildView(rootView, id);
      if (openProVipBgView == null) {
        break missingId;
      }

      id = R.id.openProVipGroup;
      Group openProVipGroup = ViewBindings.findChildView(rootView, id);
      if (openProVipGroup == null) {
        break missingId;
      }

      id = R.id.rvPointsSku;
      RecyclerView rvPointsSku = ViewBindings.findChildView(rootView, id);
      if (rvPointsSku == null) {
        break missingId;
      }

      id = R.id.swOpenProVip;
      SwitchCompat swOpenProVip = ViewBindings.findChildView(rootView, id);
      if (swOpenProVip == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildView(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBuyTips;
      AppCompatTextView tvBuyTips = ViewBindings.findChildView(rootView, id);
      if (tvBuyTips == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildView(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvGiftPoints;
      AppCompatTextView tvGiftPoints = ViewBindings.findChildView(rootView, id);
      if (tvGiftPoints == null) {
        break missingId;
      }

      id = R.id.tvGiftPointsLabel;
      AppCompatTextView tvGiftPointsLabel = ViewBindings.findChildView(rootView, id);
      if (tvGiftPointsLabel == null) {
        break missingId;
      }

      id = R.id.tvOpenProVip;
      AppCompatTextView tvOpenProVip = ViewBindings.findChildView(rootView, id);
      if (tvOpenProVip == null) {
        break missingId;
      }

      id = R.id.tvPointsDetails;
      BLTextView tvPointsDetails = ViewBindings.findChildView(rootView, id);
      if (tvPointsDetails == null) {
        break missingId;
      }

      id = R.id.tvRechargePoints;
      AppCompatTextView tvRechargePoints = ViewBindings.findChildView(rootView, id);
      if (tvRechargePoints == null) {
        break missingId;
      }

      id = R.id.tvRechargePointsLabel;
      AppCompatTextView tvRechargePointsLabel = ViewBindings.findChildView(rootView, id);
      if (tvRechargePointsLabel == null) {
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

      id = R.id.tvVipSubPoints;
      AppCompatTextView tvVipSubPoints = ViewBindings.findChildView(rootView, id);
      if (tvVipSubPoints == null) {
        break missingId;
      }

      id = R.id.tvVipSubPointsLabel;
      AppCompatTextView tvVipSubPointsLabel = ViewBindings.findChildView(rootView, id);
      if (tvVipSubPointsLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Most of them are
      // AppCompatTextView, so swapping two such arguments would still compile and silently bind,
      // say, tvRemainPoints to the label view.
      return new ActivityPointsBinding((ConstraintLayout) rootView, agreementGroup, btnBuy,
          btnErrorRetry, ckbAgreement, clOpenProVip, clPoints, divider, errorGroup, guideView,
          binding_includeVeil, ivBack, ivError, maskView, openProVipBgView, openProVipGroup,
          rvPointsSku, swOpenProVip, tvAgreement, tvBuyTips, tvError, tvGiftPoints,
          tvGiftPointsLabel, tvOpenProVip, tvPointsDetails, tvRechargePoints,
          tvRechargePointsLabel, tvRemainPoints, tvRemainPointsLabel, tvTitle, tvVipSubPoints,
          tvVipSubPointsLabel);
    }
    // getResourceName gives the ID's full name in package:type/entry form, which makes the message
    // clearer than the raw integer would; this line is reached only through a break, never after a
    // successful return.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException from bind, so callers get either a fully
    // populated binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
