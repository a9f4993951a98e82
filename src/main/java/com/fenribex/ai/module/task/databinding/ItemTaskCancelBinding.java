/*
 * Binds the cancelled-task item, whose AdaptSizeLayout root doubles as aslCancel and holds a
 * content layout, an AnimatedWebpImageView, a second image and a text view. bind casts the root
 * first, then finds the four children by id in order. It builds the object only if each is
 * present; otherwise it throws naming the first missing id.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.AdaptSizeLayout;
import com.fenribex.ai.module.task.widget.AdaptSizeLinearLayout;

public final class ItemTaskCancelBinding implements LayoutBinding {
  private final AdaptSizeLayout rootView;

  /**
   * Not a separate child: it is the root view itself, the same object as getRoot.
   */
  public final AdaptSizeLayout aslCancel;

  public final AdaptSizeLinearLayout aslCancelContent;

  public final AnimatedWebpImageView ivCancel;

  public final AppCompatImageView ivCancelVideoDf;

  public final AppCompatTextView tvFailed;

  private ItemTaskCancelBinding(AdaptSizeLayout rootView, AdaptSizeLayout aslCancel,
      AdaptSizeLinearLayout aslCancelContent, AnimatedWebpImageView ivCancel,
      AppCompatImageView ivCancelVideoDf, AppCompatTextView tvFailed) {
    this.rootView = rootView;
    this.aslCancel = aslCancel;
    this.aslCancelContent = aslCancelContent;
    this.ivCancel = ivCancel;
    this.ivCancelVideoDf = ivCancelVideoDf;
    this.tvFailed = tvFailed;
  }

  @Override
  public AdaptSizeLayout getRoot() {
    return rootView;
  }

  public static ItemTaskCancelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskCancelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attached separately so bind's root-as-aslCancel cast applies to this layout's root; parent
    // must be non-null when attaching.
    View root = inflater.inflate(R.layout.item_task_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskCancelBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any child is checked. id is assigned before the first possible break, so the throw
      // below always has a value.
      AdaptSizeLayout aslCancel = (AdaptSizeLayout) rootView;

      id = R.id.aslCancelContent;
      AdaptSizeLinearLayout aslCancelContent = ViewFinder.findChildViewById(rootView, id);
      if (aslCancelContent == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      AnimatedWebpImageView ivCancel = ViewFinder.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivCancelVideoDf;
      AppCompatImageView ivCancelVideoDf = ViewFinder.findChildViewById(rootView, id);
      if (ivCancelVideoDf == null) {
        break missingId;
      }

      id = R.id.tvFailed;
      AppCompatTextView tvFailed = ViewFinder.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      return new ItemTaskCancelBinding((AdaptSizeLayout) rootView, aslCancel, aslCancelContent,
          ivCancel, ivCancelVideoDf, tvFailed);
    }
    // id is the last id tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
