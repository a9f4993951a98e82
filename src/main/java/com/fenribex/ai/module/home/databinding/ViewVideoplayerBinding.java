/*
 * Binds the view_videoplayer layout: its ConstraintLayout root, cover and play images, the lv
 * view, a seek bar and two text views for duration and play time. inflate creates the tree and
 * passes it to bind, which looks up each required child id. bind aborts with a
 * NullPointerException naming the first missing id, and otherwise builds an instance whose fields
 * never change. Unlike the other children, layoutVideoPlayer is the root itself rather than a
 * looked-up child.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;
import com.ws.libs.common.widget.LoadingView;

public final class ViewVideoplayerBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivCover;

  public final AppCompatImageView ivPlay;

  public final AppCompatImageView ivPlayerBoxPlay;

  /**
   * Same object as rootView: bind assigns it by casting the root, so both fields refer to one
   * ConstraintLayout.
   */
  public final ConstraintLayout layoutVideoPlayer;

  public final LoadingView lv;

  public final AppCompatSeekBar sbPlayAudio;

  public final AppCompatTextView tvDuration;

  public final AppCompatTextView tvPlayTime;

  private ViewVideoplayerBinding(ConstraintLayout rootView, AppCompatImageView ivCover,
      AppCompatImageView ivPlay, AppCompatImageView ivPlayerBoxPlay,
      ConstraintLayout layoutVideoPlayer, LoadingView lv, AppCompatSeekBar sbPlayAudio,
      AppCompatTextView tvDuration, AppCompatTextView tvPlayTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivPlayerBoxPlay = ivPlayerBoxPlay;
    this.layoutVideoPlayer = layoutVideoPlayer;
    this.lv = lv;
    this.sbPlayAudio = sbPlayAudio;
    this.tvDuration = tvDuration;
    this.tvPlayTime = tvPlayTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewVideoplayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewVideoplayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added with addView only when attachToParent is true; parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.view_videoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewVideoplayerBinding bind(View rootView) {
    int id;
    // id tracks the most recent lookup so the code after this block can name the missing view.
    missingId: {
      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewFinder.findChildView(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewFinder.findChildView(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayerBoxPlay;
      AppCompatImageView ivPlayerBoxPlay = ViewFinder.findChildView(rootView, id);
      if (ivPlayerBoxPlay == null) {
        break missingId;
      }

      // Taken directly from rootView with no lookup, so this step never breaks out and leaves id
      // unchanged; if rootView is not a ConstraintLayout the cast throws ClassCastException here,
      // before the remaining ids are checked.
      ConstraintLayout layoutVideoPlayer = (ConstraintLayout) rootView;

      id = R.id.lv;
      LoadingView lv = ViewFinder.findChildView(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.sbPlayAudio;
      AppCompatSeekBar sbPlayAudio = ViewFinder.findChildView(rootView, id);
      if (sbPlayAudio == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewFinder.findChildView(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      AppCompatTextView tvPlayTime = ViewFinder.findChildView(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      return new ViewVideoplayerBinding((ConstraintLayout) rootView, ivCover, ivPlay, ivPlayerBoxPlay,
          layoutVideoPlayer, lv, sbPlayAudio, tvDuration, tvPlayTime);
    }
    // Reached only via a break; converts the failed id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
