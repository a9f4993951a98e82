/*
 * Wraps the item_task_preview layout, whose root is itself the only referenced view, an
 * AppCompatImageView. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or call bind on a view they already have; getRoot and ivPreview then
 * return the same image view.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenribex.ai.module.task.R;

public final class ItemTaskPreviewBinding implements LayoutBinding {
  private final AppCompatImageView rootView;

  public final AppCompatImageView ivPreview;

  private ItemTaskPreviewBinding(AppCompatImageView rootView, AppCompatImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  public static ItemTaskPreviewBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not an AppCompatImageView, and ivPreview
    // and rootView end up as the same object.
    AppCompatImageView ivPreview = (AppCompatImageView) view;
    return new ItemTaskPreviewBinding((AppCompatImageView) view, ivPreview);
  }

  public static ItemTaskPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public AppCompatImageView getRoot() {
    return rootView;
  }
}
