/*
 * Wraps the activity_history_photo_details layout, so callers reach its detail image, bottom bar,
 * toolbar and three action views through typed final fields. Both inflate overloads finish in
 * bind, which finds the six children by id in a fixed order and builds the binding only when all
 * of them are present. The first missing id is turned into its resource name and reported by a
 * NullPointerException.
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

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.CommonToolbarLayout;
import com.fenribex.ai.module.task.R;

public final class ActivityHistoryPhotoDetailsBinding implements LayoutBinding {
     private final ConstraintLayout rootView;

     public final AppCompatImageView ivDetail;

     public final LinearLayoutCompat llBottomLayout;

     public final CommonToolbarLayout toolbar;

     public final BLTextView tvImageToVideo;

     public final BLImageView tvMore;

     public final BLTextView tvPartialRedraw;

    private ActivityHistoryPhotoDetailsBinding(ConstraintLayout rootView, AppCompatImageView ivDetail,
            LinearLayoutCompat llBottomLayout, CommonToolbarLayout toolbar,
            BLTextView tvImageToVideo, BLImageView tvMore, BLTextView tvPartialRedraw) {
         this.rootView = rootView;
         this.ivDetail = ivDetail;
         this.llBottomLayout = llBottomLayout;
         this.toolbar = toolbar;
         this.tvImageToVideo = tvImageToVideo;
         this.tvMore = tvMore;
         this.tvPartialRedraw = tvPartialRedraw;
    }

     @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

     public static ActivityHistoryPhotoDetailsBinding inflate(LayoutInflater inflater) {
        // Builds a detached tree, with no parent layout params.
        return inflate(inflater, null, false);
    }

     public static ActivityHistoryPhotoDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since the root is added to it by
        // hand below; the inflater itself never attaches.
        View root = inflater.inflate(R.layout.activity_history_photo_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

     public static ActivityHistoryPhotoDetailsBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivDetail;
            AppCompatImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivDetail == null) {
                break missingId;
            }

            id = R.id.llBottomLayout;
            LinearLayoutCompat llBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvImageToVideo;
            BLTextView tvImageToVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvImageToVideo == null) {
                break missingId;
            }

            id = R.id.tvMore;
            BLImageView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvPartialRedraw;
            BLTextView tvPartialRedraw = ViewBindings.findChildViewById(rootView, id);
            if (tvPartialRedraw == null) {
                break missingId;
            }

            // Reached only when all six lookups are non-null. The root is cast, so a root that is
            // not a ConstraintLayout throws ClassCastException instead.
            return new ActivityHistoryPhotoDetailsBinding((ConstraintLayout) rootView, ivDetail,
                    llBottomLayout, toolbar, tvImageToVideo, tvMore, tvPartialRedraw);
        }
        // For instance, if tvMore is missing, id is R.id.tvMore, tvPartialRedraw is never checked,
        // and the message ends with a name of the form package:id/tvMore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
