/*
 * Binds the three required views of the activity_fanfollow_list layout (an image, a TabLayout and
 * a ViewPager2) to final fields under a ConstraintLayout root. The inflate methods create the tree
 * and pass its root to bind, which fails fast with a NullPointerException naming the first missing
 * id.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenribex.ai.module.home.R;

public final class ActivityFanfollowListBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tlFanFollow;

  @NonNull
  public final ViewPager2 vpMainInspiration;

  private ActivityFanfollowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TabLayout tlFanFollow,
      @NonNull ViewPager2 vpMainInspiration) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tlFanFollow = tlFanFollow;
    this.vpMainInspiration = vpMainInspiration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanfollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanfollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the next step does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fanfollow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanfollowListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order ivBack, tlFanFollow, vpMainInspiration; if both the tabs and the pager
    // are missing, the message names tlFanFollow.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewLookup.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tlFanFollow;
      TabLayout tlFanFollow = ViewLookup.findChildViewById(rootView, id);
      if (tlFanFollow == null) {
        break missingId;
      }

      id = R.id.vpMainInspiration;
      ViewPager2 vpMainInspiration = ViewLookup.findChildViewById(rootView, id);
      if (vpMainInspiration == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ActivityFanfollowListBinding((ConstraintLayout) rootView, ivBack, tlFanFollow,
          vpMainInspiration);
    }
    // Builds the message from the resource name of whichever id was current when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
