/*
 * Binds the item_msg_ivlabel layout, a ConstraintLayout with one image view and two text views, to
 * typed fields. Besides standalone inflation, ViewMsgsysHeaderBinding calls bind on three included
 * copies of this layout (item_follow, item_like and item_use), so each copy must contain ivTag,
 * tvLabel and tvTag.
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

public final class ItemMsgIvlabelBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivTag;

  public final AppCompatTextView tvLabel;

  public final AppCompatTextView tvTag;

  private ItemMsgIvlabelBinding(ConstraintLayout rootView, AppCompatImageView ivTag,
      AppCompatTextView tvLabel, AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvLabel = tvLabel;
    this.tvTag = tvTag;
  }

  public static ItemMsgIvlabelBinding bind(View rootView) {
    int id;
    // A copy lacking one of these ids makes bind throw from inside the header's bind. The message
    // then names the inner id, such as tvTag, rather than the include's id.
    missingId: {
      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewFinder.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTag;
      AppCompatTextView tvTag = ViewFinder.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Because of the ConstraintLayout cast, each included copy's root must also be a
      // ConstraintLayout.
      return new ItemMsgIvlabelBinding((ConstraintLayout) rootView, ivTag, tvLabel, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemMsgIvlabelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMsgIvlabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_ivlabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a binding failure leaves the row already attached to parent.
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
