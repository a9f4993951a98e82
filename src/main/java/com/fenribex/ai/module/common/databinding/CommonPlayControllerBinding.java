/*
 * Collects final references to the playback control layout's two image views, seek bar and two
 * text labels, all found under one ConstraintLayout root. inflate creates the tree from the layout
 * and hands it to bind. bind resolves the five children in order and throws NullPointerException
 * naming the first id it cannot find. Nothing here attaches listeners or sets values; callers do
 * that through the public fields.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.R;

public final class CommonPlayControllerBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivZoom;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvPlayTime;

  private CommonPlayControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivZoom,
      @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvPlayTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivZoom = ivZoom;
    this.seekBar = seekBar;
    this.tvDuration = tvDuration;
    this.tvPlayTime = tvPlayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast only when the object is built. So a root of the wrong type raises
   * ClassCastException only after all five children were found.
   */
  @NonNull
  public static CommonPlayControllerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The lookup order decides which name the error reports. For example, if ivZoom and seekBar
      // are both absent, the message names ivZoom.
      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewFinder.find(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivZoom;
      AppCompatImageView ivZoom = ViewFinder.find(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewFinder.find(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewFinder.find(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      AppCompatTextView tvPlayTime = ViewFinder.find(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      return new CommonPlayControllerBinding((ConstraintLayout) rootView, ivPlay, ivZoom, seekBar,
          tvDuration, tvPlayTime);
    }
    // The thrown type is NullPointerException, not a resource exception. The message is the fixed
    // prefix joined to the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonPlayControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here plus addView below attach the root at most once, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.common_play_controller, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPlayControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached root without container layout params.
    return inflate(inflater, null, false);
  }
}
