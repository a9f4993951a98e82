/*
 * Inflates or wraps the task failed layout, whose root is a BLFrameLayout, and exposes that root
 * and its one required text child. inflate hands the inflated root to bind. bind throws with the
 * child's resource name if it cannot be found, so the private constructor only gets a non-null
 * view.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLFrameLayout;
import com.fenribex.ai.module.task.R;

public final class LayoutTaskFailedBinding implements LayoutBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvFailed;

  private LayoutTaskFailedBinding(@NonNull BLFrameLayout rootView,
      @NonNull AppCompatTextView tvFailed) {
    this.rootView = rootView;
    this.tvFailed = tvFailed;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing false here keeps the returned view the
    // layout root, and attachToParent then adds it to a parent that must be non-null.
    View root = inflater.inflate(R.layout.layout_task_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskFailedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tvFailed;
      AppCompatTextView tvFailed = ViewFinder.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      // The cast requires the layout root to be a BLFrameLayout, and it fails with
      // ClassCastException otherwise.
      return new LayoutTaskFailedBinding((BLFrameLayout) rootView, tvFailed);
    }
    // With a single lookup, this message always names tvFailed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
