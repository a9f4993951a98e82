/*
 * Binds the activity_bind_phone layout to typed references for its root, which must be a
 * ConstraintLayout, and its fourteen required child views. Both inflate overloads end in bind,
 * which looks each child up by ID in a fixed order and builds the binding only if all of them are
 * found. The first missing view aborts with a NullPointerException naming that view's resource.
 * Callers therefore get either a complete binding or an exception, never a binding with null
 * fields.
 */
package com.fenribex.ai.module.account.databinding;

import binding.BindingUtil;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLEditText;
import com.fenribex.ai.module.account.R;
import com.ws.libs.common.widget.LoadingView;

public final class ActivityBindPhoneBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final Button btnLogin;

  /**
   * Same object as the root view rather than a separate child; bind fills it from the cast root.
   */
  public final ConstraintLayout container;

  public final BLEditText etCode;

  public final BLEditText etUserId;

  public final Group grLoginBtn;

  public final ImageView ivClose;

  public final ImageView ivProductIcon;

  public final ImageView ivSetting;

  public final LoadingView lvLogin;

  public final TextView tvBindPhoneTip;

  public final TextView tvCodeWarnTip;

  public final TextView tvLoginText;

  public final TextView tvLoginWelcome;

  public final TextView tvResendCode;

  public final TextView tvWarnTip;

  /**
   * Private so that only bind can create an instance, and it does so only after every lookup has
   * succeeded, so no argument is null here.
   */
  private ActivityBindPhoneBinding(ConstraintLayout rootView, Button btnLogin,
      ConstraintLayout container, BLEditText etCode, BLEditText etUserId, Group grLoginBtn,
      ImageView ivClose, ImageView ivProductIcon, ImageView ivSetting, LoadingView lvLogin,
      TextView tvBindPhoneTip, TextView tvCodeWarnTip, TextView tvLoginText,
      TextView tvLoginWelcome, TextView tvResendCode, TextView tvWarnTip) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.container = container;
    this.etCode = etCode;
    this.etUserId = etUserId;
    this.grLoginBtn = grLoginBtn;
    this.ivClose = ivClose;
    this.ivProductIcon = ivProductIcon;
    this.ivSetting = ivSetting;
    this.lvLogin = lvLogin;
    this.tvBindPhoneTip = tvBindPhoneTip;
    this.tvCodeWarnTip = tvCodeWarnTip;
    this.tvLoginText = tvLoginText;
    this.tvLoginWelcome = tvLoginWelcome;
    this.tvResendCode = tvResendCode;
    this.tvWarnTip = tvWarnTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent still supplies layout params, then adds the
   * view manually when attachToParent is set; that case needs a non-null parent.
   */
  public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBindPhoneBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the error message names the
    // view that was missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below; only a full
    // pass through every lookup reaches the return.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = BindingUtil.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // The root doubles as the container field; a root that is not a ConstraintLayout throws
      // ClassCastException here, after btnLogin has already been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.etCode;
      BLEditText etCode = BindingUtil.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etUserId;
      BLEditText etUserId = BindingUtil.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.grLoginBtn;
      Group grLoginBtn = BindingUtil.findChildViewById(rootView, id);
      if (grLoginBtn == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = BindingUtil.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      ImageView ivProductIcon = BindingUtil.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = BindingUtil.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lvLogin;
      LoadingView lvLogin = BindingUtil.findChildViewById(rootView, id);
      if (lvLogin == null) {
        break missingId;
      }

      id = R.id.tvBindPhoneTip;
      TextView tvBindPhoneTip = BindingUtil.findChildViewById(rootView, id);
      if (tvBindPhoneTip == null) {
        break missingId;
      }

      id = R.id.tvCodeWarnTip;
      TextView tvCodeWarnTip = BindingUtil.findChildViewById(rootView, id);
      if (tvCodeWarnTip == null) {
        break missingId;
      }

      id = R.id.tvLoginText;
      TextView tvLoginText = BindingUtil.findChildViewById(rootView, id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = R.id.tvLoginWelcome;
      TextView tvLoginWelcome = BindingUtil.findChildViewById(rootView, id);
      if (tvLoginWelcome == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = BindingUtil.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvWarnTip;
      TextView tvWarnTip = BindingUtil.findChildViewById(rootView, id);
      if (tvWarnTip == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, btnLogin, container, etCode,
          etUserId, grLoginBtn, ivClose, ivProductIcon, ivSetting, lvLogin, tvBindPhoneTip,
          tvCodeWarnTip, tvLoginText, tvLoginWelcome, tvResendCode, tvWarnTip);
    }
    // For example, if tvResendCode is absent, id still equals R.id.tvResendCode, and
    // getResourceName returns its "package:id/tvResendCode" form. The message then reads "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
