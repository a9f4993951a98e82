/*
 * Binds the ps_alert_dialog layout, whose LinearLayout root also serves as the loading field.
 * Nothing is looked up by id, so bind only checks for null and casts.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.luck.picture.lib.R;

public final class PsAlertDialogBinding implements LayoutBinding {
  private final LinearLayout rootView;

  /**
   * This points at the root itself, so loading and getRoot() return the same view.
   */
  public final LinearLayout loading;

  private PsAlertDialogBinding(LinearLayout rootView, LinearLayout loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PsAlertDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PsAlertDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.ps_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static PsAlertDialogBinding bind(View rootView) {
    // A null root is rejected before the cast, and a root that is not a LinearLayout fails with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout loading = (LinearLayout) rootView;

    return new PsAlertDialogBinding((LinearLayout) rootView, loading);
  }
}
