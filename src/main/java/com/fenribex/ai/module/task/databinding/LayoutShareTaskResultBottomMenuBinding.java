/*
 * Inflates or wraps the share result bottom menu layout and exposes its ConstraintLayout root and
 * one required CheckedTextView child. Both inflate overloads route through bind. bind looks up the
 * single child and throws with its resource name if it is absent, so a returned binding always has
 * a non-null button.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.task.R;

public final class LayoutShareTaskResultBottomMenuBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView btnPublish;

  private LayoutShareTaskResultBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView btnPublish) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareTaskResultBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareTaskResultBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that bind receives the layout root rather than the parent.
    // Attaching happens by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_task_result_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareTaskResultBottomMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnPublish;
      CheckedTextView btnPublish = ViewFinder.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      // There is only one lookup, so reaching here means btnPublish was found. The root must still
      // be a ConstraintLayout for the cast to succeed.
      return new LayoutShareTaskResultBottomMenuBinding((ConstraintLayout) rootView, btnPublish);
    }
    // id can only be R.id.btnPublish here, since it is the sole lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
