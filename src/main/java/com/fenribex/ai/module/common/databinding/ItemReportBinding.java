/*
 * Binds the item_report layout, whose ConstraintLayout root must contain one BLTextView. bind
 * returns an instance holding both, or throws when that child is absent.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.R;

public final class ItemReportBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvTag;

  private ItemReportBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is attached by parent.addView
   * after being inflated with attach false.
   */
  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      id = R.id.tvTag;
      BLTextView tvTag = ViewFinder.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // With a single child the labelled block has one exit. Finding tvTag leads here; not finding
      // it breaks to the throw with id equal to R.id.tvTag.
      return new ItemReportBinding((ConstraintLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
