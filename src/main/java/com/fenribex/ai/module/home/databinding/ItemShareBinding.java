/*
 * Gives typed access to the item_share layout: an icon image and a name text inside a
 * ConstraintLayout root. Instances come only from bind, either called directly or after inflate
 * creates the view tree. bind requires both children and reports the first missing one by its
 * resource name.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ItemShareBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvName;

  private ItemShareBinding(ConstraintLayout rootView,
      AppCompatImageView ivIcon, AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemShareBinding inflate(LayoutInflater inflater) {
    // Overload with no parent: the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ItemShareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemShareBinding bind(View rootView) {
    int id;
    // ivIcon is checked before tvName, so when both are missing the exception names ivIcon.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails with
      // ClassCastException even when both children exist.
      return new ItemShareBinding((ConstraintLayout) rootView, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
