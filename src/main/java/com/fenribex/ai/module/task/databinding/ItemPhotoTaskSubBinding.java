/*
 * Binds a layout whose root is itself the only view, a RatioImageView, so no child lookups are
 * needed. bind checks for null, casts the root, and stores the same object as both the root and
 * ivPhoto.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.RatioImageView;

public final class ItemPhotoTaskSubBinding implements LayoutBinding {
  private final RatioImageView rootView;

  public final RatioImageView ivPhoto;

  private ItemPhotoTaskSubBinding(RatioImageView rootView, RatioImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  public RatioImageView getRoot() {
    return rootView;
  }

  public static ItemPhotoTaskSubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPhotoTaskSubBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_task_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhotoTaskSubBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivPhoto and rootView are one object, so changes through either field affect the same view. A
    // root of another type throws ClassCastException here.
    RatioImageView ivPhoto = (RatioImageView) rootView;

    return new ItemPhotoTaskSubBinding((RatioImageView) rootView, ivPhoto);
  }
}
