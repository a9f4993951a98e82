/*
 * Binds the item_tones row layout. The inflate methods build the view tree from that layout and
 * pass its root to bind. bind looks up seven child views by id and stores them, with the root, in
 * final fields. All construction goes through bind, so a returned instance has every reference
 * set, and a layout lacking any of those ids fails instead.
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

public final class ItemTonesBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLFrameLayout ivFrame;

  @NonNull
  public final BLImageView ivToneImg;

  @NonNull
  public final ImageView ivTonesError;

  @NonNull
  public final BLImageView ivTonesSetting;

  @NonNull
  public final ImageView ivVipImg;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvToneName;

  private ItemTonesBinding(@NonNull BLConstraintLayout rootView, @NonNull BLFrameLayout ivFrame,
      @NonNull BLImageView ivToneImg, @NonNull ImageView ivTonesError,
      @NonNull BLImageView ivTonesSetting, @NonNull ImageView ivVipImg,
      @NonNull LoadingView loadingView, @NonNull TextView tvToneName) {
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
   * Runs the seven lookups in a fixed order and breaks out at the first null. Only when all
   * succeed is the root cast and the instance built, so a root of another type passes the lookups
   * and then fails with ClassCastException.
   */
  @NonNull
  public static ItemTonesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that failed.
      // A missing loadingView, for example, leaves id at R.id.loadingView after five successful
      // lookups.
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
      BLImageView ivTonesSetting = ViewFinder.findChildViewById(rootView, id);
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

      return new ItemTonesBinding((BLConstraintLayout) rootView, ivFrame, ivToneImg, ivTonesError,
          ivTonesSetting, ivVipImg, loadingView, tvToneName);
    }
    // This line is reached only through a break, so id is set, and getResourceName gives the
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so that it only supplies layout parameters. Attaching
    // happens below, which keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_tones, parent, false);
    // A true flag requires a non-null parent. Because addView runs before bind, a missing child
    // view throws after the root has already joined the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
