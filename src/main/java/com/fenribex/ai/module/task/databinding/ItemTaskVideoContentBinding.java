/*
 * Wraps the item_task_video_content layout, whose root is a NoTouchRecyclerView exposed both as
 * rvVideo and through getRoot. The inflate overloads create the view and delegate to bind, which
 * checks for null and casts without any child lookups.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenribex.ai.module.task.R;
import com.ws.libs.common.widget.NoTouchRecyclerView;

public final class ItemTaskVideoContentBinding implements LayoutBinding {
  private final NoTouchRecyclerView rootView;

  public final NoTouchRecyclerView rvVideo;

  private ItemTaskVideoContentBinding(NoTouchRecyclerView rootView, NoTouchRecyclerView rvVideo) {
    this.rootView = rootView;
    this.rvVideo = rvVideo;
  }

  public static ItemTaskVideoContentBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // rvVideo and rootView are the same object, and a root that is not a NoTouchRecyclerView fails
    // here with ClassCastException.
    NoTouchRecyclerView rvVideo = (NoTouchRecyclerView) view;
    return new ItemTaskVideoContentBinding((NoTouchRecyclerView) view, rvVideo);
  }

  public static ItemTaskVideoContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskVideoContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root rather than the
    // parent, so bind always receives the recycler view.
    View root = inflater.inflate(R.layout.item_task_video_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public NoTouchRecyclerView getRoot() {
    return rootView;
  }
}
