/*
 * Binds the view_custom_tab layout, a ConstraintLayout root holding an image tag and a tab title
 * text. inflate produces the view tree and bind resolves both children by id before building the
 * instance. If either is absent, bind throws with the missing id's resource name.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.R;

public final class ViewCustomTabBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSubscribeTag;

  @NonNull
  public final AppCompatTextView tvTabTitle;

  private ViewCustomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSubscribeTag, @NonNull AppCompatTextView tvTabTitle) {
    this.rootView = rootView;
    this.ivSubscribeTag = ivSubscribeTag;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated layout's own view because attachToParent is false here; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.view_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTabBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block, skipping construction; id still holds that view's
    // resource id.
    missingId: {
      id = R.id.ivSubscribeTag;
      AppCompatImageView ivSubscribeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeTag == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      AppCompatTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Requires the root element to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ViewCustomTabBinding((ConstraintLayout) rootView, ivSubscribeTag, tvTabTitle);
    }
    // Turns id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
