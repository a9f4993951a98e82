/*
 * Wraps the item_task_progress layout: an AdaptSizeLayout root holding a required WebpImageView
 * with id ivProgress. bind casts the root, looks up the image through ViewFinder and stops if it
 * is absent; the inflate overloads inflate the layout and hand the root to bind. aslProgress and
 * getRoot return the same root object.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenribex.ai.module.common.widget.WebpImageView;
import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.AdaptSizeLayout;

public final class ItemTaskProgressBinding implements LayoutBinding {
  private final AdaptSizeLayout rootView;

  public final AdaptSizeLayout aslProgress;

  public final WebpImageView ivProgress;

  private ItemTaskProgressBinding(AdaptSizeLayout rootView, AdaptSizeLayout aslProgress,
      WebpImageView ivProgress) {
    this.rootView = rootView;
    this.aslProgress = aslProgress;
    this.ivProgress = ivProgress;
  }

  public static ItemTaskProgressBinding bind(View view) {
    AdaptSizeLayout aslProgress = (AdaptSizeLayout) view;
    int id = R.id.ivProgress;
    WebpImageView ivProgress = ViewFinder.findChildView(view, id);
    if (ivProgress == null) {
        // The message carries the full resource name from Resources.getResourceName instead of the
        // raw integer, so the exception names ivProgress directly.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemTaskProgressBinding((AdaptSizeLayout) view, aslProgress, ivProgress);
  }

  public static ItemTaskProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so a non-null parent only supplies layout params; attaching is done
    // by addView, so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_task_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public AdaptSizeLayout getRoot() {
    return rootView;
  }
}
