/*
 * Wraps the item_redraw_model layout and exposes its ModelsLayout child as modelsLayout. inflate
 * produces the root, and bind checks for that one required child, constructing the binding on
 * success and throwing a NullPointerException with the id's resource name on failure.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenribex.ai.module.photo.R;
import com.fenribex.ai.module.photo.widget.ModelsLayout;

public final class ItemRedrawModelBinding implements LayoutBinding {
  private final FrameLayout rootView;

  public final ModelsLayout modelsLayout;

  private ItemRedrawModelBinding(FrameLayout rootView, ModelsLayout modelsLayout) {
    this.rootView = rootView;
    this.modelsLayout = modelsLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add getRoot to a container itself.
   */
  public static ItemRedrawModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRedrawModelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_redraw_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRedrawModelBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.modelsLayout;
      ModelsLayout modelsLayout = ViewFinder.findChildViewById(rootView, id);
      if (modelsLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; for any other root type the cast fails with
      // ClassCastException, after the child lookup has already passed.
      return new ItemRedrawModelBinding((FrameLayout) rootView, modelsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
