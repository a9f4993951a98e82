/*
 * Binds the item_audio_task_sub layout, keeping typed references to its play, duration, loading
 * and waveform views plus two ConstraintLayout Groups. The inflate overloads inflate the layout
 * and pass the root to bind. bind requires all nine children, checking them in field order before
 * it builds the instance. Callers then drive the item through these fields, and getRoot returns
 * the ConstraintLayout that holds them.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.waveform.AudioSpectrumView;
import com.ws.libs.common.widget.LoadingView;

public final class ItemAudioTaskSubBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references at
   * once instead of toggling each one.
   */
  public final Group generatingGroup;

  public final AppCompatImageView ivBlurView;

  public final LoadingView ivGenerating;

  public final AppCompatImageView ivPlay;

  public final AppCompatTextView tvDuration;

  public final AppCompatTextView tvGenerating;

  public final AppCompatTextView tvPlayTime;

  /**
   * Also a Group; showing or hiding it changes all of its referenced views together, the same way
   * generatingGroup does.
   */
  public final Group waveformGroup;

  public final AudioSpectrumView waveformView;

  private ItemAudioTaskSubBinding(ConstraintLayout rootView,
      Group generatingGroup, AppCompatImageView ivBlurView,
      LoadingView ivGenerating, AppCompatImageView ivPlay,
      AppCompatTextView tvDuration, AppCompatTextView tvGenerating,
      AppCompatTextView tvPlayTime, Group waveformGroup,
      AudioSpectrumView waveformView) {
    this.rootView = rootView;
    this.generatingGroup = generatingGroup;
    this.ivBlurView = ivBlurView;
    this.ivGenerating = ivGenerating;
    this.ivPlay = ivPlay;
    this.tvDuration = tvDuration;
    this.tvGenerating = tvGenerating;
    this.tvPlayTime = tvPlayTime;
    this.waveformGroup = waveformGroup;
    this.waveformView = waveformView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAudioTaskSubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAudioTaskSubBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added
    // afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_audio_task_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before it runs, so the first null result leaves id on the missing view.
   * Example: if the first six lookups succeed and tvPlayTime is null, the break skips the rest and
   * the message names R.id.tvPlayTime. waveformGroup and waveformView are not checked in that
   * case.
   */
  public static ItemAudioTaskSubBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.generatingGroup;
      Group generatingGroup = ViewBindings.findChildViewById(rootView, id);
      if (generatingGroup == null) {
        break missingId;
      }

      id = R.id.ivBlurView;
      AppCompatImageView ivBlurView = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurView == null) {
        break missingId;
      }

      id = R.id.ivGenerating;
      LoadingView ivGenerating = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerating == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGenerating;
      AppCompatTextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      AppCompatTextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.waveformGroup;
      Group waveformGroup = ViewBindings.findChildViewById(rootView, id);
      if (waveformGroup == null) {
        break missingId;
      }

      id = R.id.waveformView;
      AudioSpectrumView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed view is not a ConstraintLayout.
      return new ItemAudioTaskSubBinding((ConstraintLayout) rootView, generatingGroup, ivBlurView,
          ivGenerating, ivPlay, tvDuration, tvGenerating, tvPlayTime, waveformGroup, waveformView);
    }
    // Only a break reaches this line; the resource name makes the error point at a layout id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
