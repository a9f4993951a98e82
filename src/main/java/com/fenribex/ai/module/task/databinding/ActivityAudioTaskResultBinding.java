/*
 * Wraps the activity_audio_task_result layout: it inflates or accepts the view tree, locates each
 * required child by id and holds the results in final fields. Three children (bottom_menu,
 * play_controller and tools_menu) are included layouts. For these, bind finds the included root
 * view, passes it to that layout's own binding's bind, and stores the nested binding rather than
 * the view. The other lookups store the views directly. Lookups run in a fixed order, and the
 * first absent id ends bind with a NullPointerException naming that id.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.widget.RectIndicator;
import com.fenribex.ai.module.task.R;

public final class ActivityAudioTaskResultBinding implements LayoutBinding {
     private final ConstraintLayout rootView;

     /**
      * A binding of the included bottom menu, not a view; its children are reached through it.
      */
     public final LayoutTaskResultBottomMenuBinding bottomMenu;

     public final AppCompatImageView ivBack;

     public final AppCompatImageView ivBlurCover;

     /**
      * Nested binding for the included player controls; playControllerBgView is a separate view
      * looked up in this layout.
      */
     public final LayoutTaskPlayControllerBinding playController;

     public final BLView playControllerBgView;

     public final RectIndicator taskIndicator;

     public final LayoutTaskResultToolsMenuBinding toolsMenu;

     public final View viewMask;

     public final ViewPager2 vpAudios;

    private ActivityAudioTaskResultBinding(ConstraintLayout rootView,
            LayoutTaskResultBottomMenuBinding bottomMenu, AppCompatImageView ivBack,
            AppCompatImageView ivBlurCover, LayoutTaskPlayControllerBinding playController,
            BLView playControllerBgView, RectIndicator taskIndicator,
            LayoutTaskResultToolsMenuBinding toolsMenu, View viewMask, ViewPager2 vpAudios) {
         this.rootView = rootView;
         this.bottomMenu = bottomMenu;
         this.ivBack = ivBack;
         this.ivBlurCover = ivBlurCover;
         this.playController = playController;
         this.playControllerBgView = playControllerBgView;
         this.taskIndicator = taskIndicator;
         this.toolsMenu = toolsMenu;
         this.viewMask = viewMask;
         this.vpAudios = vpAudios;
    }

     @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

     public static ActivityAudioTaskResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

     public static ActivityAudioTaskResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent supplies layout params but never attaches. When attachToParent is
        // true, parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_audio_task_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

     public static ActivityAudioTaskResultBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bottom_menu;
            View bottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu == null) {
                break missingId;
            }
            // The nested bind runs before ivBack and the later ids are looked up. Anything it
            // reports about the included layout therefore comes before a missing view further down
            // this method.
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

            id = R.id.play_controller;
            View playController = ViewBindings.findChildViewById(rootView, id);
            if (playController == null) {
                break missingId;
            }
            // The same delegation, applied to the included player controls.
            LayoutTaskPlayControllerBinding binding_playController = LayoutTaskPlayControllerBinding.bind(playController);

            id = R.id.playControllerBgView;
            BLView playControllerBgView = ViewBindings.findChildViewById(rootView, id);
            if (playControllerBgView == null) {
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

            id = R.id.vpAudios;
            ViewPager2 vpAudios = ViewBindings.findChildViewById(rootView, id);
            if (vpAudios == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the three included layouts are passed
            // as bindings, in constructor order. The root is cast, so it must be a
            // ConstraintLayout.
            return new ActivityAudioTaskResultBinding((ConstraintLayout) rootView,
                    binding_bottomMenu, ivBack, ivBlurCover, binding_playController,
                    playControllerBgView, taskIndicator, binding_toolsMenu, viewMask, vpAudios);
        }
        // For example, a tree without vpAudios passes eight checks; id is then R.id.vpAudios, and
        // the message ends with a name of the form package:id/vpAudios.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
