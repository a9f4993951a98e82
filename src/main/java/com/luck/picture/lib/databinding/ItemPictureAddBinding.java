/*
 * Wraps the item_picture_add layout, whose only referenced view is its SquareRelativeLayout root,
 * and both inflate overloads end in bind.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class ItemPictureAddBinding implements LayoutBinding {
  private final SquareRelativeLayout rootView;

  private ItemPictureAddBinding(SquareRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPictureAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPictureAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching, so the layout's own root is returned. addView
    // attaches it when asked, which requires a non-null parent.
    View view = inflater.inflate(R.layout.item_picture_add, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ItemPictureAddBinding bind(View rootView) {
    // A null root is rejected with an NPE that names the argument. A root of any other type fails
    // at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPictureAddBinding((SquareRelativeLayout) rootView);
  }
}
