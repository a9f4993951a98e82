/*
 * Wraps one inflated ratio-item layout and holds typed references to its root and two children, so
 * callers avoid repeated lookups. Either inflate overload loads the layout and hands it to bind,
 * which checks each required child and builds the instance. bind can also be called directly on a
 * view inflated elsewhere. The fields are final and set once, so a binding reflects the view tree
 * only as it was when bind ran.
 */
package com.yalantis.ucrop.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLLinearLayout;
import com.yalantis.ucrop.R;

public final class ItemUcropRatioBinding implements LayoutBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout clRoot;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvSelect;

  private ItemUcropRatioBinding(@NonNull BLLinearLayout rootView, @NonNull BLLinearLayout clRoot,
      @NonNull ImageView ivSelect, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivSelect = ivSelect;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUcropRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUcropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that any given parent still supplies layout params, then attaches
    // separately; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ucrop_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUcropRatioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the row container, so no lookup is needed; the cast throws
      // ClassCastException if the root is not a BLLinearLayout.
      BLLinearLayout clRoot = (BLLinearLayout) rootView;

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new ItemUcropRatioBinding((BLLinearLayout) rootView, clRoot, ivSelect, tvSelect);
    }
    // id still holds the last ID looked up, so the message names the first missing view; if
    // iv_select is found but tv_select is not, it ends in id/tv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
