/*
 * Binds the views of the activity_create_video layout to typed final fields, so callers reach each
 * child without doing their own lookups. A caller either inflates the layout through one of the
 * inflate overloads, which hand the new tree to bind, or passes an existing tree straight to bind.
 * bind builds an instance only after every required child has been found, so no field is ever
 * null. The root is exposed twice, through getRoot and through the rootLayout field, and both hold
 * the same object.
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

public final class ActivityCreateVideoBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuideIcon;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Same object as rootView: it is cast from the tree's root rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BLLinearLayout toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewToolbarMask;

  private ActivityCreateVideoBinding(@NonNull ConstraintLayout rootView,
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
   * Returns the root that bind received; callers attach or display this view, not one of its
   * children, to show the whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static ActivityCreateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. It can still use parent to build layout params, while
    // attaching the view is left to the flag below.
    View root = inflater.inflate(R.layout.activity_create_video, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateVideoBinding bind(@NonNull View rootView) {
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

      // If the inflated root is not a ConstraintLayout, this cast throws ClassCastException before
      // toolbar, viewPager and viewToolbarMask are looked up.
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

      return new ActivityCreateVideoBinding((ConstraintLayout) rootView, ivClose, ivGuideIcon,
          magicIndicator, rootLayout, toolbar, viewPager, viewToolbarMask);
    }
    // Reached only through a break, with id still holding the ID that was not found. For example,
    // a missing ivGuideIcon leaves R.id.ivGuideIcon here, so the message names it by resource
    // name, and the ivClose already found is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
