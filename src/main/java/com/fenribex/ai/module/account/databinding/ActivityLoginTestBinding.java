/*
 * Binds the five required views of activity_login_test, two EditTexts and three TextViews, to
 * final fields of one object. inflate always ends in bind. bind looks up each id in order and,
 * instead of returning a partial binding, throws with the resource name of the first id it could
 * not find.
 */
package com.fenribex.ai.module.account.databinding;

import binding.BindingUtils;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.account.R;

public final class ActivityLoginTestBinding implements LayoutBinding {
  /**
   * Must be a ConstraintLayout. bind casts the root to that type only after all five lookups
   * succeed, so a root of another type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final EditText etPassword;

  public final EditText etUserId;

  public final TextView tvLogin;

  public final TextView tvOtherLogin;

  public final TextView tvRegister;

  private ActivityLoginTestBinding(ConstraintLayout rootView, EditText etPassword, EditText etUserId,
      TextView tvLogin, TextView tvOtherLogin, TextView tvRegister) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etUserId = etUserId;
    this.tvLogin = tvLogin;
    this.tvOtherLogin = tvOtherLogin;
    this.tvRegister = tvRegister;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout's own root; parent, if any, only supplies
    // layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginTestBinding bind(View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is set before each lookup, so on break it names the first missing view. For example, if
    // etUserId is absent, the message names etUserId and tvLogin is never searched.
    missingId: {
      id = R.id.etPassword;
      EditText etPassword = BindingUtils.findChildView(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUserId;
      EditText etUserId = BindingUtils.findChildView(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = BindingUtils.findChildView(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvOtherLogin;
      TextView tvOtherLogin = BindingUtils.findChildView(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = BindingUtils.findChildView(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      return new ActivityLoginTestBinding((ConstraintLayout) rootView, etPassword, etUserId,
          tvLogin, tvOtherLogin, tvRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
