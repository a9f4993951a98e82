/*
 * Binds the item_tones_grid_head layout. bind looks up ivTonesSetting, ivVipImg and tvToneName in
 * that order, then casts the root to BLConstraintLayout and stores all four views. Both inflate
 * methods read the layout and finish in bind. Unlike ItemTonesGridBinding, it has no ivFrame,
 * ivToneImg, ivTonesError or loadingView.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.audio.R;

public final class ItemTonesGridHeadBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivTonesSetting;

  @NonNull
  public final ImageView ivVipImg;

  @NonNull
  public final TextView tvToneName;

  private ItemTonesGridHeadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivTonesSetting, @NonNull ImageView ivVipImg,
      @NonNull TextView tvToneName) {
    this.rootView = rootView;
    this.ivTonesSetting = ivTonesSetting;
    this.ivVipImg = ivVipImg;
    this.tvToneName = tvToneName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTonesGridHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The three checks run in declaration order and the first null ends the block. So if both
    // ivVipImg and tvToneName are absent, only ivVipImg appears in the message.
    missingId: {
      id = R.id.ivTonesSetting;
      ImageView ivTonesSetting = ViewFinder.findChildViewById(rootView, id);
      if (ivTonesSetting == null) {
        break missingId;
      }

      id = R.id.ivVipImg;
      ImageView ivVipImg = ViewFinder.findChildViewById(rootView, id);
      if (ivVipImg == null) {
        break missingId;
      }

      id = R.id.tvToneName;
      TextView tvToneName = ViewFinder.findChildViewById(rootView, id);
      if (tvToneName == null) {
        break missingId;
      }

      return new ItemTonesGridHeadBinding((BLConstraintLayout) rootView, ivTonesSetting, ivVipImg,
          tvToneName);
    }
    // Runs only after a break, and appends the resource name of the failing id to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTonesGridHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTonesGridHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from it without adding it.
    // The addView call below does the adding when requested.
    View root = inflater.inflate(R.layout.item_tones_grid_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
