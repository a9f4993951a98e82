/*
 * Wraps the item_recent_view layout, whose root is itself an ItemGridImageView and which exposes
 * no other child views; both inflate overloads end in bind.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.R;
import com.luck.picture.lib.adapter.holder.ItemGridImageView;

public final class ItemRecentViewBinding implements LayoutBinding {
  private final ItemGridImageView rootView;

  private ItemRecentViewBinding(ItemGridImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ItemGridImageView getRoot() {
    return rootView;
  }

  public static ItemRecentViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecentViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A parent, if given, supplies layout params only. Attachment happens through addView, so the
    // returned root is the inflated view rather than the parent.
    View view = inflater.inflate(R.layout.item_recent_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ItemRecentViewBinding bind(View rootView) {
    // The explicit null check makes a missing root fail with a named NPE before the cast. A root
    // that is not an ItemGridImageView throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecentViewBinding((ItemGridImageView) rootView);
  }
}
