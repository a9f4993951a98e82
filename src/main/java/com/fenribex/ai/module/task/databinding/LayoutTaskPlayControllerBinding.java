/*
 * Wraps the play-controller layout in a holder that gives direct access to its ConstraintLayout
 * root and five required children: an AppCompatImageView, a BLView, an AppCompatSeekBar and two
 * AppCompatTextViews. Callers either inflate through one of the inflate overloads or hand an
 * existing root to bind. Either way, bind resolves each child by id and never builds a partial
 * holder; it throws with the missing view's resource name instead.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.task.R;

public final class LayoutTaskPlayControllerBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final BLView playControllerBgView;

  @NonNull
  public final AppCompatSeekBar sbPlayAudio;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvPlayTime;

  /**
   * Arguments are positional, so bind's call must list them in this same order; since tvDuration
   * and tvPlayTime share a type, swapping them would compile but wire each field to the other
   * view.
   */
  private LayoutTaskPlayControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull BLView playControllerBgView,
      @NonNull AppCompatSeekBar sbPlayAudio, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvPlayTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.playControllerBgView = playControllerBgView;
    this.sbPlayAudio = sbPlayAudio;
    this.tvDuration = tvDuration;
    this.tvPlayTime = tvPlayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskPlayControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so no container supplies layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskPlayControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_task_play_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskPlayControllerBinding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching, so when a null result breaks out of the block,
    // id names exactly the view that failed, and the later lookups are skipped.
    missingId: {
      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.playControllerBgView;
      BLView playControllerBgView = ViewBindings.findChildViewById(rootView, id);
      if (playControllerBgView == null) {
        break missingId;
      }

      id = R.id.sbPlayAudio;
      AppCompatSeekBar sbPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayAudio == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      AppCompatTextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      return new LayoutTaskPlayControllerBinding((ConstraintLayout) rootView, ivPlay,
          playControllerBgView, sbPlayAudio, tvDuration, tvPlayTime);
    }
    // getResourceName converts the numeric id to its package:type/entry name for the message; an
    // id unknown to these resources would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
