/*
 * Binds the views of the activity_login layout into one object with typed, final fields. Both
 * inflate overloads end in bind, and a caller can also pass an already inflated root to bind
 * directly. bind looks up each required child by id in a fixed order and builds the object only if
 * every lookup succeeds. Otherwise it throws, naming the resource of the first id it could not
 * find. The root must be a ConstraintLayout, because bind casts it and also reuses it as the
 * container field.
 */
package com.fenribex.ai.module.account.databinding;

import binding.BindingUtils;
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
import com.fenribex.ai.module.common.widget.AutoTextSwitcher;
import com.ws.libs.common.widget.LoadingView;

public final class ActivityLoginBinding implements LayoutBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, and it is the
   * same object as container.
   */
  private final ConstraintLayout rootView;

  public final Button btnLogin;

  public final ImageView cbAgreement;

  /**
   * Not looked up by id: bind fills it with the root view itself, so container and getRoot return
   * one and the same ConstraintLayout.
   */
  public final ConstraintLayout container;

  public final BLEditText etCode;

  public final BLEditText etInviteCode;

  public final BLEditText etUserId;

  public final Group grLoginBtn;

  public final Group groupOtherLogin;

  public final ImageView ivClose;

  public final ImageView ivProductIcon;

  public final ImageView ivSetting;

  public final ImageView ivVx;

  public final LoadingView lvLogin;

  public final TextView tvAgreement;

  public final TextView tvCodeWarnTip;

  public final AutoTextSwitcher tvContent;

  public final TextView tvLoginSelfPhone;

  public final TextView tvLoginText;

  public final TextView tvLoginWelcome;

  public final TextView tvOtherLogin;

  public final TextView tvOtherText;

  public final TextView tvResendCode;

  public final TextView tvWarnTip;

  public final View viewOtherLoginLeft;

  public final View viewOtherLoginRight;

  /**
   * Private, so instances come only from bind, which passes each view only after checking that it
   * is non-null; no field changes afterwards.
   */
  private ActivityLoginBinding(ConstraintLayout rootView, Button btnLogin, ImageView cbAgreement,
      ConstraintLayout container, BLEditText etCode, BLEditText etInviteCode, BLEditText etUserId,
      Group grLoginBtn, Group groupOtherLogin, ImageView ivClose, ImageView ivProductIcon,
      ImageView ivSetting, ImageView ivVx, LoadingView lvLogin, TextView tvAgreement,
      TextView tvCodeWarnTip, AutoTextSwitcher tvContent, TextView tvLoginSelfPhone,
      TextView tvLoginText, TextView tvLoginWelcome, TextView tvOtherLogin, TextView tvOtherText,
      TextView tvResendCode, TextView tvWarnTip, View viewOtherLoginLeft, View viewOtherLoginRight) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.container = container;
    this.etCode = etCode;
    this.etInviteCode = etInviteCode;
    this.etUserId = etUserId;
    this.grLoginBtn = grLoginBtn;
    this.groupOtherLogin = groupOtherLogin;
    this.ivClose = ivClose;
    this.ivProductIcon = ivProductIcon;
    this.ivSetting = ivSetting;
    this.ivVx = ivVx;
    this.lvLogin = lvLogin;
    this.tvAgreement = tvAgreement;
    this.tvCodeWarnTip = tvCodeWarnTip;
    this.tvContent = tvContent;
    this.tvLoginSelfPhone = tvLoginSelfPhone;
    this.tvLoginText = tvLoginText;
    this.tvLoginWelcome = tvLoginWelcome;
    this.tvOtherLogin = tvOtherLogin;
    this.tvOtherText = tvOtherText;
    this.tvResendCode = tvResendCode;
    this.tvWarnTip = tvWarnTip;
    this.viewOtherLoginLeft = viewOtherLoginLeft;
    this.viewOtherLoginRight = viewOtherLoginRight;
  }

  /**
   * Returns the root typed as the ConstraintLayout that bind cast it to, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive layout params from, so the root's
   * layout_* attributes take effect only once the root is added somewhere.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so the inflater returns this layout's
    // root rather than parent; parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so a missing view throws while the root already sits in parent.
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path; id
    // always holds the id tried last.
    missingId: {
      id = R.id.btnLogin;
      // A null result counts as a missing view. Lookups go in the order below, so if both etCode
      // and ivClose are absent, only etCode is reported.
      Button btnLogin = BindingUtils.findChildView(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      ImageView cbAgreement = BindingUtils.findChildView(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException if the root is another type, after
      // btnLogin and cbAgreement have been found but before the remaining lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.etCode;
      BLEditText etCode = BindingUtils.findChildView(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etInviteCode;
      BLEditText etInviteCode = BindingUtils.findChildView(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.etUserId;
      BLEditText etUserId = BindingUtils.findChildView(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.grLoginBtn;
      Group grLoginBtn = BindingUtils.findChildView(rootView, id);
      if (grLoginBtn == null) {
        break missingId;
      }

      id = R.id.groupOtherLogin;
      Group groupOtherLogin = BindingUtils.findChildView(rootView, id);
      if (groupOtherLogin == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = BindingUtils.findChildView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      ImageView ivProductIcon = BindingUtils.findChildView(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = BindingUtils.findChildView(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivVx;
      ImageView ivVx = BindingUtils.findChildView(rootView, id);
      if (ivVx == null) {
        break missingId;
      }

      id = R.id.lvLogin;
      LoadingView lvLogin = BindingUtils.findChildView(rootView, id);
      if (lvLogin == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = BindingUtils.findChildView(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCodeWarnTip;
      TextView tvCodeWarnTip = BindingUtils.findChildView(rootView, id);
      if (tvCodeWarnTip == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AutoTextSwitcher tvContent = BindingUtils.findChildView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLoginSelfPhone;
      TextView tvLoginSelfPhone = BindingUtils.findChildView(rootView, id);
      if (tvLoginSelfPhone == null) {
        break missingId;
      }

      id = R.id.tvLoginText;
      TextView tvLoginText = BindingUtils.findChildView(rootView, id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = R.id.tvLoginWelcome;
      TextView tvLoginWelcome = BindingUtils.findChildView(rootView, id);
      if (tvLoginWelcome == null) {
        break missingId;
      }

      id = R.id.tvOtherLogin;
      TextView tvOtherLogin = BindingUtils.findChildView(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tvOtherText;
      TextView tvOtherText = BindingUtils.findChildView(rootView, id);
      if (tvOtherText == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = BindingUtils.findChildView(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvWarnTip;
      TextView tvWarnTip = BindingUtils.findChildView(rootView, id);
      if (tvWarnTip == null) {
        break missingId;
      }

      id = R.id.viewOtherLoginLeft;
      View viewOtherLoginLeft = BindingUtils.findChildView(rootView, id);
      if (viewOtherLoginLeft == null) {
        break missingId;
      }

      id = R.id.viewOtherLoginRight;
      View viewOtherLoginRight = BindingUtils.findChildView(rootView, id);
      if (viewOtherLoginRight == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, cbAgreement, container,
          etCode, etInviteCode, etUserId, grLoginBtn, groupOtherLogin, ivClose, ivProductIcon,
          ivSetting, ivVx, lvLogin, tvAgreement, tvCodeWarnTip, tvContent, tvLoginSelfPhone,
          tvLoginText, tvLoginWelcome, tvOtherLogin, tvOtherText, tvResendCode, tvWarnTip,
          viewOtherLoginLeft, viewOtherLoginRight);
    }
    // Example: if every view up to tvAgreement is found but tvCodeWarnTip is not, id still holds
    // R.id.tvCodeWarnTip, and its resource name in package:type/entry form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a missing view surfaces at bind or inflate time rather than
    // at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
