/*
 * Gives typed access to the title, subtitle, state text and container of the
 * view_redundant_toggle_card layout. Its inflate puts the layout's views straight into the given
 * parent and then binds that parent, so getRoot returns the caller's container rather than a new
 * view. bind throws an exception naming the first required child it cannot find.
 */
package com.fenribex.ai.module.attach.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenribex.ai.module.attach.R;

public final class ViewRedundantToggleCardBinding implements LayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout toggleCardRoot;

  @NonNull
  public final TextView toggleCardState;

  @NonNull
  public final TextView toggleCardSubtitle;

  @NonNull
  public final TextView toggleCardTitle;

  private ViewRedundantToggleCardBinding(@NonNull View rootView,
      @NonNull LinearLayout toggleCardRoot, @NonNull TextView toggleCardState,
      @NonNull TextView toggleCardSubtitle, @NonNull TextView toggleCardTitle) {
    this.rootView = rootView;
    this.toggleCardRoot = toggleCardRoot;
    this.toggleCardState = toggleCardState;
    this.toggleCardSubtitle = toggleCardSubtitle;
    this.toggleCardTitle = toggleCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedundantToggleCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be left out because the inflated views have no root of their own here; a
    // null parent fails at once with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not
    // needed.
    inflater.inflate(R.layout.view_redundant_toggle_card, parent);
    // Lookups run under parent, which may also hold other children; the binding's root is the
    // parent itself.
    return bind(parent);
  }

  @NonNull
  public static ViewRedundantToggleCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // If toggleCardState and toggleCardTitle are both absent, the state id is reported, because it
    // is checked first.
    missingId: {
      id = R.id.toggleCardRoot;
      LinearLayout toggleCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (toggleCardRoot == null) {
        break missingId;
      }

      id = R.id.toggleCardState;
      TextView toggleCardState = ViewBindings.findChildViewById(rootView, id);
      if (toggleCardState == null) {
        break missingId;
      }

      id = R.id.toggleCardSubtitle;
      TextView toggleCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleCardSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleCardTitle;
      TextView toggleCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleCardTitle == null) {
        break missingId;
      }

      return new ViewRedundantToggleCardBinding(rootView, toggleCardRoot, toggleCardState,
          toggleCardSubtitle, toggleCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
