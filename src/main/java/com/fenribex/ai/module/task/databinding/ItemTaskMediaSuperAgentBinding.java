/*
 * Wraps the item_task_media_super_agent layout, giving typed access to a loading mask, state
 * frame, creation image, agent and duration texts, and two nested bindings. inflate builds the
 * view tree and passes it to bind, and bind also works on a tree that already exists. bind checks
 * seven required children in a fixed order, wraps the last two in their own bindings and throws
 * with the resource name of the first child that is missing. All fields are final and set once in
 * the private constructor.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.task.R;

public final class ItemTaskMediaSuperAgentBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * A BLView child, found under id adlLoadingMask; unlike the other media bindings, this layout
   * requires it.
   */
  @NonNull
  public final BLView adlLoadingMask;

  @NonNull
  public final FrameLayout flTaskState;

  @NonNull
  public final BLImageView ivCreation;

  @NonNull
  public final BLTextView tvAgent;

  @NonNull
  public final BLTextView tvDuration;

  @NonNull
  public final LayoutTaskFailedBinding vsTaskFailed;

  @NonNull
  public final LayoutTaskMediaProgressBinding vsTaskProgress;

  private ItemTaskMediaSuperAgentBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView adlLoadingMask, @NonNull FrameLayout flTaskState,
      @NonNull BLImageView ivCreation, @NonNull BLTextView tvAgent, @NonNull BLTextView tvDuration,
      @NonNull LayoutTaskFailedBinding vsTaskFailed,
      @NonNull LayoutTaskMediaProgressBinding vsTaskProgress) {
    this.rootView = rootView;
    this.adlLoadingMask = adlLoadingMask;
    this.flTaskState = flTaskState;
    this.ivCreation = ivCreation;
    this.tvAgent = tvAgent;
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
  public static ItemTaskMediaSuperAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskMediaSuperAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_media_super_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMediaSuperAgentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Breaking out keeps id on the child that was absent. For example, if tv_agent is missing
    // after the first three resolve, id equals R.id.tv_agent and the thrown message names it.
    missingId: {
      id = R.id.adlLoadingMask;
      BLView adlLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (adlLoadingMask == null) {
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

      // This id uses an underscore while the field is named tvAgent, so failures are reported as
      // tv_agent.
      id = R.id.tv_agent;
      BLTextView tvAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgent == null) {
        break missingId;
      }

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
      // Nested binds are built as each child is found, so an exception from this bind propagates
      // before vsTaskProgress is checked.
      LayoutTaskFailedBinding binding_vsTaskFailed = LayoutTaskFailedBinding.bind(vsTaskFailed);

      id = R.id.vsTaskProgress;
      View vsTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (vsTaskProgress == null) {
        break missingId;
      }
      LayoutTaskMediaProgressBinding binding_vsTaskProgress = LayoutTaskMediaProgressBinding.bind(vsTaskProgress);

      // The root must be a BLConstraintLayout or this cast fails.
      return new ItemTaskMediaSuperAgentBinding((BLConstraintLayout) rootView, adlLoadingMask,
          flTaskState, ivCreation, tvAgent, tvDuration, binding_vsTaskFailed, binding_vsTaskProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
