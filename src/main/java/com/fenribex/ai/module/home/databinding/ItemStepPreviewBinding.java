/*
 * Binds the item_step_preview layout, whose root is itself the only bound view, an
 * AppCompatImageView. No child lookup is made: bind casts the given root and stores it twice, as
 * rootView and as ivPreview.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenribex.ai.module.home.R;

public final class ItemStepPreviewBinding implements LayoutBinding {
  private final AppCompatImageView rootView;

  public final AppCompatImageView ivPreview;

  private ItemStepPreviewBinding(AppCompatImageView rootView,
      AppCompatImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  public AppCompatImageView getRoot() {
    return rootView;
  }

  public static ItemStepPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemStepPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_step_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemStepPreviewBinding bind(View rootView) {
    // Null is the only input checked here; a non-null view that is not an AppCompatImageView fails
    // at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView ivPreview = (AppCompatImageView) rootView;

    // rootView and ivPreview end up as the same object, so a change made through either field
    // affects the same view.
    return new ItemStepPreviewBinding((AppCompatImageView) rootView, ivPreview);
  }
}
