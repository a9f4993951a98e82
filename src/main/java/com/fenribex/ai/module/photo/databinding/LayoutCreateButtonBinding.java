/*
 * Binds the layout_create_button views inside an existing parent instead of a root of its own.
 * inflate adds the layout's views directly into parent and then binds parent itself, so getRoot
 * returns the caller's container. bind requires tvConsumeCredits and tvCreate to be reachable from
 * that root and throws with the first missing id otherwise.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.photo.R;

public final class LayoutCreateButtonBinding implements LayoutBinding {
  private final View rootView;

  public final AppCompatTextView tvConsumeCredits;

  public final AppCompatTextView tvCreate;

  private LayoutCreateButtonBinding(View rootView, AppCompatTextView tvConsumeCredits,
      AppCompatTextView tvCreate) {
    this.rootView = rootView;
    this.tvConsumeCredits = tvConsumeCredits;
    this.tvCreate = tvCreate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutCreateButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches to parent, so a parent is required; null is rejected here
    // with the message "parent" before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_button, parent);
    return bind(parent);
  }

  public static LayoutCreateButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvConsumeCredits;
      AppCompatTextView tvConsumeCredits = ViewFinder.findChildViewById(rootView, id);
      if (tvConsumeCredits == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      AppCompatTextView tvCreate = ViewFinder.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // No cast is made, so the root is kept as a plain View and any container type is accepted.
      return new LayoutCreateButtonBinding(rootView, tvConsumeCredits, tvCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
