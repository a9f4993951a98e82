/*
 * Binds the agent content layout, whose root NoTouchRecyclerView is also the rvAgent view, so bind
 * needs no id lookup. inflate builds R.layout.item_task_agent_content and forwards to bind. bind
 * rejects a null root, casts it once, and stores the same instance in both fields.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenribex.ai.module.task.R;
import com.ws.libs.common.widget.NoTouchRecyclerView;

public final class ItemTaskAgentContentBinding implements LayoutBinding {
  private final NoTouchRecyclerView rootView;

  public final NoTouchRecyclerView rvAgent;

  private ItemTaskAgentContentBinding(NoTouchRecyclerView rootView, NoTouchRecyclerView rvAgent) {
    this.rootView = rootView;
    this.rvAgent = rvAgent;
  }

  @Override
  public NoTouchRecyclerView getRoot() {
    return rootView;
  }

  public static ItemTaskAgentContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskAgentContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_agent_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskAgentContentBinding bind(View rootView) {
    // Needed because casting null succeeds in Java; without this check a null root would be stored
    // in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NoTouchRecyclerView rvAgent = (NoTouchRecyclerView) rootView;

    return new ItemTaskAgentContentBinding((NoTouchRecyclerView) rootView, rvAgent);
  }
}
