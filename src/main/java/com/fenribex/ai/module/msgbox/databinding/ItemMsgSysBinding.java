/*
 * Binds the item_msg_sys layout to typed fields. Unlike most rows here, its root is a
 * LinearLayout, which getRoot returns with that type. The children are two image views, a
 * FrameLayout, three text views, a plain View and a BLConstraintLayout, and all of them are
 * required. inflate creates the row, and bind looks the children up in declaration order, throwing
 * a NullPointerException that names the first id not found.
 */
package com.fenribex.ai.module.msgbox.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.msgbox.R;

public final class ItemMsgSysBinding implements LayoutBinding {
  /**
   * Typed as LinearLayout, so both the cast in bind and the return type of getRoot depend on the
   * layout root being a LinearLayout.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView ivDel;

  public final AppCompatImageView ivLogo;

  public final FrameLayout layoutDel;

  public final AppCompatTextView tvContent;

  public final AppCompatTextView tvTime;

  public final AppCompatTextView tvTitle;

  public final View vNew;

  public final BLConstraintLayout viewForeground;

  private ItemMsgSysBinding(LinearLayout rootView, AppCompatImageView ivDel,
      AppCompatImageView ivLogo, FrameLayout layoutDel, AppCompatTextView tvContent,
      AppCompatTextView tvTime, AppCompatTextView tvTitle, View vNew,
      BLConstraintLayout viewForeground) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivLogo = ivLogo;
    this.layoutDel = layoutDel;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vNew = vNew;
    this.viewForeground = viewForeground;
  }

  public static ItemMsgSysBinding bind(View rootView) {
    int id;
    // Eight lookups run in a fixed order, from ivDel through viewForeground. If, say, tvTitle and
    // vNew are both absent, the block exits at tvTitle and the message names only that id.
    missingId: {
      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewFinder.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewFinder.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutDel;
      FrameLayout layoutDel = ViewFinder.findChildViewById(rootView, id);
      if (layoutDel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewFinder.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewFinder.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vNew;
      View vNew = ViewFinder.findChildViewById(rootView, id);
      if (vNew == null) {
        break missingId;
      }

      id = R.id.viewForeground;
      BLConstraintLayout viewForeground = ViewFinder.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Every view passed here was checked non-null above, so a returned binding never holds a
      // null view.
      return new ItemMsgSysBinding((LinearLayout) rootView, ivDel, ivLogo, layoutDel, tvContent,
          tvTime, tvTitle, vNew, viewForeground);
    }
    // id is only read here after a break, where it holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemMsgSysBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMsgSysBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the LinearLayout root.
    // attachToRoot stays false so the returned view is the row itself.
    View root = inflater.inflate(R.layout.item_msg_sys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
