/*
 * Maps the activity_video_continuation layout onto typed final fields that hold the same seven
 * views as the create-video binding. Control runs from either inflate overload into bind, or from
 * a caller's existing tree directly into bind. bind resolves each required child by ID and
 * constructs the binding only when all are present, so a partly built instance never escapes.
 * rootView and the public rootLayout field end up referring to one object.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.create.video.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityVideoContinuationBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuideIcon;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Not a looked-up child: bind fills it by casting the root itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BLLinearLayout toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewToolbarMask;

  private ActivityVideoContinuationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGuideIcon,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout rootLayout,
      @NonNull BLLinearLayout toolbar, @NonNull ViewPager2 viewPager,
      @NonNull View viewToolbarMask) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGuideIcon = ivGuideIcon;
    this.magicIndicator = magicIndicator;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewToolbarMask = viewToolbarMask;
  }

  /**
   * Returns the root passed to bind. Adding this view to a container shows every bound child with
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container: no parent-derived layout params, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityVideoContinuationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoContinuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument stays false so that attachment depends only on attachToParent. The
    // parent is still passed so the inflater can derive layout params from it.
    View root = inflater.inflate(R.layout.activity_video_continuation, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoContinuationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGuideIcon;
      AppCompatImageView ivGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideIcon == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The root is taken as rootLayout without any lookup. A root of any other type throws
      // ClassCastException at this cast, before the toolbar lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      BLLinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewToolbarMask;
      View viewToolbarMask = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarMask == null) {
        break missingId;
      }

      return new ActivityVideoContinuationBinding((ConstraintLayout) rootView, ivClose, ivGuideIcon,
          magicIndicator, rootLayout, toolbar, viewPager, viewToolbarMask);
    }
    // Only reached through break, while id names the first child that is absent. If toolbar is
    // missing, for instance, this resolves R.id.toolbar to its resource name for the message, and
    // the views found earlier are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
