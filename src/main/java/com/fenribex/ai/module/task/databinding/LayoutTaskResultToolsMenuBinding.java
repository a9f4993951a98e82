/*
 * Binds the result tools menu layout to a holder with its ConstraintLayout root, two
 * ConstraintLayout Groups and nine text views. The inflate overloads create the layout, optionally
 * add it to a parent and call bind. Bind resolves all eleven children by id in declaration order
 * and either returns a fully populated holder or throws a NullPointerException naming the first
 * missing id. Because each field is final and checked non-null before construction, code using the
 * holder can read any field without null checks.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fenribex.ai.module.task.R;

public final class LayoutTaskResultToolsMenuBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing this field's visibility changes every view listed for it in the layout.
   */
  @NonNull
  public final Group groupPhoto;

  @NonNull
  public final Group groupVideo;

  @NonNull
  public final AppCompatTextView tvAgentDetails;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvImageToVideo;

  @NonNull
  public final AppCompatTextView tvPartialRedraw;

  @NonNull
  public final AppCompatTextView tvRefCreatePhoto;

  @NonNull
  public final AppCompatTextView tvRegenerate;

  @NonNull
  public final AppCompatTextView tvVideoContinueWriting;

  @NonNull
  public final AppCompatTextView tvVideoEnhancer;

  @NonNull
  public final AppCompatTextView tvVideoSoundtrack;

  /**
   * Eleven children are passed by position, nine of them of the same AppCompatTextView type; the
   * call in bind must list them in field order, since a swap between two text views would still
   * compile.
   */
  private LayoutTaskResultToolsMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPhoto, @NonNull Group groupVideo,
      @NonNull AppCompatTextView tvAgentDetails, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvImageToVideo, @NonNull AppCompatTextView tvPartialRedraw,
      @NonNull AppCompatTextView tvRefCreatePhoto, @NonNull AppCompatTextView tvRegenerate,
      @NonNull AppCompatTextView tvVideoContinueWriting, @NonNull AppCompatTextView tvVideoEnhancer,
      @NonNull AppCompatTextView tvVideoSoundtrack) {
    this.rootView = rootView;
    this.groupPhoto = groupPhoto;
    this.groupVideo = groupVideo;
    this.tvAgentDetails = tvAgentDetails;
    this.tvEdit = tvEdit;
    this.tvImageToVideo = tvImageToVideo;
    this.tvPartialRedraw = tvPartialRedraw;
    this.tvRefCreatePhoto = tvRefCreatePhoto;
    this.tvRegenerate = tvRegenerate;
    this.tvVideoContinueWriting = tvVideoContinueWriting;
    this.tvVideoEnhancer = tvVideoEnhancer;
    this.tvVideoSoundtrack = tvVideoSoundtrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskResultToolsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskResultToolsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the root is attached by the addView step below when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_task_result_tools_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskResultToolsMenuBinding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be named in the exception.
    int id;
    // Trace: with groupPhoto through tvRefCreatePhoto found but tvRegenerate absent, seven lookups
    // succeed, the eighth breaks out with id set to R.id.tvRegenerate, and the remaining three are
    // skipped.
    missingId: {
      id = R.id.groupPhoto;
      Group groupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (groupPhoto == null) {
        break missingId;
      }

      id = R.id.groupVideo;
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.tvAgentDetails;
      AppCompatTextView tvAgentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentDetails == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvImageToVideo;
      AppCompatTextView tvImageToVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvImageToVideo == null) {
        break missingId;
      }

      id = R.id.tvPartialRedraw;
      AppCompatTextView tvPartialRedraw = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialRedraw == null) {
        break missingId;
      }

      id = R.id.tvRefCreatePhoto;
      AppCompatTextView tvRefCreatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCreatePhoto == null) {
        break missingId;
      }

      id = R.id.tvRegenerate;
      AppCompatTextView tvRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegenerate == null) {
        break missingId;
      }

      id = R.id.tvVideoContinueWriting;
      AppCompatTextView tvVideoContinueWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContinueWriting == null) {
        break missingId;
      }

      id = R.id.tvVideoEnhancer;
      AppCompatTextView tvVideoEnhancer = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEnhancer == null) {
        break missingId;
      }

      id = R.id.tvVideoSoundtrack;
      AppCompatTextView tvVideoSoundtrack = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSoundtrack == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the cast fails with
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutTaskResultToolsMenuBinding((ConstraintLayout) rootView, groupPhoto,
          groupVideo, tvAgentDetails, tvEdit, tvImageToVideo, tvPartialRedraw, tvRefCreatePhoto,
          tvRegenerate, tvVideoContinueWriting, tvVideoEnhancer, tvVideoSoundtrack);
    }
    // getResourceName maps the id back to its package:type/entry string; it runs only on failure,
    // so successful binds pay nothing for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
