/*
 * Wraps a result info menu layout in a holder with its ConstraintLayout root and four required
 * children: a RectIndicator, a FlowLayout, a TaskFrameInfoView and a plain View. Inflating goes
 * through bind, which looks up each child by id under the root. Bind builds the holder when all
 * four children exist and otherwise throws, naming the first missing one.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.widget.FlowLayout;
import com.fenribex.ai.module.common.widget.RectIndicator;
import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.TaskFrameInfoView;

public final class LayoutTaskResultInfoMenuBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectIndicator indicator;

  @NonNull
  public final FlowLayout labelsLayout;

  @NonNull
  public final TaskFrameInfoView taskFrameInfoView;

  /**
   * Typed only as View, so this field offers callers nothing beyond the base View class.
   */
  @NonNull
  public final View view;

  private LayoutTaskResultInfoMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RectIndicator indicator, @NonNull FlowLayout labelsLayout,
      @NonNull TaskFrameInfoView taskFrameInfoView, @NonNull View view) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.labelsLayout = labelsLayout;
    this.taskFrameInfoView = taskFrameInfoView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskResultInfoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller is then responsible for placing
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskResultInfoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_task_result_info_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskResultInfoMenuBinding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be named in the exception.
    int id;
    // The ids are tried in the order indicator, labelsLayout, taskFrameInfoView, view; the first
    // null exits the labeled block with id still set to that view's id.
    missingId: {
      id = R.id.indicator;
      RectIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.labelsLayout;
      FlowLayout labelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = R.id.taskFrameInfoView;
      TaskFrameInfoView taskFrameInfoView = ViewBindings.findChildViewById(rootView, id);
      if (taskFrameInfoView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutTaskResultInfoMenuBinding((ConstraintLayout) rootView, indicator,
          labelsLayout, taskFrameInfoView, view);
    }
    // Resolving the name here, after the block, means the cost of the lookup is paid only on
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
