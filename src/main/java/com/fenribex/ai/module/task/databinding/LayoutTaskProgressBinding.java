/*
 * Holds the views of a progress layout whose root is a BLConstraintLayout, with three required
 * children: a WebpImageView and two AppCompatTextViews. inflate creates the layout, and bind looks
 * up each child by id. The holder is built only when all three children are present; otherwise
 * bind throws with the first missing id's resource name.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.widget.WebpImageView;
import com.fenribex.ai.module.task.R;

public final class LayoutTaskProgressBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final WebpImageView ivProgress;

  @NonNull
  public final AppCompatTextView tvEstimatedTime;

  @NonNull
  public final AppCompatTextView tvProgressTips;

  private LayoutTaskProgressBinding(@NonNull BLConstraintLayout rootView,
      @NonNull WebpImageView ivProgress, @NonNull AppCompatTextView tvEstimatedTime,
      @NonNull AppCompatTextView tvProgressTips) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvProgressTips = tvProgressTips;
  }

  /**
   * Declared to return BLConstraintLayout, so callers get the root with that type without casting.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root picks up parent-based layout params;
    // when attachToParent is true it is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_task_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskProgressBinding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivProgress;
      WebpImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTime;
      AppCompatTextView tvEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTime == null) {
        break missingId;
      }

      id = R.id.tvProgressTips;
      AppCompatTextView tvProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTips == null) {
        break missingId;
      }

      // The root is cast to BLConstraintLayout; a layout whose root is another type makes this
      // throw ClassCastException even though all children were found.
      return new LayoutTaskProgressBinding((BLConstraintLayout) rootView, ivProgress,
          tvEstimatedTime, tvProgressTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
