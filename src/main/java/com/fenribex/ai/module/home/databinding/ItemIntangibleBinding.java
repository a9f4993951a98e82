/*
 * Holds the views of item_intangible: a ConstraintLayout root and a RatioImageView from the
 * inspiration module's widget package. Inflation goes through bind, which resolves the image view
 * by ID. If the view is not in the tree, bind throws a NullPointerException with its resource
 * name.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.inspiration.widget.RatioImageView;

public final class ItemIntangibleBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView ivIntangible;

  private ItemIntangibleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView ivIntangible) {
    this.rootView = rootView;
    this.ivIntangible = ivIntangible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntangibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntangibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attaching makes the inflater use the parent only for the root's
    // layout params; the add, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.item_intangible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntangibleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIntangible;
      RatioImageView ivIntangible = ViewFinder.findChildViewById(rootView, id);
      if (ivIntangible == null) {
        break missingId;
      }

      // Only reached with a non-null ivIntangible; a root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new ItemIntangibleBinding((ConstraintLayout) rootView, ivIntangible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
