/*
 * Wraps the item_pop_opeact layout, a ConstraintLayout root with a single ImageView child exposed
 * as ivItemPop. Both inflate overloads route through bind, which throws with the id's resource
 * name if the image view is not found.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ItemPopOpeactBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivItemPop;

  private ItemPopOpeactBinding(ConstraintLayout rootView, ImageView ivItemPop) {
    this.rootView = rootView;
    this.ivItemPop = ivItemPop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPopOpeactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPopOpeactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here; attachment happens on the next lines and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_pop_opeact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPopOpeactBinding bind(View rootView) {
    int id;
    // With a single lookup, a break can only mean ivItemPop was absent, so id still holds
    // R.id.ivItemPop for the message.
    missingId: {
      id = R.id.ivItemPop;
      ImageView ivItemPop = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPop == null) {
        break missingId;
      }

      return new ItemPopOpeactBinding((ConstraintLayout) rootView, ivItemPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
