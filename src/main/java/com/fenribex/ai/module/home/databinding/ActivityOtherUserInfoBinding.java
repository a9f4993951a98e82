/*
 * Wraps the activity_other_user_info layout, whose root is a LinearLayoutCompat, and exposes a
 * FrameLayout container and a back image. The inflate overloads hand the new root to bind. bind
 * checks the two IDs in order and either builds the instance or throws with the resource name of
 * the first missing ID.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenribex.ai.module.home.R;

public final class ActivityOtherUserInfoBinding implements LayoutBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Private; bind supplies both children only after confirming each is non-null.
   */
  private ActivityOtherUserInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is the inflated layout itself, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_other_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves the failing ID for the message below.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewFinder.findChildView(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewFinder.findChildView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityOtherUserInfoBinding((LinearLayoutCompat) rootView, fragmentContainer,
          ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
