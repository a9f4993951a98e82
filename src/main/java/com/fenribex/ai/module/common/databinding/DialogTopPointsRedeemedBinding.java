/*
 * Binds the dialog_top_points_redeemed layout, whose root is a BLConstraintLayout, to typed fields
 * for a background view, three image views and two text views. inflate builds the tree and passes
 * its root to bind. bind looks up six child ids in order and throws a NullPointerException naming
 * the first one that comes back null. blContainer is never looked up, because it is the root
 * itself.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.R;

public final class DialogTopPointsRedeemedBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLView bgView;

  /**
   * Same object as rootView. bind fills it by casting the root, not through an id lookup.
   */
  @NonNull
  public final BLConstraintLayout blContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPointsIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTopPointsRedeemedBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView bgView, @NonNull BLConstraintLayout blContainer, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivPointsIcon,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.blContainer = blContainer;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivPointsIcon = ivPointsIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopPointsRedeemedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopPointsRedeemedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so a parent only supplies layout params. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_top_points_redeemed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopPointsRedeemedBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the error path, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.bgView;
      BLView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // No lookup and no null check: the container is the root, cast directly. A root that is not
      // a BLConstraintLayout throws ClassCastException here, after bgView has already been found.
      BLConstraintLayout blContainer = (BLConstraintLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPointsIcon;
      AppCompatImageView ivPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, and both casts yield the same
      // instance.
      return new DialogTopPointsRedeemedBinding((BLConstraintLayout) rootView, bgView,
          blContainer, ivBg, ivClose, ivPointsIcon, tvDesc, tvTitle);
    }
    // id still holds the last lookup attempted. For example, it is R.id.ivBg if bgView was found
    // and ivBg was not, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
