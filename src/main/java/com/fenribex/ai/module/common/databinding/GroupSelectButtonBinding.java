/*
 * Binds the group_select_button layout, a ConstraintLayout root that holds a GridLayout and a
 * title TextView, to two typed fields. inflate creates the tree and hands its root to bind. bind
 * resolves llButtonGroup and then tvTextTitle, and throws a NullPointerException carrying the
 * resource name of whichever is missing first.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.R;

public final class GroupSelectButtonBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout llButtonGroup;

  @NonNull
  public final TextView tvTextTitle;

  /**
   * Private, so only bind creates instances, and only after both lookups returned non-null views.
   */
  private GroupSelectButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridLayout llButtonGroup, @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.llButtonGroup = llButtonGroup;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSelectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSelectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so a parent only supplies layout params. Attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.group_select_button, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSelectButtonBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path, with id still naming the view that failed.
    missingId: {
      id = R.id.llButtonGroup;
      GridLayout llButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (llButtonGroup == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after both
      // children were found.
      return new GroupSelectButtonBinding((ConstraintLayout) rootView, llButtonGroup, tvTextTitle);
    }
    // Example: if llButtonGroup resolves but tvTextTitle does not, id is R.id.tvTextTitle, and its
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
