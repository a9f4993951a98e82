/*
 * Gives typed access to the views of the video task result screen through public fields: a pager,
 * player controls, an indicator, a mask, and two included menu layouts. inflate builds the tree
 * from the layout and optionally adds it to a parent, then calls bind. bind looks up each child by
 * id in a fixed order and turns the two included menus into nested bindings as soon as each is
 * found. It creates the object only when all ten lookups succeed, and otherwise throws a
 * NullPointerException naming the first id that was not found.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.video.PlayController;
import com.fenribex.ai.module.common.widget.RectIndicator;
import com.fenribex.ai.module.task.R;

public final class ActivityVideoTaskResultBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the included bottom menu's root, so its children are reached
   * through this object.
   */
  public final LayoutTaskResultBottomMenuBinding bottomMenu;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivBlurCover;

  public final AppCompatImageView ivPlayerButton;

  public final PlayController playController;

  public final BLView playControllerBgView;

  public final RectIndicator taskIndicator;

  public final LayoutTaskResultToolsMenuBinding toolsMenu;

  public final View viewMask;

  public final ViewPager2 vpVideo;

  /**
   * Private, so only bind creates instances, passing views that have all passed its null checks.
   */
  private ActivityVideoTaskResultBinding(ConstraintLayout rootView,
      LayoutTaskResultBottomMenuBinding bottomMenu, AppCompatImageView ivBack,
      AppCompatImageView ivBlurCover, AppCompatImageView ivPlayerButton,
      PlayController playController, BLView playControllerBgView, RectIndicator taskIndicator,
      LayoutTaskResultToolsMenuBinding toolsMenu, View viewMask, ViewPager2 vpVideo) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.ivBack = ivBack;
    this.ivBlurCover = ivBlurCover;
    this.ivPlayerButton = ivPlayerButton;
    this.playController = playController;
    this.playControllerBgView = playControllerBgView;
    this.taskIndicator = taskIndicator;
    this.toolsMenu = toolsMenu;
    this.viewMask = viewMask;
    this.vpVideo = vpVideo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order of lookups decides which id is reported. If both toolsMenu and vpVideo are absent,
   * the break at tools_menu leaves id set to that id, and the pager is never searched.
   */
  public static ActivityVideoTaskResultBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.bottom_menu;
      View bottomMenu = ViewLookup.findChild(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside the bottom menu
      // shows up before the later top-level views are checked.
      LayoutTaskResultBottomMenuBinding binding_bottomMenu = LayoutTaskResultBottomMenuBinding.bind(bottomMenu);

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewLookup.findChild(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlurCover;
      AppCompatImageView ivBlurCover = ViewLookup.findChild(rootView, id);
      if (ivBlurCover == null) {
        break missingId;
      }

      id = R.id.ivPlayerButton;
      AppCompatImageView ivPlayerButton = ViewLookup.findChild(rootView, id);
      if (ivPlayerButton == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase; the field name does not have
      // to match the id.
      id = R.id.play_controller;
      PlayController playController = ViewLookup.findChild(rootView, id);
      if (playController == null) {
        break missingId;
      }

      id = R.id.playControllerBgView;
      BLView playControllerBgView = ViewLookup.findChild(rootView, id);
      if (playControllerBgView == null) {
        break missingId;
      }

      id = R.id.taskIndicator;
      RectIndicator taskIndicator = ViewLookup.findChild(rootView, id);
      if (taskIndicator == null) {
        break missingId;
      }

      id = R.id.tools_menu;
      View toolsMenu = ViewLookup.findChild(rootView, id);
      if (toolsMenu == null) {
        break missingId;
      }
      // Like bottomMenu, the tools menu is converted at once, in the middle of the lookup
      // sequence.
      LayoutTaskResultToolsMenuBinding binding_toolsMenu = LayoutTaskResultToolsMenuBinding.bind(toolsMenu);

      id = R.id.viewMask;
      View viewMask = ViewLookup.findChild(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.vpVideo;
      ViewPager2 vpVideo = ViewLookup.findChild(rootView, id);
      if (vpVideo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds, so a root of
      // another type fails here with ClassCastException.
      return new ActivityVideoTaskResultBinding((ConstraintLayout) rootView, binding_bottomMenu,
          ivBack, ivBlurCover, ivPlayerButton, playController, playControllerBgView, taskIndicator,
          binding_toolsMenu, viewMask, vpVideo);
    }
    // getResourceName returns the full package:type/entry form, which makes the message point to a
    // specific id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityVideoTaskResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * directly.
   */
  public static ActivityVideoTaskResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching the root; a non-null parent still provides layout
    // params before the manual addView below.
    View root = inflater.inflate(R.layout.activity_video_task_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
