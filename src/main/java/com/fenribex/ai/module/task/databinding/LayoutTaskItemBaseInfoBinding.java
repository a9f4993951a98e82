/*
 * Inflates or wraps the task item base info layout and exposes its ConstraintLayout root and six
 * required children: a logo image, a FlowLayout, a TaskFrameInfoView and three text views. Each
 * inflate overload returns through bind. bind resolves the children in order, leaving the last
 * attempted id in a local. When a lookup comes back null, it leaves the labeled block and throws
 * with that id's resource name, so only fully populated bindings are ever built.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.widget.FlowLayout;
import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.TaskFrameInfoView;

public final class LayoutTaskItemBaseInfoBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivModelLogo;

  @NonNull
  public final FlowLayout labelsView;

  @NonNull
  public final TaskFrameInfoView taskFrameInfoView;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvLeisureTag;

  @NonNull
  public final AppCompatTextView tvTaskType;

  /**
   * Private and called only from bind after all six lookups succeed. Every final field is
   * therefore non-null for the life of the binding.
   */
  private LayoutTaskItemBaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivModelLogo, @NonNull FlowLayout labelsView,
      @NonNull TaskFrameInfoView taskFrameInfoView, @NonNull AppCompatTextView tvCreateTime,
      @NonNull AppCompatTextView tvLeisureTag, @NonNull AppCompatTextView tvTaskType) {
    this.rootView = rootView;
    this.ivModelLogo = ivModelLogo;
    this.labelsView = labelsView;
    this.taskFrameInfoView = taskFrameInfoView;
    this.tvCreateTime = tvCreateTime;
    this.tvLeisureTag = tvLeisureTag;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskItemBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The result is a detached root whose layout
    // params the caller has to supply when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskItemBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself. The parent, if given,
    // only shapes layout params until addView below.
    View root = inflater.inflate(R.layout.layout_task_item_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskItemBaseInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivModelLogo;
      AppCompatImageView ivModelLogo = ViewFinder.findChildViewById(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.labelsView;
      FlowLayout labelsView = ViewFinder.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.taskFrameInfoView;
      TaskFrameInfoView taskFrameInfoView = ViewFinder.findChildViewById(rootView, id);
      if (taskFrameInfoView == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      AppCompatTextView tvCreateTime = ViewFinder.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvLeisureTag;
      AppCompatTextView tvLeisureTag = ViewFinder.findChildViewById(rootView, id);
      if (tvLeisureTag == null) {
        break missingId;
      }

      id = R.id.tvTaskType;
      AppCompatTextView tvTaskType = ViewFinder.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // This is reached only when all six lookups found a view. It still throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new LayoutTaskItemBaseInfoBinding((ConstraintLayout) rootView, ivModelLogo, labelsView,
          taskFrameInfoView, tvCreateTime, tvLeisureTag, tvTaskType);
    }
    // id holds the lookup that broke out. For example, if ivModelLogo, labelsView and
    // taskFrameInfoView are found but tvCreateTime is not, the message names tvCreateTime, and
    // tvLeisureTag and tvTaskType are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
