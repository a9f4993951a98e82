/*
 * Holds the root LinearLayout of the item_picture_asset layout and no child views; inflate builds
 * the tree and bind wraps it.
 */
package com.luck.pictureselector.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.luck.pictureselector.R;

public final class ItemPictureAssetBinding implements LayoutBinding {
  private final LinearLayout rootView;

  private ItemPictureAssetBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPictureAssetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPictureAssetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with parent for its layout params and added to it only when
    // attachToParent is set.
    View view = inflater.inflate(R.layout.item_picture_asset, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ItemPictureAssetBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw.
    return new ItemPictureAssetBinding((LinearLayout) rootView);
  }
}
