/*
 * Holds typed references to every view of the fragment_customize_audio layout, so callers can
 * reach its player, seek bar, nickname input, agreement and submit views without repeated id
 * lookups. Callers either inflate the layout through one of the inflate methods, both of which
 * finish in bind, or pass an already inflated tree straight to bind. bind looks up each required
 * id in a fixed order. It then either builds an instance through the private constructor or throws
 * on the first id it cannot find. Once built, every field is final and points at a view inside the
 * tree that getRoot returns.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.customize_avatar.R;

public final class FragmentCustomizeAudioBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgPlayer;

  @NonNull
  public final View btnAddAudio;

  @NonNull
  public final BLLinearLayout btnReplace;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final BLEditText etNicknameInput;

  @NonNull
  public final Group groupReadTeams;

  @NonNull
  public final ImageView ivAIGenerateTip;

  @NonNull
  public final ImageView ivAddAudio;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivAudioPlayOrPause;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoicePointer;

  @NonNull
  public final ConstraintLayout playerContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Group selectedGroup;

  @NonNull
  public final TextView tvAIGenerateTip;

  @NonNull
  public final TextView tvAddAudio;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNicknameInput;

  @NonNull
  public final BLTextView tvReadTeamsTips;

  @NonNull
  public final Group unSelectedGroup;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vSpace;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null; the constructor stores its arguments without checking them.
   */
  private FragmentCustomizeAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgPlayer, @NonNull View btnAddAudio, @NonNull BLLinearLayout btnReplace,
      @NonNull TextView btnSubmit, @NonNull BLEditText etNicknameInput,
      @NonNull Group groupReadTeams, @NonNull ImageView ivAIGenerateTip,
      @NonNull ImageView ivAddAudio, @NonNull ImageView ivAgreement, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivAudioPlayOrPause, @NonNull ImageView ivPlayer,
      @NonNull ImageView ivVoice, @NonNull ImageView ivVoicePointer,
      @NonNull ConstraintLayout playerContainer, @NonNull SeekBar seekBar,
      @NonNull Group selectedGroup, @NonNull TextView tvAIGenerateTip, @NonNull TextView tvAddAudio,
      @NonNull TextView tvAgreement, @NonNull TextView tvCurrent, @NonNull TextView tvDuration,
      @NonNull TextView tvNicknameInput, @NonNull BLTextView tvReadTeamsTips,
      @NonNull Group unSelectedGroup, @NonNull View vBottom, @NonNull View vSpace) {
    this.rootView = rootView;
    this.bgPlayer = bgPlayer;
    this.btnAddAudio = btnAddAudio;
    this.btnReplace = btnReplace;
    this.btnSubmit = btnSubmit;
    this.etNicknameInput = etNicknameInput;
    this.groupReadTeams = groupReadTeams;
    this.ivAIGenerateTip = ivAIGenerateTip;
    this.ivAddAudio = ivAddAudio;
    this.ivAgreement = ivAgreement;
    this.ivArrowDown = ivArrowDown;
    this.ivAudioPlayOrPause = ivAudioPlayOrPause;
    this.ivPlayer = ivPlayer;
    this.ivVoice = ivVoice;
    this.ivVoicePointer = ivVoicePointer;
    this.playerContainer = playerContainer;
    this.seekBar = seekBar;
    this.selectedGroup = selectedGroup;
    this.tvAIGenerateTip = tvAIGenerateTip;
    this.tvAddAudio = tvAddAudio;
    this.tvAgreement = tvAgreement;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvNicknameInput = tvNicknameInput;
    this.tvReadTeamsTips = tvReadTeamsTips;
    this.unSelectedGroup = unSelectedGroup;
    this.vBottom = vBottom;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // for the parent's type, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_customize_audio, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; when it is false, parent may be null and serves only for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in declaration order, so if both bg_player and vSpace are absent the reported
    // id is bg_player; the message names only the first missing view, not every one.
    missingId: {
      id = R.id.bg_player;
      ImageView bgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bgPlayer == null) {
        break missingId;
      }

      id = R.id.btn_add_audio;
      View btnAddAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAudio == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      BLLinearLayout btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etNicknameInput;
      BLEditText etNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (etNicknameInput == null) {
        break missingId;
      }

      id = R.id.groupReadTeams;
      Group groupReadTeams = ViewBindings.findChildViewById(rootView, id);
      if (groupReadTeams == null) {
        break missingId;
      }

      id = R.id.ivAIGenerateTip;
      ImageView ivAIGenerateTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAIGenerateTip == null) {
        break missingId;
      }

      id = R.id.iv_add_audio;
      ImageView ivAddAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAudio == null) {
        break missingId;
      }

      id = R.id.ivAgreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivAudioPlayOrPause;
      ImageView ivAudioPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_pointer;
      ImageView ivVoicePointer = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePointer == null) {
        break missingId;
      }

      id = R.id.player_container;
      ConstraintLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.selectedGroup;
      Group selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }

      id = R.id.tvAIGenerateTip;
      TextView tvAIGenerateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAIGenerateTip == null) {
        break missingId;
      }

      id = R.id.tv_add_audio;
      TextView tvAddAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAudio == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvNicknameInput;
      TextView tvNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameInput == null) {
        break missingId;
      }

      id = R.id.tvReadTeamsTips;
      BLTextView tvReadTeamsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTeamsTips == null) {
        break missingId;
      }

      id = R.id.unSelectedGroup;
      Group unSelectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (unSelectedGroup == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view. The cast means a root that is not a
      // ConstraintLayout throws ClassCastException here, after every child lookup has already
      // succeeded.
      return new FragmentCustomizeAudioBinding((ConstraintLayout) rootView, bgPlayer, btnAddAudio,
          btnReplace, btnSubmit, etNicknameInput, groupReadTeams, ivAIGenerateTip, ivAddAudio,
          ivAgreement, ivArrowDown, ivAudioPlayOrPause, ivPlayer, ivVoice, ivVoicePointer,
          playerContainer, seekBar, selectedGroup, tvAIGenerateTip, tvAddAudio, tvAgreement,
          tvCurrent, tvDuration, tvNicknameInput, tvReadTeamsTips, unSelectedGroup, vBottom,
          vSpace);
    }
    // Reached only through a break, because the block otherwise ends in a return. id still holds
    // the value set just before the failed lookup, and getResourceName turns it into a name of the
    // form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required id fail at bind time rather than at the
    // first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
