/*
 * Wraps the activity_history_video_details layout, exposing its player, loading view, toolbar,
 * bottom bar and action views through typed final fields. Both inflate overloads end in bind,
 * which looks up eight children by id in a fixed order. play_controller is an included layout:
 * bind finds its root and delegates to that layout's binding, keeping the nested binding instead
 * of the view. The first missing id ends bind with a NullPointerException that names it.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.CommonToolbarLayout;
import com.fenribex.ai.module.task.R;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class ActivityHistoryVideoDetailsBinding implements LayoutBinding {
     private final ConstraintLayout rootView;

     public final AppCompatImageView ivPlayerBoxPlay;

     public final LinearLayoutCompat llBottomLayout;

     public final LoadingView lv;

     /**
      * Nested binding of the included controls; its views are reached through it, not as fields of
      * this class.
      */
     public final LayoutTaskPlayControllerBinding playController;

     public final PlayerBox playerView;

     public final CommonToolbarLayout toolbar;

     public final BLTextView tvSoundtrack;

     public final BLTextView tvVideoContinuation;

    private ActivityHistoryVideoDetailsBinding(ConstraintLayout rootView,
            AppCompatImageView ivPlayerBoxPlay, LinearLayoutCompat llBottomLayout, LoadingView lv,
            LayoutTaskPlayControllerBinding playController, PlayerBox playerView,
            CommonToolbarLayout toolbar, BLTextView tvSoundtrack,
            BLTextView tvVideoContinuation) {
         this.rootView = rootView;
         this.ivPlayerBoxPlay = ivPlayerBoxPlay;
         this.llBottomLayout = llBottomLayout;
         this.lv = lv;
         this.playController = playController;
         this.playerView = playerView;
         this.toolbar = toolbar;
         this.tvSoundtrack = tvSoundtrack;
         this.tvVideoContinuation = tvVideoContinuation;
    }

     @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

     public static ActivityHistoryVideoDetailsBinding inflate(LayoutInflater inflater) {
        // Inflates detached, without parent layout params.
        return inflate(inflater, null, false);
    }

     public static ActivityHistoryVideoDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // by hand after inflation.
        View root = inflater.inflate(R.layout.activity_history_video_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

     public static ActivityHistoryVideoDetailsBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivPlayerBoxPlay;
            AppCompatImageView ivPlayerBoxPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerBoxPlay == null) {
                break missingId;
            }

            id = R.id.llBottomLayout;
            LinearLayoutCompat llBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLayout == null) {
                break missingId;
            }

            id = R.id.lv;
            LoadingView lv = ViewBindings.findChildViewById(rootView, id);
            if (lv == null) {
                break missingId;
            }

            id = R.id.play_controller;
            View playController = ViewBindings.findChildViewById(rootView, id);
            if (playController == null) {
                break missingId;
            }
            // This nested bind runs before playerView, toolbar and the two text views are looked
            // up, so whatever it reports about the included layout comes first.
            LayoutTaskPlayControllerBinding binding_playController = LayoutTaskPlayControllerBinding.bind(playController);

            id = R.id.playerView;
            PlayerBox playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvSoundtrack;
            BLTextView tvSoundtrack = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundtrack == null) {
                break missingId;
            }

            id = R.id.tvVideoContinuation;
            BLTextView tvVideoContinuation = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoContinuation == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The root is cast, so a root that is
            // not a ConstraintLayout throws ClassCastException.
            return new ActivityHistoryVideoDetailsBinding((ConstraintLayout) rootView,
                    ivPlayerBoxPlay, llBottomLayout, lv, binding_playController, playerView,
                    toolbar, tvSoundtrack, tvVideoContinuation);
        }
        // For example, with lv missing, id is R.id.lv, the later ids are skipped, and the message
        // ends with a name of the form package:id/lv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
