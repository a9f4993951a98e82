/*
 * Wraps the item_task_unknown layout and exposes only its ConstraintLayout root, with no child
 * views looked up. The inflate overloads inflate the layout and pass it to bind, which only checks
 * for null and casts.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.task.R;

public final class ItemTaskUnknownBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  private ItemTaskUnknownBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public static ItemTaskUnknownBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type makes this cast throw ClassCastException, and nothing inside the
    // layout is checked.
    return new ItemTaskUnknownBinding((ConstraintLayout) view);
  }

  public static ItemTaskUnknownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskUnknownBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
