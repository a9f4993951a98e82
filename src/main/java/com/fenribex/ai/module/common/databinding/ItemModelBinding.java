/*
 * Wraps the item_model layout as typed fields: a BLFrameLayout, an ImageView, a FlowLayout and two
 * TextViews, all under a BLConstraintLayout root. Either inflate overload inflates the layout and
 * delegates to bind. bind resolves the five children in a fixed order and builds the instance only
 * when all of them exist; otherwise it throws naming the first absent id. An instance's fields are
 * final and cannot change once it is built.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.fenribex.ai.module.common.R;
import com.fenribex.ai.module.common.widget.FlowLayout;

public final class ItemModelBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLFrameLayout flModelIcon;

  @NonNull
  public final ImageView ivModelIcon;

  @NonNull
  public final FlowLayout labelsView;

  @NonNull
  public final TextView tvModelDesc;

  @NonNull
  public final TextView tvModelName;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views it
   * has checked for null.
   */
  private ItemModelBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLFrameLayout flModelIcon, @NonNull ImageView ivModelIcon,
      @NonNull FlowLayout labelsView, @NonNull TextView tvModelDesc,
      @NonNull TextView tvModelName) {
    this.rootView = rootView;
    this.flModelIcon = flModelIcon;
    this.ivModelIcon = ivModelIcon;
    this.labelsView = labelsView;
    this.tvModelDesc = tvModelDesc;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_model, parent, false);
    if (attachToParent) {
      // addView attaches the root with the layout params the inflater generated from parent. A
      // null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      // The checks run flModelIcon, ivModelIcon, labelsView, tvModelDesc, then tvModelName. For
      // example, a layout lacking both labelsView and tvModelName breaks at labelsView and reports
      // that id.
      id = R.id.flModelIcon;
      BLFrameLayout flModelIcon = ViewFinder.findChildViewById(rootView, id);
      if (flModelIcon == null) {
        break missingId;
      }

      id = R.id.ivModelIcon;
      ImageView ivModelIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivModelIcon == null) {
        break missingId;
      }

      id = R.id.labelsView;
      FlowLayout labelsView = ViewFinder.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.tvModelDesc;
      TextView tvModelDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvModelDesc == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewFinder.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      return new ItemModelBinding((BLConstraintLayout) rootView, flModelIcon, ivModelIcon,
          labelsView, tvModelDesc, tvModelName);
    }
    // Reached only on a break, where id still holds the id of the failed lookup; getResourceName
    // resolves it to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
