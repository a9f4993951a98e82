/*
 * Binds the ratio-selection layout: a ConstraintLayout root holding a RecyclerView, a UCropView, a
 * title and three action text views. inflate loads it unattached, adds it to the parent when
 * asked, and passes it to bind. bind looks up six IDs in order and either returns a fully
 * populated instance or throws a NullPointerException naming the first missing ID. The root has no
 * public field of its own and is reached only through getRoot.
 */
package com.yalantis.ucrop.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.view.UCropView;

public final class UcropActivityRatioSelectBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final BLTextView tvSure;

  @NonNull
  public final UCropView ucrop;

  /**
   * Private, so the only way to build an instance is bind, after all six lookups succeed.
   */
  private UcropActivityRatioSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRatio, @NonNull TextView toolbarTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvReset, @NonNull BLTextView tvSure, @NonNull UCropView ucrop) {
    this.rootView = rootView;
    this.rvRatio = rvRatio;
    this.toolbarTitle = toolbarTitle;
    this.tvCancel = tvCancel;
    this.tvReset = tvReset;
    this.tvSure = tvSure;
    this.ucrop = ucrop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcropActivityRatioSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcropActivityRatioSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater; passing true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.ucrop_activity_ratio_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcropActivityRatioSelectBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // rv_ratio is checked first, so it is the one reported when several views are absent.
      id = R.id.rv_ratio;
      RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvRatio == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      BLTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new UcropActivityRatioSelectBinding((ConstraintLayout) rootView, rvRatio, toolbarTitle,
          tvCancel, tvReset, tvSure, ucrop);
    }
    // For example, a missing tv_sure leaves id at R.id.tv_sure, so the message ends in id/tv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
