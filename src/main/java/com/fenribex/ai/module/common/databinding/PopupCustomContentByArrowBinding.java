/*
 * Binds the popup_custom_content_by_arrow layout, whose ConstraintLayout root holds a FrameLayout
 * content container and two arrow images. inflate builds the view tree and bind resolves the three
 * children by id into final fields. A missing child stops binding with an exception, so a returned
 * instance always has every field set.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.R;

public final class PopupCustomContentByArrowBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivDownArrow;

  private PopupCustomContentByArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContentContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivDownArrow) {
    this.rootView = rootView;
    this.flContentContainer = flContentContainer;
    this.ivArrow = ivArrow;
    this.ivDownArrow = ivDownArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCustomContentByArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving layout params of the root unresolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomContentByArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the same root object is bound whether or
    // not it is attached.
    View root = inflater.inflate(R.layout.popup_custom_content_by_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomContentByArrowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null jumps past the constructor call, and id then
    // names the view to report.
    missingId: {
      id = R.id.flContentContainer;
      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDownArrow;
      AppCompatImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a ConstraintLayout; a view of another type fails here
      // with ClassCastException.
      return new PopupCustomContentByArrowBinding((ConstraintLayout) rootView, flContentContainer,
          ivArrow, ivDownArrow);
    }
    // Reached only from a break, with id holding the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
