/*
 * Binds the activity_photo_task_result layout to typed fields. inflate builds the tree, and bind
 * resolves seven children, two of which are included sub-layouts wrapped in their own binding
 * classes. bind checks each id in a fixed order inside a labeled block and builds the instance
 * only after every lookup succeeds. The first missing id ends the block and is turned into an
 * exception naming that id.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenribex.ai.module.common.widget.RectIndicator;
import com.fenribex.ai.module.task.R;

public final class ActivityPhotoTaskResultBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wrapper around the included bottom menu, built by its own bind from the view found under
   * R.id.bottom_menu.
   */
  @NonNull
  public final LayoutTaskResultBottomMenuBinding bottomMenu;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBlurCover;

  @NonNull
  public final RectIndicator taskIndicator;

  @NonNull
  public final LayoutTaskResultToolsMenuBinding toolsMenu;

  @NonNull
  public final View viewMask;

  @NonNull
  public final ViewPager2 vpPhotos;

  private ActivityPhotoTaskResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTaskResultBottomMenuBinding bottomMenu,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBlurCover,
      @NonNull RectIndicator taskIndicator, @NonNull LayoutTaskResultToolsMenuBinding toolsMenu,
      @NonNull View viewMask, @NonNull ViewPager2 vpPhotos) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.ivBack = ivBack;
    this.ivBlurCover = ivBlurCover;
    this.taskIndicator = taskIndicator;
    this.toolsMenu = toolsMenu;
    this.viewMask = viewMask;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTaskResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means the binding root is the
    // inflated layout itself, not the parent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_photo_task_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTaskResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_menu;
      // Looked up as a plain View because the id belongs to an included layout. The typed wrapper
      // comes from the nested bind on the next step.
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // Runs before ivBack and the rest are looked up, so any exception it throws surfaces ahead
      // of a missing-id error from this layout.
      LayoutTaskResultBottomMenuBinding binding_bottomMenu = LayoutTaskResultBottomMenuBinding.bind(bottomMenu);

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlurCover;
      AppCompatImageView ivBlurCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurCover == null) {
        break missingId;
      }

      id = R.id.taskIndicator;
      RectIndicator taskIndicator = ViewBindings.findChildViewById(rootView, id);
      if (taskIndicator == null) {
        break missingId;
      }

      id = R.id.tools_menu;
      View toolsMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolsMenu == null) {
        break missingId;
      }
      LayoutTaskResultToolsMenuBinding binding_toolsMenu = LayoutTaskResultToolsMenuBinding.bind(toolsMenu);

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.vpPhotos;
      ViewPager2 vpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotos == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPhotoTaskResultBinding((ConstraintLayout) rootView, binding_bottomMenu,
          ivBack, ivBlurCover, taskIndicator, binding_toolsMenu, viewMask, vpPhotos);
    }
    // Only reached through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
