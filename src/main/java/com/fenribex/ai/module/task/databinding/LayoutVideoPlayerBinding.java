/*
 * Gives typed access to the seven child views of the layout_video_player layout and to its
 * ConstraintLayout root. Both inflate overloads end in the three-argument one, which inflates
 * without attaching, adds the root to the parent itself when asked, and passes the root to bind.
 * bind looks up each child by id in a fixed order and builds the instance through the private
 * constructor only when all seven are found. The first null lookup stops the chain, so a layout
 * lacking several views reports only the earliest of them in that order.
 */
package com.fenribex.ai.module.task.databinding;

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

import com.fenribex.ai.module.task.R;
import com.ws.libs.common.widget.LoadingView;

public final class LayoutVideoPlayerBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlayerBoxPlay;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final AppCompatSeekBar sbPlayAudio;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvPlayTime;

  private LayoutVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPlayerBoxPlay, @NonNull LoadingView lv,
      @NonNull AppCompatSeekBar sbPlayAudio, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvPlayTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivPlayerBoxPlay = ivPlayerBoxPlay;
    this.lv = lv;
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
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays unattached, so
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout's own
    // root, which bind needs, rather than parent; a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_video_player, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewFinder.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewFinder.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayerBoxPlay;
      AppCompatImageView ivPlayerBoxPlay = ViewFinder.findChildViewById(rootView, id);
      if (ivPlayerBoxPlay == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewFinder.findChildViewById(rootView, id);
      if (lv == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root ends
      // in ClassCastException here, after all seven lookups have passed.
      return new LayoutVideoPlayerBinding((ConstraintLayout) rootView, ivCover, ivPlay,
          ivPlayerBoxPlay, lv, sbPlayAudio, tvDuration, tvPlayTime);
    }
    // id holds the lookup that failed: if ivCover, ivPlay and ivPlayerBoxPlay are found but lv is
    // not, it is R.id.lv, which getResourceName turns into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
