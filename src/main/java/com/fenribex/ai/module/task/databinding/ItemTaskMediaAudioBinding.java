/*
 * Wraps the item_task_media_audio layout and gives typed access to its cover images, state frame,
 * duration text and two nested bindings. inflate builds the view tree and hands it to bind, and
 * bind can also be called on an existing tree. bind resolves seven required children in
 * declaration order, stops at the first one missing and throws with that child's resource name.
 * After construction the fields do not change, and the root view holds the only state.
 */
package com.fenribex.ai.module.task.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class ItemTaskMediaAudioBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTaskState;

  @NonNull
  public final AppCompatImageView ivAudioCover;

  @NonNull
  public final AppCompatImageView ivAudioCoverCenter;

  @NonNull
  public final AppCompatImageView ivAudioCoverMiddle;

  @NonNull
  public final BLTextView tvDuration;

  /**
   * Built from the vsTaskFailed child; this binding type also appears in every other media item
   * binding in this package.
   */
  @NonNull
  public final LayoutTaskFailedBinding vsTaskFailed;

  /**
   * Uses LayoutTaskMediaProgressBinding, whereas ItemTaskInfoBinding uses
   * LayoutTaskProgressBinding for its child of the same id.
   */
  @NonNull
  public final LayoutTaskMediaProgressBinding vsTaskProgress;

  private ItemTaskMediaAudioBinding(@NonNull BLConstraintLayout rootView,
      @NonNull FrameLayout flTaskState, @NonNull AppCompatImageView ivAudioCover,
      @NonNull AppCompatImageView ivAudioCoverCenter,
      @NonNull AppCompatImageView ivAudioCoverMiddle, @NonNull BLTextView tvDuration,
      @NonNull LayoutTaskFailedBinding vsTaskFailed,
      @NonNull LayoutTaskMediaProgressBinding vsTaskProgress) {
    this.rootView = rootView;
    this.flTaskState = flTaskState;
    this.ivAudioCover = ivAudioCover;
    this.ivAudioCoverCenter = ivAudioCoverCenter;
    this.ivAudioCoverMiddle = ivAudioCoverMiddle;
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
  public static ItemTaskMediaAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskMediaAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; when attachToParent is true the root is
    // added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_task_media_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMediaAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The break jumps past the return to the code after the block, where id names the child that
    // failed. For example, if ivAudioCoverCenter is missing, both earlier lookups have already
    // succeeded and the message names ivAudioCoverCenter.
    missingId: {
      id = R.id.flTaskState;
      FrameLayout flTaskState = ViewBindings.findChildViewById(rootView, id);
      if (flTaskState == null) {
        break missingId;
      }

      id = R.id.ivAudioCover;
      AppCompatImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.ivAudioCoverCenter;
      AppCompatImageView ivAudioCoverCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCoverCenter == null) {
        break missingId;
      }

      id = R.id.ivAudioCoverMiddle;
      AppCompatImageView ivAudioCoverMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCoverMiddle == null) {
        break missingId;
      }

      // The resource id is tv_duration while the field is tvDuration, so a failure here is
      // reported under tv_duration.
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
      // Nested binds happen in sequence, so an exception from this one stops the method before
      // vsTaskProgress is checked.
      LayoutTaskFailedBinding binding_vsTaskFailed = LayoutTaskFailedBinding.bind(vsTaskFailed);

      id = R.id.vsTaskProgress;
      View vsTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (vsTaskProgress == null) {
        break missingId;
      }
      LayoutTaskMediaProgressBinding binding_vsTaskProgress = LayoutTaskMediaProgressBinding.bind(vsTaskProgress);

      // The root must be a BLConstraintLayout for this cast to succeed.
      return new ItemTaskMediaAudioBinding((BLConstraintLayout) rootView, flTaskState, ivAudioCover,
          ivAudioCoverCenter, ivAudioCoverMiddle, tvDuration, binding_vsTaskFailed,
          binding_vsTaskProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
