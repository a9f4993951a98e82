/*
 * Binds the layout_create_audio_config layout. bind resolves eight children by id, among them a
 * ConstraintLayout Group, a SimpleGridView, a seek bar and several text views, then casts the root
 * to BLConstraintLayout and stores everything. The inflate methods read the layout and end in
 * bind, so every field of a returned instance is non-null.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.audio.R;
import com.fenribex.ai.module.common.widget.SimpleGridView;

public final class LayoutCreateAudioConfigBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references in the layout,
   * so setting its visibility can affect views other than itself.
   */
  @NonNull
  public final Group audioConfigGroup;

  @NonNull
  public final SimpleGridView gvNumOfGen;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatSeekBar seekbarDuration;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final AppCompatTextView tvNumOfGen;

  @NonNull
  public final TextView tvTitle;

  private LayoutCreateAudioConfigBinding(@NonNull BLConstraintLayout rootView,
      @NonNull Group audioConfigGroup, @NonNull SimpleGridView gvNumOfGen,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatSeekBar seekbarDuration,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvDurationLabel,
      @NonNull AppCompatTextView tvNumOfGen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioConfigGroup = audioConfigGroup;
    this.gvNumOfGen = gvNumOfGen;
    this.ivClose = ivClose;
    this.seekbarDuration = seekbarDuration;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvNumOfGen = tvNumOfGen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the eight ids in field order and breaks at the first null. For example, if only
   * tvDuration is missing, the lookups for audioConfigGroup, gvNumOfGen, ivClose and
   * seekbarDuration succeed, id is left at R.id.tvDuration, and the thrown message ends with
   * id/tvDuration.
   */
  @NonNull
  public static LayoutCreateAudioConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.audioConfigGroup;
      Group audioConfigGroup = ViewFinder.findChildViewById(rootView, id);
      if (audioConfigGroup == null) {
        break missingId;
      }

      id = R.id.gvNumOfGen;
      SimpleGridView gvNumOfGen = ViewFinder.findChildViewById(rootView, id);
      if (gvNumOfGen == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.seekbarDuration;
      AppCompatSeekBar seekbarDuration = ViewFinder.findChildViewById(rootView, id);
      if (seekbarDuration == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewFinder.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvNumOfGen;
      AppCompatTextView tvNumOfGen = ViewFinder.findChildViewById(rootView, id);
      if (tvNumOfGen == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root cast comes last, so a root
      // of another class fails with ClassCastException rather than the missing-view message.
      return new LayoutCreateAudioConfigBinding((BLConstraintLayout) rootView, audioConfigGroup,
          gvNumOfGen, ivClose, seekbarDuration, tvDuration, tvDurationLabel, tvNumOfGen, tvTitle);
    }
    // id is assigned before every break, so getResourceName always receives the id of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCreateAudioConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateAudioConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the layout root, not the parent, comes back from the inflater.
    // A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_create_audio_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
