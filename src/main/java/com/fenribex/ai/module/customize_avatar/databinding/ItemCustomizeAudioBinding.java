/*
 * Binds the views of the item_customize_audio layout to final fields: an add control, an audio row
 * with a play icon and name, and a delete control. Unlike the fragment bindings, inflate here
 * requires a parent. The layout is inflated into that parent, and the parent itself becomes the
 * binding's root, so the root is typed only as View. bind can also be called on any view that
 * already contains these ids.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.customize_avatar.R;

public final class ItemCustomizeAudioBinding implements LayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgAudioPlayer;

  @NonNull
  public final BLConstraintLayout btnAdd;

  @NonNull
  public final BLLinearLayout btnDelete;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final BLConstraintLayout llAudio;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAudioName;

  /**
   * Stores the views without checks; only bind calls it, after confirming that each view is
   * non-null.
   */
  private ItemCustomizeAudioBinding(@NonNull View rootView, @NonNull ImageView bgAudioPlayer,
      @NonNull BLConstraintLayout btnAdd, @NonNull BLLinearLayout btnDelete,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAudioPlay, @NonNull BLConstraintLayout llAudio,
      @NonNull TextView tvAdd, @NonNull TextView tvAudioName) {
    this.rootView = rootView;
    this.bgAudioPlayer = bgAudioPlayer;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.ivAdd = ivAdd;
    this.ivAudioPlay = ivAudioPlay;
    this.llAudio = llAudio;
    this.tvAdd = tvAdd;
    this.tvAudioName = tvAudioName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this explicit check turns a null parent into
    // a NullPointerException with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so after this call they are
    // children of parent and can be found from it.
    inflater.inflate(R.layout.item_customize_audio, parent);
    // bind receives parent rather than the inflated layout, which makes parent the root that
    // getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static ItemCustomizeAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Runs eight lookups in the order listed. For example, if btn_delete is missing, the two
      // earlier lookups succeed, id is left at R.id.btn_delete and the block is exited.
      id = R.id.bg_audio_player;
      ImageView bgAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bgAudioPlayer == null) {
        break missingId;
      }

      id = R.id.btn_add;
      BLConstraintLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      BLLinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      BLConstraintLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View can act as the root as long as all eight ids
      // are found under it.
      return new ItemCustomizeAudioBinding(rootView, bgAudioPlayer, btnAdd, btnDelete, ivAdd,
          ivAudioPlay, llAudio, tvAdd, tvAudioName);
    }
    // Reached only through a break; converts the failed id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
