/*
 * Wraps the item_task_works layout: a ConstraintLayout root with three required children, a
 * TaskFrameInfoView and the AppCompatTextViews tvStep and tvWorkType. bind looks them up one after
 * another through ViewFinder and returns a binding only when all three are found; otherwise one
 * shared failure path reports the missing view. The inflate overloads inflate the layout and
 * delegate to bind.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.TaskFrameInfoView;

public final class ItemTaskWorksBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final TaskFrameInfoView taskFrameInfoView;

  public final AppCompatTextView tvStep;

  public final AppCompatTextView tvWorkType;

  private ItemTaskWorksBinding(ConstraintLayout rootView, TaskFrameInfoView taskFrameInfoView,
      AppCompatTextView tvStep, AppCompatTextView tvWorkType) {
    this.rootView = rootView;
    this.taskFrameInfoView = taskFrameInfoView;
    this.tvStep = tvStep;
    this.tvWorkType = tvWorkType;
  }

  public static ItemTaskWorksBinding bind(View view) {
    // tmpId is overwritten just before each lookup, so when a lookup returns null it still holds
    // that view's id; for example, if taskFrameInfoView is found but tvStep is not, the exception
    // names tvStep and tvWorkType is never looked up.
    int tmpId = R.id.taskFrameInfoView;
    TaskFrameInfoView taskFrameInfoView = ViewFinder.findChildView(view, tmpId);
    if (taskFrameInfoView != null) {
      tmpId = R.id.tvStep;
      AppCompatTextView tvStep = ViewFinder.findChildView(view, tmpId);
      if (tvStep != null) {
        tmpId = R.id.tvWorkType;
        AppCompatTextView tvWorkType = ViewFinder.findChildView(view, tmpId);
        if (tvWorkType != null) {
          // The root is cast to ConstraintLayout only after all three children are found, so a
          // wrong root type shows up as ClassCastException, not as the missing-view error.
          return new ItemTaskWorksBinding((ConstraintLayout) view, taskFrameInfoView, tvStep, tvWorkType);
        }
      }
    }
    String missingId = view.getResources().getResourceName(tmpId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemTaskWorksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskWorksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_works, parent, false);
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
