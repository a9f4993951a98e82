/*
 * Binds the item_tones_grid layout with the same seven ids and field names as ItemTonesBinding.
 * Among the Java types, only ivTonesSetting differs: it is a plain ImageView here. inflate reads
 * the layout and calls bind, which checks every id before casting the root to BLConstraintLayout
 * and constructing the instance.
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
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.audio.R;
import com.ws.libs.common.widget.LoadingView;

public final class ItemTonesGridBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLFrameLayout ivFrame;

  @NonNull
  public final BLImageView ivToneImg;

  @NonNull
  public final ImageView ivTonesError;

  /**
   * Declared as ImageView rather than BLImageView, so callers get only the ImageView API on this
   * field.
   */
  @NonNull
  public final ImageView ivTonesSetting;

  @NonNull
  public final ImageView ivVipImg;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvToneName;

  private ItemTonesGridBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLFrameLayout ivFrame, @NonNull BLImageView ivToneImg,
      @NonNull ImageView ivTonesError, @NonNull ImageView ivTonesSetting,
      @NonNull ImageView ivVipImg, @NonNull LoadingView loadingView,
      @NonNull TextView tvToneName) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.ivToneImg = ivToneImg;
    this.ivTonesError = ivTonesError;
    this.ivTonesSetting = ivTonesSetting;
    this.ivVipImg = ivVipImg;
    this.loadingView = loadingView;
    this.tvToneName = tvToneName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Breaks out of the labeled block at the first null lookup, leaving id at the view that failed.
   * For example, if ivTonesError is absent, the lookups for ivFrame and ivToneImg pass, id holds
   * R.id.ivTonesError, and the message names that id.
   */
  @NonNull
  public static ItemTonesGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivFrame;
      BLFrameLayout ivFrame = ViewFinder.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivToneImg;
      BLImageView ivToneImg = ViewFinder.findChildViewById(rootView, id);
      if (ivToneImg == null) {
        break missingId;
      }

      id = R.id.ivTonesError;
      ImageView ivTonesError = ViewFinder.findChildViewById(rootView, id);
      if (ivTonesError == null) {
        break missingId;
      }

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

      id = R.id.loadingView;
      LoadingView loadingView = ViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvToneName;
      TextView tvToneName = ViewFinder.findChildViewById(rootView, id);
      if (tvToneName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every argument is non-null, as the
      // constructor's annotations state.
      return new ItemTonesGridBinding((BLConstraintLayout) rootView, ivFrame, ivToneImg,
          ivTonesError, ivTonesSetting, ivVipImg, loadingView, tvToneName);
    }
    // The exception is a NullPointerException carrying the resource name, for example one ending
    // in id/ivTonesError, so the absent view can be identified from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTonesGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTonesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that the layout root is returned. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_tones_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
