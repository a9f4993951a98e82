/*
 * Binds the eighteen required views of layout_nvs_login into one object with typed, final fields.
 * Both inflate overloads finish in bind, which walks the required ids in a fixed order and builds
 * the object only when all of them are present. The first missing id stops the walk and is
 * reported by resource name in a NullPointerException. The root is cast to ConstraintLayout and is
 * returned only by getRoot.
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

import com.fenribex.ai.module.account.R;
import com.fenribex.ai.module.common.widget.AutoTextSwitcher;
import com.ws.libs.common.widget.LoadingView;

public final class LayoutNvsLoginBinding implements LayoutBinding {
  /**
   * The only handle on the root in this binding. There is no container field here, so callers must
   * use getRoot.
   */
  private final ConstraintLayout rootView;

  public final Button btnLogin;

  public final ImageView cbAgreement;

  public final Group groupOtherLogin;

  public final ImageView ivClose;

  /**
   * Holds a LoadingView, not an ImageView, although its name begins like those of the image
   * fields.
   */
  public final LoadingView ivLoginLoading;

  public final ImageView ivProductIcon;

  public final ImageView ivSetting;

  public final ImageView ivVx;

  public final TextView tvAgreement;

  public final AutoTextSwitcher tvContent;

  public final TextView tvLogin;

  public final TextView tvLoginOtherPhone;

  public final TextView tvLoginWelcome;

  public final TextView tvOtherText;

  public final TextView tvPhone;

  public final TextView tvService;

  public final View viewOtherLoginLeft;

  public final View viewOtherLoginRight;

  /**
   * Private. bind is the only caller, and it passes all eighteen views after checking that each
   * one is non-null.
   */
  private LayoutNvsLoginBinding(ConstraintLayout rootView, Button btnLogin, ImageView cbAgreement,
      Group groupOtherLogin, ImageView ivClose, LoadingView ivLoginLoading, ImageView ivProductIcon,
      ImageView ivSetting, ImageView ivVx, TextView tvAgreement, AutoTextSwitcher tvContent,
      TextView tvLogin, TextView tvLoginOtherPhone, TextView tvLoginWelcome, TextView tvOtherText,
      TextView tvPhone, TextView tvService, View viewOtherLoginLeft, View viewOtherLoginRight) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.groupOtherLogin = groupOtherLogin;
    this.ivClose = ivClose;
    this.ivLoginLoading = ivLoginLoading;
    this.ivProductIcon = ivProductIcon;
    this.ivSetting = ivSetting;
    this.ivVx = ivVx;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
    this.tvLogin = tvLogin;
    this.tvLoginOtherPhone = tvLoginOtherPhone;
    this.tvLoginWelcome = tvLoginWelcome;
    this.tvOtherText = tvOtherText;
    this.tvPhone = tvPhone;
    this.tvService = tvService;
    this.viewOtherLoginLeft = viewOtherLoginLeft;
    this.viewOtherLoginRight = viewOtherLoginRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to derive layout params from, so the root's layout_*
   * attributes apply only once it is added to a container.
   */
  public static LayoutNvsLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNvsLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns this layout's root and not parent;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.layout_nvs_login, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNvsLoginBinding bind(View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each step first sets id and then looks it up. A null result breaks out with id naming that
    // view, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = BindingUtils.findChildView(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      ImageView cbAgreement = BindingUtils.findChildView(rootView, id);
      if (cbAgreement == null) {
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

      id = R.id.ivLoginLoading;
      // Example: if btnLogin through ivClose are found but ivLoginLoading is not, control jumps to
      // the error path with id equal to R.id.ivLoginLoading, and the remaining thirteen ids are
      // never looked up.
      LoadingView ivLoginLoading = BindingUtils.findChildView(rootView, id);
      if (ivLoginLoading == null) {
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

      id = R.id.tvAgreement;
      TextView tvAgreement = BindingUtils.findChildView(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AutoTextSwitcher tvContent = BindingUtils.findChildView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = BindingUtils.findChildView(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginOtherPhone;
      TextView tvLoginOtherPhone = BindingUtils.findChildView(rootView, id);
      if (tvLoginOtherPhone == null) {
        break missingId;
      }

      id = R.id.tvLoginWelcome;
      TextView tvLoginWelcome = BindingUtils.findChildView(rootView, id);
      if (tvLoginWelcome == null) {
        break missingId;
      }

      id = R.id.tvOtherText;
      TextView tvOtherText = BindingUtils.findChildView(rootView, id);
      if (tvOtherText == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = BindingUtils.findChildView(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = BindingUtils.findChildView(rootView, id);
      if (tvService == null) {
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, and only after all the lookups have run.
      return new LayoutNvsLoginBinding((ConstraintLayout) rootView, btnLogin, cbAgreement, groupOtherLogin, ivClose, ivLoginLoading, ivProductIcon, ivSetting, ivVx, tvAgreement, tvContent, tvLogin, tvLoginOtherPhone, tvLoginWelcome, tvOtherText, tvPhone, tvService, viewOtherLoginLeft, viewOtherLoginRight);
    }
    // Resolves the failing id to its resource name for the message. The exception is unchecked, so
    // callers of inflate see it without having to declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
