/*
 * Wraps the item_task_media_photo layout, giving typed access to a preview button, a state frame,
 * the creation image, the duration text and two nested bindings. inflate builds the tree and hands
 * it to bind, and bind also accepts a tree built elsewhere. bind resolves six required children in
 * order, wraps the last two in their own bindings and throws with the first missing child's
 * resource name. The result keeps only final references.
 */
package com.fenribex.ai.module.task.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class ItemTaskMediaPhotoBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Photo items have this btnPreview child; the video and super-agent bindings in this package do
   * not.
   */
  @NonNull
  public final ImageView btnPreview;

  @NonNull
  public final FrameLayout flTaskState;

  @NonNull
  public final BLImageView ivCreation;

  @NonNull
  public final BLTextView tvDuration;

  @NonNull
  public final LayoutTaskFailedBinding vsTaskFailed;

  @NonNull
  public final LayoutTaskMediaProgressBinding vsTaskProgress;

  private ItemTaskMediaPhotoBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView btnPreview, @NonNull FrameLayout flTaskState, @NonNull BLImageView ivCreation,
      @NonNull BLTextView tvDuration, @NonNull LayoutTaskFailedBinding vsTaskFailed,
      @NonNull LayoutTaskMediaProgressBinding vsTaskProgress) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.flTaskState = flTaskState;
    this.ivCreation = ivCreation;
    this.tvDuration = tvDuration;
    this.vsTaskFailed = vsTaskFailed;
    this.vsTaskProgress = vsTaskProgress;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskMediaPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskMediaPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating; if attachToParent is true, parent must be
    // non-null for addView to succeed.
    View root = inflater.inflate(R.layout.item_task_media_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMediaPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Lookups run in field order and each break leaves id on the failed child. For example, if
    // only ivCreation is missing, btnPreview and flTaskState have resolved and the message names
    // ivCreation.
    missingId: {
      id = R.id.btnPreview;
      ImageView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.flTaskState;
      FrameLayout flTaskState = ViewBindings.findChildViewById(rootView, id);
      if (flTaskState == null) {
        break missingId;
      }

      id = R.id.ivCreation;
      BLImageView ivCreation = ViewBindings.findChildViewById(rootView, id);
      if (ivCreation == null) {
        break missingId;
      }

      // The resource id tv_duration differs from the field name tvDuration, so errors here cite
      // tv_duration.
      id = R.id.tv_duration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.vsTaskFailed;
      View vsTaskFailed = ViewBindings.findChildViewById(rootView, id);
      if (vsTaskFailed == null) {
        break missingId;
      }
      // This nested bind runs before vsTaskProgress is looked up, so an exception here stops the
      // method before that check.
      LayoutTaskFailedBinding binding_vsTaskFailed = LayoutTaskFailedBinding.bind(vsTaskFailed);

      id = R.id.vsTaskProgress;
      View vsTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (vsTaskProgress == null) {
        break missingId;
      }
      LayoutTaskMediaProgressBinding binding_vsTaskProgress = LayoutTaskMediaProgressBinding.bind(vsTaskProgress);

      // The layout root must be a BLConstraintLayout for this cast.
      return new ItemTaskMediaPhotoBinding((BLConstraintLayout) rootView, btnPreview, flTaskState,
          ivCreation, tvDuration, binding_vsTaskFailed, binding_vsTaskProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
