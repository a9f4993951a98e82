/*
 * Holds typed references to the views of the item_config_large_model layout: a check icon, a logo
 * and two text views. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each child by id and builds the object only if every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first id that was not found. The root ConstraintLayout
 * is returned by getRoot and is also exposed as modelSelectContainer.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.create.video.R;

public final class ItemConfigLargeModelBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivModelLogo;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child with this id.
   */
  @NonNull
  public final ConstraintLayout modelSelectContainer;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemConfigLargeModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivModelLogo,
      @NonNull ConstraintLayout modelSelectContainer, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivModelLogo = ivModelLogo;
    this.modelSelectContainer = modelSelectContainer;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigLargeModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, with no parent supplied, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigLargeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container, while
    // false keeps the root unattached until the explicit addView below.
    View root = inflater.inflate(R.layout.item_config_large_model, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigLargeModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id; checks run in
    // this order, so if both ivCheck and tvName are absent the error names ivCheck.
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivModelLogo;
      AppCompatImageView ivModelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      // Needs no lookup, but a root that is not a ConstraintLayout fails here with a
      // ClassCastException before tvDesc is checked.
      ConstraintLayout modelSelectContainer = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemConfigLargeModelBinding((ConstraintLayout) rootView, ivCheck, ivModelLogo,
          modelSelectContainer, tvDesc, tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
