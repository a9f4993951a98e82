/*
 * Gives typed access to the ConstraintLayout root of view_audioplayer and to eight children: an
 * InspirationGramophoneView, three image views, a LinearLayout, a seek bar and two text views.
 * Both inflate overloads create the tree without attaching it, add it to the parent only when
 * requested, and pass it to bind. bind resolves each child id in declaration order. It either
 * constructs the binding with all of them or throws a NullPointerException whose message carries
 * the resource name of the first id that was not found.
 */
package com.fenribex.ai.module.home.databinding;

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
import com.fenribex.ai.module.home.R;

/**
 * Обертка биндинга для {@code R.layout.view_audioplayer}.
 *
 * <p>Предоставляет типобезопасный доступ к view-ссылкам макета и безопасно находит их по id.</p>
 */
public final class ViewAudioplayerBinding implements LayoutBinding {
  /**
   * The instance passed to bind; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Поле {@code flAudio}.
   *
   * <p>Находится в макете {@code R.layout.view_audioplayer}.</p>
   */
  @NonNull
  public final InspirationGramophoneView flAudio;

  /**
   * Поле {@code ivCover}.
   *
   * <p>Находится в макете {@code R.layout.view_audioplayer}.</p>
   */
  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Поле {@code ivImage}.
   *
   * <p>Находится в макете {@code R.layout.view_audioplayer}.</p>
   */
  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Поле {@code ivPlay}.
   *
   * <p>Находится в макете {@code R.layout.view_audioplayer}.</p>
   */
  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * Поле {@code llAudioControl}.
   *
   * <p>Находится в макете {@code R.layout.view_audioplayer}.</p>
   */
  @NonNull
  public final LinearLayout llAudioControl;

  /**
   * Поле {@code sbPlayAudio}.
   *
   * <p>Находится в макете {@code R.layout.view_audioplayer}.</p>
   */
  @NonNull
  public final AppCompatSeekBar sbPlayAudio;

  /**
   * Поле {@code tvDuration}.
   *
   * <p>Находится в макете {@code R.layout.view_audioplayer}.</p>
   */
  @NonNull
  public final AppCompatTextView tvDuration;

  /**
   * Поле {@code tvPlayTime}.
   *
   * <p>Находится в макете {@code R.layout.view_audioplayer}.</p>
   */
  @NonNull
  public final AppCompatTextView tvPlayTime;

  /**
   * Private, so every instance comes from bind, with arguments already checked for null.
   */
  private ViewAudioplayerBinding(@NonNull ConstraintLayout rootView,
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

  public static ViewAudioplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout_ attributes until the view is
    // later placed in a container.
    return inflate(inflater, null, false);
  }

  public static ViewAudioplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ConstraintLayout itself rather than
    // parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.view_audioplayer, parent, false);
    // parent must be non-null here, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAudioplayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if sbPlayAudio is the only absent id, the first five lookups succeed, id is set to
    // R.id.sbPlayAudio, and the sixth check breaks out. The message then names sbPlayAudio, and
    // tvDuration and tvPlayTime are never looked up.
    missingId: {
      id = R.id.flAudio;
      InspirationGramophoneView flAudio = ViewFinder.findChild(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewFinder.findChild(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewFinder.findChild(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewFinder.findChild(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llAudioControl;
      LinearLayout llAudioControl = ViewFinder.findChild(rootView, id);
      if (llAudioControl == null) {
        break missingId;
      }

      id = R.id.sbPlayAudio;
      AppCompatSeekBar sbPlayAudio = ViewFinder.findChild(rootView, id);
      if (sbPlayAudio == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewFinder.findChild(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      AppCompatTextView tvPlayTime = ViewFinder.findChild(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // eight children were found.
      return new ViewAudioplayerBinding((ConstraintLayout) rootView, flAudio, ivCover, ivImage,
          ivPlay, llAudioControl, sbPlayAudio, tvDuration, tvPlayTime);
    }
    // getResourceName throws Resources.NotFoundException instead if id has no entry in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
