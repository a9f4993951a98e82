/*
 * Wraps the item_task_photo_content layout, whose root is itself the NoTouchRecyclerView exposed
 * as rvPhotos. No child lookup is needed: bind only checks for null and casts, so both fields
 * refer to the same view.
 */
package com.fenribex.ai.module.task.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.task.R;
import com.ws.libs.common.widget.NoTouchRecyclerView;

public final class ItemTaskPhotoContentBinding implements ViewBinding {
  @NonNull
  private final NoTouchRecyclerView rootView;

  @NonNull
  public final NoTouchRecyclerView rvPhotos;

  private ItemTaskPhotoContentBinding(@NonNull NoTouchRecyclerView rootView,
      @NonNull NoTouchRecyclerView rvPhotos) {
    this.rootView = rootView;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public NoTouchRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskPhotoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskPhotoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_photo_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskPhotoContentBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into an exception labelled rootView rather than
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a NoTouchRecyclerView; any other view type fails this cast with a
    // ClassCastException.
    NoTouchRecyclerView rvPhotos = (NoTouchRecyclerView) rootView;

    return new ItemTaskPhotoContentBinding((NoTouchRecyclerView) rootView, rvPhotos);
  }
}
