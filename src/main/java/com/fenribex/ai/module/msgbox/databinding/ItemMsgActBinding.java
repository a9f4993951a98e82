/*
 * Binds the item_msg_act layout to typed fields: a ConstraintLayout holding an image, two text
 * views and a plain View named vNew. bind requires all four children and either returns the
 * binding or throws a NullPointerException naming the missing id. Both inflate overloads end in
 * bind.
 */
package com.fenribex.ai.module.msgbox.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.msgbox.R;

public final class ItemMsgActBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivAct;

  public final AppCompatTextView tvContent;

  public final AppCompatTextView tvTime;

  /**
   * vNew is held as a plain View, so callers can reach only View-level members on it, such as
   * visibility or background, without a cast.
   */
  public final View vNew;

  private ItemMsgActBinding(ConstraintLayout rootView, AppCompatImageView ivAct,
      AppCompatTextView tvContent, AppCompatTextView tvTime, View vNew) {
    this.rootView = rootView;
    this.ivAct = ivAct;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.vNew = vNew;
  }

  public static ItemMsgActBinding bind(View rootView) {
    int id;
    // Lookup order is ivAct, tvContent, tvTime, then vNew, and that order decides which id the
    // error names when several are absent.
    missingId: {
      id = R.id.ivAct;
      AppCompatImageView ivAct = ViewFinder.findChildViewById(rootView, id);
      if (ivAct == null) {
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

      id = R.id.vNew;
      View vNew = ViewFinder.findChildViewById(rootView, id);
      if (vNew == null) {
        break missingId;
      }

      return new ItemMsgActBinding((ConstraintLayout) rootView, ivAct, tvContent, tvTime, vNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemMsgActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMsgActBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_act, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly. The single-argument inflate never reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
