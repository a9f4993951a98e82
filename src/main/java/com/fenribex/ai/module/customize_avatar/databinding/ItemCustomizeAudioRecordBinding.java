/*
 * Binds the views of the item_customize_audio_record layout to final fields: a microphone icon, a
 * record-time row and its texts, a play icon, an apply button and a StyledPlayerView. Like
 * ItemCustomizeAudioBinding, it inflates into a required parent and uses that parent as its root.
 * bind checks seven ids in order and throws on the first one that is absent.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.customize_avatar.R;

public final class ItemCustomizeAudioRecordBinding implements LayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLImageView ivApplyBtn;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout llRecordTime;

  /**
   * The binding only exposes this player view; nothing here attaches a player to it.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTips;

  private ItemCustomizeAudioRecordBinding(@NonNull View rootView,
      @NonNull BLImageView ivApplyBtn, @NonNull ImageView ivMic, @NonNull AppCompatImageView ivPlay,
      @NonNull LinearLayout llRecordTime, @NonNull StyledPlayerView playerView,
      @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTips) {
    this.rootView = rootView;
    this.ivApplyBtn = ivApplyBtn;
    this.ivMic = ivMic;
    this.ivPlay = ivPlay;
    this.llRecordTime = llRecordTime;
    this.playerView = playerView;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTips = tvRecordTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is "parent", since
    // @NonNull alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views directly to parent, so calling inflate twice with the same parent
    // adds a second set of these views to it.
    inflater.inflate(R.layout.item_customize_audio_record, parent);
    // Binding from parent means getRoot returns the container and the lookups search everything
    // under it.
    return bind(parent);
  }

  @NonNull
  public static ItemCustomizeAudioRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if both iv_apply_btn and tvRecordTips are
      // absent, the message names iv_apply_btn.
      id = R.id.iv_apply_btn;
      BLImageView ivApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyBtn == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      // ivPlay is typed AppCompatImageView, so a view at this id that is not one fails the
      // implicit cast rather than yielding null.
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_record_time;
      LinearLayout llRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordTime == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvRecordTips;
      TextView tvRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTips == null) {
        break missingId;
      }

      // Reached only when all seven views were found, so every field of the new instance is
      // non-null.
      return new ItemCustomizeAudioRecordBinding(rootView, ivApplyBtn, ivMic, ivPlay, llRecordTime,
          playerView, tvRecordTime, tvRecordTips);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
