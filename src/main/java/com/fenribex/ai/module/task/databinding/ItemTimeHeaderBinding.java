/*
 * Wraps the item_time_header layout: a ConstraintLayout root containing one required TextView,
 * tvCreationTime. bind looks that view up through ViewFinder and throws if it is absent; the
 * inflate overloads inflate the layout unattached, optionally add it to the parent, and then call
 * bind.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.task.R;

public final class ItemTimeHeaderBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final TextView tvCreationTime;

  private ItemTimeHeaderBinding(ConstraintLayout rootView, TextView tvCreationTime) {
    this.rootView = rootView;
    this.tvCreationTime = tvCreationTime;
  }

  public static ItemTimeHeaderBinding bind(View view) {
    int id = R.id.tvCreationTime;
    TextView tvCreationTime = ViewFinder.findChildView(view, id);
    // A missing tvCreationTime stops binding with a NullPointerException that gives its full
    // resource name; the root cast below runs only once the text view has been found.
    if (tvCreationTime == null) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemTimeHeaderBinding((ConstraintLayout) view, tvCreationTime);
  }

  public static ItemTimeHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTimeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_header, parent, false);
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
