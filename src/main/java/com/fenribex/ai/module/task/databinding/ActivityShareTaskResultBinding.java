/*
 * Binds the activity_share_task_result layout: two included menus become nested binding objects,
 * and five further views are exposed as typed fields. inflate builds the tree and hands it to
 * bind. bind checks each id in a fixed order and constructs the instance only when every lookup
 * returned non-null. Otherwise it throws with the resource name of the first missing id.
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

import com.fenribex.ai.module.common.video.PlayController;
import com.fenribex.ai.module.task.R;

public final class ActivityShareTaskResultBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutShareTaskResultBottomMenuBinding bottomMenu;

  @NonNull
  public final LayoutTaskResultInfoMenuBinding infoMenu;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBlurCover;

  @NonNull
  public final AppCompatImageView ivPlayerButton;

  /**
   * A PlayController found directly in this layout, not inside either included menu.
   */
  @NonNull
  public final PlayController playController;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only path to an instance, and every field has passed its null check
   * first.
   */
  private ActivityShareTaskResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutShareTaskResultBottomMenuBinding bottomMenu,
      @NonNull LayoutTaskResultInfoMenuBinding infoMenu, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBlurCover, @NonNull AppCompatImageView ivPlayerButton,
      @NonNull PlayController playController, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.infoMenu = infoMenu;
    this.ivBack = ivBack;
    this.ivBlurCover = ivBlurCover;
    this.ivPlayerButton = ivPlayerButton;
    this.playController = playController;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareTaskResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root and parent is used only
    // for layout params. Attachment below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_task_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareTaskResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids differ from field names here: bottom_menu, info_menu and play_controller map
      // to bottomMenu, infoMenu and playController. Searching the layout for the field names will
      // not find them.
      id = R.id.bottom_menu;
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      LayoutShareTaskResultBottomMenuBinding binding_bottomMenu = LayoutShareTaskResultBottomMenuBinding.bind(bottomMenu);

      id = R.id.info_menu;
      View infoMenu = ViewBindings.findChildViewById(rootView, id);
      if (infoMenu == null) {
        break missingId;
      }
      // Built before ivBack is looked up, so both menu wrappers exist even if a later lookup fails
      // and the method throws.
      LayoutTaskResultInfoMenuBinding binding_infoMenu = LayoutTaskResultInfoMenuBinding.bind(infoMenu);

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

      id = R.id.ivPlayerButton;
      AppCompatImageView ivPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerButton == null) {
        break missingId;
      }

      id = R.id.play_controller;
      PlayController playController = ViewBindings.findChildViewById(rootView, id);
      if (playController == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ActivityShareTaskResultBinding((ConstraintLayout) rootView, binding_bottomMenu,
          binding_infoMenu, ivBack, ivBlurCover, ivPlayerButton, playController, viewPager);
    }
    // For example, if only viewPager is missing, all six earlier lookups succeed, id ends as
    // R.id.viewPager, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
