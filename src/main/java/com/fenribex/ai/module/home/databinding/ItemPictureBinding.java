/*
 * Binds the item_picture layout, rooted in a ConstraintLayout, to typed fields: two image views
 * and a nested binding for an included video-interaction layout. inflate creates the tree without
 * attaching it, optionally adds it to the parent, then calls bind. bind looks up each child in
 * turn and throws on the first one not found.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ItemPictureBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivBackground;

  public final ImageView ivPic;

  /**
   * Not a view but a binding over the included layout, built in bind from the view found at
   * R.id.layoutVideoInteract.
   */
  public final ViewVideoInteractBinding layoutVideoInteract;

  private ItemPictureBinding(ConstraintLayout rootView,
      AppCompatImageView ivBackground, ImageView ivPic,
      ViewVideoInteractBinding layoutVideoInteract) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivPic = ivPic;
    this.layoutVideoInteract = layoutVideoInteract;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPictureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPictureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPictureBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layoutVideoInteract;
      // Fetched as a plain View because only the include's root is needed here; the next step
      // wraps it in its own binding.
      View layoutVideoInteract = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoInteract == null) {
        break missingId;
      }
      // Runs only after the null check above; an exception thrown inside
      // ViewVideoInteractBinding.bind propagates straight out of this method and never reaches the
      // missingId message below.
      ViewVideoInteractBinding binding_layoutVideoInteract = ViewVideoInteractBinding.bind(layoutVideoInteract);

      return new ItemPictureBinding((ConstraintLayout) rootView, ivBackground, ivPic,
          binding_layoutVideoInteract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
