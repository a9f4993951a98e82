/*
 * Wraps the item_task_media_video layout, giving typed access to a state frame, creation image,
 * play icon, duration text and two nested bindings. inflate creates the view tree and passes it to
 * bind, and bind can also wrap a tree created elsewhere. bind checks six required children in
 * order, wraps the last two in their own bindings and throws with the first missing child's
 * resource name. The holder keeps only final references set in the private constructor.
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
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class ItemTaskMediaVideoBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTaskState;

  @NonNull
  public final BLImageView ivCreation;

  /**
   * An AppCompatImageView, unlike ivCreation, which is a BLImageView.
   */
  @NonNull
  public final AppCompatImageView ivPlayVideo;

  @NonNull
  public final BLTextView tvDuration;

  @NonNull
  public final LayoutTaskFailedBinding vsTaskFailed;

  @NonNull
  public final LayoutTaskMediaProgressBinding vsTaskProgress;

  private ItemTaskMediaVideoBinding(@NonNull BLConstraintLayout rootView,
      @NonNull FrameLayout flTaskState, @NonNull BLImageView ivCreation,
      @NonNull AppCompatImageView ivPlayVideo, @NonNull BLTextView tvDuration,
      @NonNull LayoutTaskFailedBinding vsTaskFailed,
      @NonNull LayoutTaskMediaProgressBinding vsTaskProgress) {
    this.rootView = rootView;
    this.flTaskState = flTaskState;
    this.ivCreation = ivCreation;
    this.ivPlayVideo = ivPlayVideo;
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
  public static ItemTaskMediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskMediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflating, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_task_media_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMediaVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The first null lookup breaks out with id still on that child. For example, if ivPlayVideo is
    // absent after flTaskState and ivCreation resolve, the message names ivPlayVideo.
    missingId: {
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

      id = R.id.ivPlayVideo;
      AppCompatImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      // The resource id is tv_duration while the field is tvDuration, so a missing view is
      // reported as tv_duration.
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
      // This bind runs before vsTaskProgress is looked up, so its exceptions stop the method
      // before that check.
      LayoutTaskFailedBinding binding_vsTaskFailed = LayoutTaskFailedBinding.bind(vsTaskFailed);

      id = R.id.vsTaskProgress;
      View vsTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (vsTaskProgress == null) {
        break missingId;
      }
      LayoutTaskMediaProgressBinding binding_vsTaskProgress = LayoutTaskMediaProgressBinding.bind(vsTaskProgress);

      // The layout root must be a BLConstraintLayout for the cast to succeed.
      return new ItemTaskMediaVideoBinding((BLConstraintLayout) rootView, flTaskState, ivCreation,
          ivPlayVideo, tvDuration, binding_vsTaskFailed, binding_vsTaskProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
