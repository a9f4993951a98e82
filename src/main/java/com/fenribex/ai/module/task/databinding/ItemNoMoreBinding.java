/*
 * Binds the list footer: inflate builds R.layout.item_no_more, and bind collects its two side
 * views and its text view by id, in that order. Binding fails with an exception naming the first
 * id not found, and the root must be a ConstraintLayout.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.task.R;

public final class ItemNoMoreBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final BLView blViewL;

  public final BLView blViewR;

  public final TextView tvNoMore;

  private ItemNoMoreBinding(ConstraintLayout rootView, BLView blViewL, BLView blViewR,
      TextView tvNoMore) {
    this.rootView = rootView;
    this.blViewL = blViewL;
    this.blViewR = blViewR;
    this.tvNoMore = tvNoMore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemNoMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNoMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching after inflation, not through the inflater, keeps root as the layout's own root
    // view, which bind expects. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNoMoreBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.blViewL;
      BLView blViewL = ViewFinder.findChildViewById(rootView, id);
      if (blViewL == null) {
        break missingId;
      }

      id = R.id.blViewR;
      BLView blViewR = ViewFinder.findChildViewById(rootView, id);
      if (blViewR == null) {
        break missingId;
      }

      id = R.id.tvNoMore;
      TextView tvNoMore = ViewFinder.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemNoMoreBinding((ConstraintLayout) rootView, blViewL, blViewR, tvNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
