/*
 * Binds the item_no_more layout, a ConstraintLayout with two BLView children and one TextView, to
 * typed fields. inflate builds the view, and bind checks all three by id before returning the
 * binding, so the fields are never null on a returned object.
 */
package com.fenribex.ai.module.msgbox.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.msgbox.R;

public final class ItemNoMoreBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final BLView blViewL;

  public final BLView blViewR;

  /**
   * tvNoMore is a plain TextView rather than the AppCompatTextView used by the other rows, so
   * AppCompat-specific methods need a cast.
   */
  public final TextView tvNoMore;

  private ItemNoMoreBinding(ConstraintLayout rootView, BLView blViewL, BLView blViewR,
      TextView tvNoMore) {
    this.rootView = rootView;
    this.blViewL = blViewL;
    this.blViewR = blViewR;
    this.tvNoMore = tvNoMore;
  }

  public static ItemNoMoreBinding bind(View rootView) {
    int id;
    // blViewL is checked before blViewR, so when both are missing the exception names blViewL.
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

      return new ItemNoMoreBinding((ConstraintLayout) rootView, blViewL, blViewR, tvNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemNoMoreBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving it to the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  public static ItemNoMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
