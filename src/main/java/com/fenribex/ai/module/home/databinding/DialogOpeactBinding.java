/*
 * Binds the dialog_opeact layout, a ConstraintLayout holding a Banner and a close icon, to typed
 * fields. The inflate overloads build the view tree and hand it to bind. bind requires both
 * children and throws with the name of the first one it cannot find.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;
import com.youth.banner.Banner;

public final class DialogOpeactBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerOpeAct;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogOpeactBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerOpeAct,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.bannerOpeAct = bannerOpeAct;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpeactBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpeactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand below; attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_opeact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpeactBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The Banner is checked before ivClose, so when both are absent the message names
      // bannerOpeAct.
      id = R.id.bannerOpeAct;
      Banner bannerOpeAct = ViewFinder.findChildViewById(rootView, id);
      if (bannerOpeAct == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // A root of an unexpected type throws ClassCastException here, and only after both children
      // were found.
      return new DialogOpeactBinding((ConstraintLayout) rootView, bannerOpeAct, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
