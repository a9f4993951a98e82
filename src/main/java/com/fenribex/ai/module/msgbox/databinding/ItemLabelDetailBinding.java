/*
 * Binds the item_label_detail layout to typed fields: a ConstraintLayout row with a Barrier, two
 * BLTextViews, two image views and three text views. inflate creates the row from the layout and
 * passes it to bind. bind looks up each child by id in a fixed order and builds the binding only
 * once all eight are found. getRoot then returns the same ConstraintLayout that bind received.
 */
package com.fenribex.ai.module.msgbox.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.msgbox.R;

public final class ItemLabelDetailBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final BLTextView bltvFanActionBack;

  public final BLTextView bltvFanFollowAll;

  public final AppCompatImageView ivCover;

  public final AppCompatImageView ivFanAvatar;

  public final AppCompatTextView tvAction;

  public final AppCompatTextView tvFanName;

  public final AppCompatTextView tvTime;

  private ItemLabelDetailBinding(ConstraintLayout rootView, Barrier barrier,
      BLTextView bltvFanActionBack, BLTextView bltvFanFollowAll, AppCompatImageView ivCover,
      AppCompatImageView ivFanAvatar, AppCompatTextView tvAction, AppCompatTextView tvFanName,
      AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bltvFanActionBack = bltvFanActionBack;
    this.bltvFanFollowAll = bltvFanFollowAll;
    this.ivCover = ivCover;
    this.ivFanAvatar = ivFanAvatar;
    this.tvAction = tvAction;
    this.tvFanName = tvFanName;
    this.tvTime = tvTime;
  }

  public static ItemLabelDetailBinding bind(View rootView) {
    int id;
    // The ids are checked in declaration order, and the first null breaks out with id left at that
    // view. If both ivCover and tvTime are absent, the exception names ivCover only.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewFinder.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bltvFanActionBack;
      BLTextView bltvFanActionBack = ViewFinder.findChildViewById(rootView, id);
      if (bltvFanActionBack == null) {
        break missingId;
      }

      id = R.id.bltvFanFollowAll;
      BLTextView bltvFanFollowAll = ViewFinder.findChildViewById(rootView, id);
      if (bltvFanFollowAll == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewFinder.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivFanAvatar;
      AppCompatImageView ivFanAvatar = ViewFinder.findChildViewById(rootView, id);
      if (ivFanAvatar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      AppCompatTextView tvAction = ViewFinder.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvFanName;
      AppCompatTextView tvFanName = ViewFinder.findChildViewById(rootView, id);
      if (tvFanName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewFinder.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other root
      // type raises ClassCastException here rather than the missing-view error.
      return new ItemLabelDetailBinding((ConstraintLayout) rootView, barrier, bltvFanActionBack,
          bltvFanFollowAll, ivCover, ivFanAvatar, tvAction, tvFanName, tvTime);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message shows
    // a readable name, such as one ending in id/tvTime, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemLabelDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  public static ItemLabelDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the new row rather than the parent. The
    // parent still supplies layout params, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_label_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
