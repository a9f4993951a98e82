/*
 * Binds the inflated layout_video_config_common tree, whose root is a BLScrollView, to thirty
 * typed child fields: grids, switches, containers, image views and text views. inflate creates the
 * tree and delegates to bind. bind looks up each child by id in a fixed order and either builds
 * the binding or throws, naming the first id it could not find. The binding holds references only:
 * it sets no values or listeners, so callers configure the views after construction.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLScrollView;
import com.fenribex.ai.module.common.widget.SimpleGridView;
import com.fenribex.ai.module.create.video.R;

public final class LayoutVideoConfigCommonBinding implements LayoutBinding {

  /**
   * No public field refers to the root; getRoot is the only way to reach it.
   */
  @NonNull
  private final BLScrollView rootView;

  @NonNull
  public final BLConstraintLayout audioLipContainer;

  @NonNull
  public final BLConstraintLayout freeTaskContainer;

  /**
   * Like every field here, final and set once in the constructor, so a binding never switches to a
   * different view after bind returns. Re-inflating needs a new binding.
   */
  @NonNull
  public final SimpleGridView gvDuration;

  @NonNull
  public final SimpleGridView gvNumOfGen;

  @NonNull
  public final SimpleGridView gvQuality;

  @NonNull
  public final SimpleGridView gvRatio;

  @NonNull
  public final BLConstraintLayout intelligentAudioContainer;

  @NonNull
  public final BLImageView ivAudioLip;

  @NonNull
  public final AppCompatImageView ivAudioLipNewTag;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDetailIcon;

  @NonNull
  public final AppCompatImageView ivDetailSubscribeIcon;

  @NonNull
  public final BLImageView ivFreeTaskIcon;

  @NonNull
  public final BLImageView ivIntelligentAudioIcon;

  @NonNull
  public final AppCompatImageView ivIntelligentAudioNewTag;

  @NonNull
  public final BLImageView ivOriginalSound;

  @NonNull
  public final BLConstraintLayout originSoundContainer;

  /**
   * This class neither reads nor sets the checked state of any of the four switches.
   */
  @NonNull
  public final SwitchCompat switchAudioLip;

  @NonNull
  public final SwitchCompat switchFreeTask;

  @NonNull
  public final SwitchCompat switchIntelligentAudio;

  @NonNull
  public final SwitchCompat switchOriginalSound;

  @NonNull
  public final AppCompatTextView tvAspectRatio;

  @NonNull
  public final TextView tvAudioLip;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final TextView tvIntelligentAudioTitle;

  @NonNull
  public final AppCompatTextView tvNumOfGen;

  @NonNull
  public final TextView tvOriginalSound;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final TextView tvSelectTaskControlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are matched positionally by the single call in bind. Several neighbours share a
   * type (four SimpleGridView, four SwitchCompat, several AppCompatImageView), so swapping two
   * same-typed arguments still compiles and binds the wrong view.
   */
  private LayoutVideoConfigCommonBinding(@NonNull BLScrollView rootView,
      @NonNull BLConstraintLayout audioLipContainer,
      @NonNull BLConstraintLayout freeTaskContainer, @NonNull SimpleGridView gvDuration,
      @NonNull SimpleGridView gvNumOfGen, @NonNull SimpleGridView gvQuality,
      @NonNull SimpleGridView gvRatio, @NonNull BLConstraintLayout intelligentAudioContainer,
      @NonNull BLImageView ivAudioLip, @NonNull AppCompatImageView ivAudioLipNewTag,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivDetailIcon,
      @NonNull AppCompatImageView ivDetailSubscribeIcon, @NonNull BLImageView ivFreeTaskIcon,
      @NonNull BLImageView ivIntelligentAudioIcon,
      @NonNull AppCompatImageView ivIntelligentAudioNewTag,
      @NonNull BLImageView ivOriginalSound, @NonNull BLConstraintLayout originSoundContainer,
      @NonNull SwitchCompat switchAudioLip, @NonNull SwitchCompat switchFreeTask,
      @NonNull SwitchCompat switchIntelligentAudio, @NonNull SwitchCompat switchOriginalSound,
      @NonNull AppCompatTextView tvAspectRatio, @NonNull TextView tvAudioLip,
      @NonNull AppCompatTextView tvDuration, @NonNull TextView tvIntelligentAudioTitle,
      @NonNull AppCompatTextView tvNumOfGen, @NonNull TextView tvOriginalSound,
      @NonNull AppCompatTextView tvQuality, @NonNull TextView tvSelectTaskControlTitle,
      @NonNull TextView tvTitle) {
    // Plain assignments with no null checks, because bind never reaches the constructor with a
    // null lookup result.
    this.rootView = rootView;
    this.audioLipContainer = audioLipContainer;
    this.freeTaskContainer = freeTaskContainer;
    this.gvDuration = gvDuration;
    this.gvNumOfGen = gvNumOfGen;
    this.gvQuality = gvQuality;
    this.gvRatio = gvRatio;
    this.intelligentAudioContainer = intelligentAudioContainer;
    this.ivAudioLip = ivAudioLip;
    this.ivAudioLipNewTag = ivAudioLipNewTag;
    this.ivClose = ivClose;
    this.ivDetailIcon = ivDetailIcon;
    this.ivDetailSubscribeIcon = ivDetailSubscribeIcon;
    this.ivFreeTaskIcon = ivFreeTaskIcon;
    this.ivIntelligentAudioIcon = ivIntelligentAudioIcon;
    this.ivIntelligentAudioNewTag = ivIntelligentAudioNewTag;
    this.ivOriginalSound = ivOriginalSound;
    this.originSoundContainer = originSoundContainer;
    this.switchAudioLip = switchAudioLip;
    this.switchFreeTask = switchFreeTask;
    this.switchIntelligentAudio = switchIntelligentAudio;
    this.switchOriginalSound = switchOriginalSound;
    this.tvAspectRatio = tvAspectRatio;
    this.tvAudioLip = tvAudioLip;
    this.tvDuration = tvDuration;
    this.tvIntelligentAudioTitle = tvIntelligentAudioTitle;
    this.tvNumOfGen = tvNumOfGen;
    this.tvOriginalSound = tvOriginalSound;
    this.tvQuality = tvQuality;
    this.tvSelectTaskControlTitle = tvSelectTaskControlTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The covariant return type lets callers use BLScrollView methods on the root without a cast.
   */
  @Override
  @NonNull
  public BLScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no parent layout params and is attached
   * nowhere.
   */
  @NonNull
  public static LayoutVideoConfigCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoConfigCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.layout_video_config_common, parent, false);
    // Attaching is done by hand after inflation. A null parent with attachToParent true fails here
    // with NullPointerException before any binding work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as it contains all thirty ids. Lookups stop
   * at the first null, so later views are never searched once one is missing.
   */
  @NonNull
  public static LayoutVideoConfigCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The labeled block gives all failures one exit: any break skips the return below and falls
    // through to the throw with id still set.
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are missing, the
      // reported id is the alphabetically earliest absent one.
      id = R.id.audioLipContainer;
      BLConstraintLayout audioLipContainer = ViewFinder.findChildViewById(rootView, id);
      if (audioLipContainer == null) {
        break missingId;
      }

      id = R.id.freeTaskContainer;
      BLConstraintLayout freeTaskContainer = ViewFinder.findChildViewById(rootView, id);
      if (freeTaskContainer == null) {
        break missingId;
      }

      id = R.id.gvDuration;
      SimpleGridView gvDuration = ViewFinder.findChildViewById(rootView, id);
      if (gvDuration == null) {
        break missingId;
      }

      id = R.id.gvNumOfGen;
      SimpleGridView gvNumOfGen = ViewFinder.findChildViewById(rootView, id);
      if (gvNumOfGen == null) {
        break missingId;
      }

      id = R.id.gvQuality;
      SimpleGridView gvQuality = ViewFinder.findChildViewById(rootView, id);
      if (gvQuality == null) {
        break missingId;
      }

      id = R.id.gvRatio;
      SimpleGridView gvRatio = ViewFinder.findChildViewById(rootView, id);
      if (gvRatio == null) {
        break missingId;
      }

      id = R.id.intelligentAudioContainer;
      BLConstraintLayout intelligentAudioContainer = ViewFinder.findChildViewById(rootView, id);
      if (intelligentAudioContainer == null) {
        break missingId;
      }

      id = R.id.ivAudioLip;
      BLImageView ivAudioLip = ViewFinder.findChildViewById(rootView, id);
      if (ivAudioLip == null) {
        break missingId;
      }

      id = R.id.ivAudioLipNewTag;
      AppCompatImageView ivAudioLipNewTag = ViewFinder.findChildViewById(rootView, id);
      if (ivAudioLipNewTag == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDetailIcon;
      AppCompatImageView ivDetailIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivDetailIcon == null) {
        break missingId;
      }

      id = R.id.ivDetailSubscribeIcon;
      AppCompatImageView ivDetailSubscribeIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivDetailSubscribeIcon == null) {
        break missingId;
      }

      id = R.id.ivFreeTaskIcon;
      BLImageView ivFreeTaskIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivFreeTaskIcon == null) {
        break missingId;
      }

      id = R.id.ivIntelligentAudioIcon;
      BLImageView ivIntelligentAudioIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivIntelligentAudioIcon == null) {
        break missingId;
      }

      id = R.id.ivIntelligentAudioNewTag;
      AppCompatImageView ivIntelligentAudioNewTag = ViewFinder.findChildViewById(rootView, id);
      if (ivIntelligentAudioNewTag == null) {
        break missingId;
      }

      id = R.id.ivOriginalSound;
      BLImageView ivOriginalSound = ViewFinder.findChildViewById(rootView, id);
      if (ivOriginalSound == null) {
        break missingId;
      }

      id = R.id.originSoundContainer;
      BLConstraintLayout originSoundContainer = ViewFinder.findChildViewById(rootView, id);
      if (originSoundContainer == null) {
        break missingId;
      }

      // Example: a layout lacking both switchAudioLip and tvTitle breaks here with id set to
      // switchAudioLip. The message names switchAudioLip, and tvTitle is never looked up.
      id = R.id.switchAudioLip;
      SwitchCompat switchAudioLip = ViewFinder.findChildViewById(rootView, id);
      if (switchAudioLip == null) {
        break missingId;
      }

      id = R.id.switchFreeTask;
      SwitchCompat switchFreeTask = ViewFinder.findChildViewById(rootView, id);
      if (switchFreeTask == null) {
        break missingId;
      }

      id = R.id.switchIntelligentAudio;
      SwitchCompat switchIntelligentAudio = ViewFinder.findChildViewById(rootView, id);
      if (switchIntelligentAudio == null) {
        break missingId;
      }

      id = R.id.switchOriginalSound;
      SwitchCompat switchOriginalSound = ViewFinder.findChildViewById(rootView, id);
      if (switchOriginalSound == null) {
        break missingId;
      }

      id = R.id.tvAspectRatio;
      AppCompatTextView tvAspectRatio = ViewFinder.findChildViewById(rootView, id);
      if (tvAspectRatio == null) {
        break missingId;
      }

      id = R.id.tvAudioLip;
      TextView tvAudioLip = ViewFinder.findChildViewById(rootView, id);
      if (tvAudioLip == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewFinder.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvIntelligentAudioTitle;
      TextView tvIntelligentAudioTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvIntelligentAudioTitle == null) {
        break missingId;
      }

      id = R.id.tvNumOfGen;
      AppCompatTextView tvNumOfGen = ViewFinder.findChildViewById(rootView, id);
      if (tvNumOfGen == null) {
        break missingId;
      }

      id = R.id.tvOriginalSound;
      TextView tvOriginalSound = ViewFinder.findChildViewById(rootView, id);
      if (tvOriginalSound == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      AppCompatTextView tvQuality = ViewFinder.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvSelectTaskControlTitle;
      TextView tvSelectTaskControlTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvSelectTaskControlTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirty children were found
      // under this root.
      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only now, after all thirty lookups succeed. A root that is not a
      // BLScrollView therefore surfaces as ClassCastException only for an otherwise complete tree.
      return new LayoutVideoConfigCommonBinding((BLScrollView) rootView, audioLipContainer,
          freeTaskContainer, gvDuration, gvNumOfGen, gvQuality, gvRatio, intelligentAudioContainer,
          ivAudioLip, ivAudioLipNewTag, ivClose, ivDetailIcon, ivDetailSubscribeIcon, ivFreeTaskIcon,
          ivIntelligentAudioIcon, ivIntelligentAudioNewTag, ivOriginalSound, originSoundContainer,
          switchAudioLip, switchFreeTask, switchIntelligentAudio, switchOriginalSound, tvAspectRatio,
          tvAudioLip, tvDuration, tvIntelligentAudioTitle, tvNumOfGen, tvOriginalSound, tvQuality,
          tvSelectTaskControlTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message; no binding is
    // returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
