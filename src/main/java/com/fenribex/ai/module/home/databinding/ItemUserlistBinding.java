/*
 * Holds the views of the item_userlist layout: an avatar, name and count texts, two BLTextView
 * labels and a ConstraintLayout Barrier, all under a ConstraintLayout root. The inflate overloads
 * create the tree and pass it to bind, which fetches each view by id in a fixed order. A single
 * missing view aborts binding with a NullPointerException that names it, so a constructed binding
 * never holds a null field.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;

public final class ItemUserlistBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, yet bind still requires it, so removing it from
   * the layout makes bind throw.
   */
  public final Barrier barrier;

  public final BLTextView bltvFanActionBack;

  public final BLTextView bltvFanFollowAll;

  public final AppCompatImageView ivFanAvatar;

  public final AppCompatTextView tvFanCount;

  public final AppCompatTextView tvFanName;

  private ItemUserlistBinding(ConstraintLayout rootView, Barrier barrier,
      BLTextView bltvFanActionBack, BLTextView bltvFanFollowAll,
      AppCompatImageView ivFanAvatar, AppCompatTextView tvFanCount,
      AppCompatTextView tvFanName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bltvFanActionBack = bltvFanActionBack;
    this.bltvFanFollowAll = bltvFanFollowAll;
    this.ivFanAvatar = ivFanAvatar;
    this.tvFanCount = tvFanCount;
    this.tvFanName = tvFanName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemUserlistBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container, so no parent layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  public static ItemUserlistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_userlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUserlistBinding bind(View rootView) {
    int id;
    // The labelled block is left either by the return at its end or by a break, which jumps
    // straight to the throw with id set to the view that failed; e.g. a missing tvFanCount leaves
    // id as R.id.tvFanCount.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bltvFanActionBack;
      BLTextView bltvFanActionBack = ViewBindings.findChildViewById(rootView, id);
      if (bltvFanActionBack == null) {
        break missingId;
      }

      id = R.id.bltvFanFollowAll;
      BLTextView bltvFanFollowAll = ViewBindings.findChildViewById(rootView, id);
      if (bltvFanFollowAll == null) {
        break missingId;
      }

      id = R.id.ivFanAvatar;
      AppCompatImageView ivFanAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFanAvatar == null) {
        break missingId;
      }

      id = R.id.tvFanCount;
      AppCompatTextView tvFanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFanCount == null) {
        break missingId;
      }

      id = R.id.tvFanName;
      AppCompatTextView tvFanName = ViewBindings.findChildViewById(rootView, id);
      if (tvFanName == null) {
        break missingId;
      }

      return new ItemUserlistBinding((ConstraintLayout) rootView, barrier, bltvFanActionBack,
          bltvFanFollowAll, ivFanAvatar, tvFanCount, tvFanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses getResourceName, so it shows the id's full resource name rather than a bare
    // integer; the unchecked exception propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
