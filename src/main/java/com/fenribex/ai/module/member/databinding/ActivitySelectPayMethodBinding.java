/*
 * Holds typed references to the views of the pay-method selection screen so callers can reach them
 * without repeated lookups. A caller either calls inflate, which builds
 * R.layout.activity_select_pay_method and passes its root to bind, or calls bind directly on a
 * view tree inflated elsewhere. bind looks up each required child by id in a fixed order. It then
 * either builds the holder or throws on the first view it cannot find. After construction every
 * public field is non-null and never reassigned.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.member.R;

public final class ActivitySelectPayMethodBinding implements LayoutBinding {
  /**
   * Private and reached through getRoot; typed as ConstraintLayout because bind casts the given
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnBuy;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final BLLinearLayout llAlipay;

  @NonNull
  public final BLLinearLayout llWechatPay;

  @NonNull
  public final AppCompatRadioButton rbAlipay;

  @NonNull
  public final AppCompatRadioButton rbWechat;

  @NonNull
  public final AppCompatTextView tvPayMethod;

  @NonNull
  public final AppCompatTextView tvSkuName;

  @NonNull
  public final AppCompatTextView tvSkuPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup
   * result.
   */
  private ActivitySelectPayMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnBuy, @NonNull AppCompatImageView ivBack,
      @NonNull BLLinearLayout llAlipay, @NonNull BLLinearLayout llWechatPay,
      @NonNull AppCompatRadioButton rbAlipay, @NonNull AppCompatRadioButton rbWechat,
      @NonNull AppCompatTextView tvPayMethod, @NonNull AppCompatTextView tvSkuName,
      @NonNull AppCompatTextView tvSkuPrice, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivBack = ivBack;
    this.llAlipay = llAlipay;
    this.llWechatPay = llWechatPay;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.tvPayMethod = tvPayMethod;
    this.tvSkuName = tvSkuName;
    this.tvSkuPrice = tvSkuPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflated root gets layout params suited
    // to that parent while inflate still returns the layout root, not the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_select_pay_method, parent, false);
    // A true flag with a null parent throws NullPointerException here, so attaching requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPayMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the view that
    // failed. For example, if rbWechat is absent, the five lookups before it succeed, the break
    // fires with id equal to R.id.rbWechat, and the later views are never searched.
    missingId: {
      id = R.id.btnBuy;
      BLTextView btnBuy = ViewLookup.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewLookup.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      BLLinearLayout llAlipay = ViewLookup.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llWechatPay;
      BLLinearLayout llWechatPay = ViewLookup.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.rbAlipay;
      AppCompatRadioButton rbAlipay = ViewLookup.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rbWechat;
      AppCompatRadioButton rbWechat = ViewLookup.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.tvPayMethod;
      AppCompatTextView tvPayMethod = ViewLookup.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tvSkuName;
      AppCompatTextView tvSkuName = ViewLookup.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tvSkuPrice;
      AppCompatTextView tvSkuPrice = ViewLookup.findChildViewById(rootView, id);
      if (tvSkuPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewLookup.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, such as
      // the root of a different layout.
      return new ActivitySelectPayMethodBinding((ConstraintLayout) rootView, btnBuy, ivBack,
          llAlipay, llWechatPay, rbAlipay, rbWechat, tvPayMethod, tvSkuName, tvSkuPrice, tvTitle);
    }
    // getResourceName turns the int id into its full package:id/entry name for the message; only
    // the first missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
