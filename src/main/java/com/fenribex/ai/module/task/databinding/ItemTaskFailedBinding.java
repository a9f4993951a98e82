/*
 * Binds the failed-task item, whose AdaptSizeLayout root is also exposed as aslFailed and contains
 * one text view, tvFailed. inflate builds R.layout.item_task_failed and passes the root to bind.
 * bind casts the root, then looks up tvFailed and throws with that id's name if it is missing.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.AdaptSizeLayout;

public final class ItemTaskFailedBinding implements LayoutBinding {
  private final AdaptSizeLayout rootView;

  public final AdaptSizeLayout aslFailed;

  public final AppCompatTextView tvFailed;

  private ItemTaskFailedBinding(AdaptSizeLayout rootView, AdaptSizeLayout aslFailed,
      AppCompatTextView tvFailed) {
    this.rootView = rootView;
    this.aslFailed = aslFailed;
    this.tvFailed = tvFailed;
  }

  @Override
  public AdaptSizeLayout getRoot() {
    return rootView;
  }

  public static ItemTaskFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskFailedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params; pass a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskFailedBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast first, so a root of another type throws ClassCastException before the lookup;
      // aslFailed and rootView end up as the same object.
      AdaptSizeLayout aslFailed = (AdaptSizeLayout) rootView;

      id = R.id.tvFailed;
      AppCompatTextView tvFailed = ViewFinder.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      return new ItemTaskFailedBinding((AdaptSizeLayout) rootView, aslFailed, tvFailed);
    }
    // Only tvFailed can be missing here, so this always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
