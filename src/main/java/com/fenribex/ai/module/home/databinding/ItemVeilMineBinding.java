/*
 * Binds the item_veil_mine layout, which exposes no child views, so the binding holds only the
 * root as a plain View. inflate creates the tree, and bind wraps it after a null check.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenribex.ai.module.home.R;

public final class ItemVeilMineBinding implements LayoutBinding {
  private final View rootView;

  private ItemVeilMineBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemVeilMineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVeilMineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_veil_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ids are looked up, so null is the only input rejected; any view type is accepted as the
   * root.
   */
  public static ItemVeilMineBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemVeilMineBinding(rootView);
  }
}
