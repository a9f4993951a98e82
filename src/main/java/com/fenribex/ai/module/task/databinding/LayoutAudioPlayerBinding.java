/*
 * Inflates the audio player layout, or wraps one already inflated, and hands back typed references
 * to its ConstraintLayout root and eight required child views. Both inflate overloads end in bind.
 * bind looks each child up by id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Because the constructor is private and only bind calls
 * it, a returned binding never holds a null view.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.widget.InspirationGramophoneView;
import com.fenribex.ai.module.task.R;

public final class LayoutAudioPlayerBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InspirationGramophoneView flAudio;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout llAudioControl;

  @NonNull
  public final AppCompatSeekBar sbPlayAudio;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvPlayTime;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view. The fields
   * are final, so each reference stays tied to the view tree it was bound from.
   */
  private LayoutAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull InspirationGramophoneView flAudio, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPlay,
      @NonNull LinearLayout llAudioControl, @NonNull AppCompatSeekBar sbPlayAudio,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvPlayTime) {
    this.rootView = rootView;
    this.flAudio = flAudio;
    this.ivCover = ivCover;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.llAudioControl = llAudioControl;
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
  public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and no attach. Without a parent, the inflater has no container to
    // build the root's layout params from, so the caller is left to add the root and give it
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that the call returns the layout's own root rather than the parent, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_audio_player, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.flAudio;
      InspirationGramophoneView flAudio = ViewFinder.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewFinder.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewFinder.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewFinder.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llAudioControl;
      LinearLayout llAudioControl = ViewFinder.findChildViewById(rootView, id);
      if (llAudioControl == null) {
        break missingId;
      }

      id = R.id.sbPlayAudio;
      AppCompatSeekBar sbPlayAudio = ViewFinder.findChildViewById(rootView, id);
      if (sbPlayAudio == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewFinder.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      AppCompatTextView tvPlayTime = ViewFinder.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though all eight lookups passed.
      return new LayoutAudioPlayerBinding((ConstraintLayout) rootView, flAudio, ivCover, ivImage,
          ivPlay, llAudioControl, sbPlayAudio, tvDuration, tvPlayTime);
    }
    // This is reached only through a break, so id holds the id of the first missing view. For
    // example, if flAudio is found but ivCover is not, id is R.id.ivCover here, and the lookups
    // for ivImage onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
