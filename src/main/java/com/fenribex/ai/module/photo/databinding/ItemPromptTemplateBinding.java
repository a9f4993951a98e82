/*
 * Wraps the item_prompt_template layout and exposes ivRefresh and tvPrompt as fields. inflate
 * builds the view tree and passes its root to bind, and bind can also be called directly on a root
 * that was inflated elsewhere. Both views are required: if either lookup returns null, bind
 * reports the missing id by its resource name instead of returning a partial binding.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLFrameLayout;
import com.fenribex.ai.module.photo.R;

public final class ItemPromptTemplateBinding implements LayoutBinding {
  private final BLFrameLayout rootView;

  public final AppCompatImageView ivRefresh;

  public final AppCompatTextView tvPrompt;

  private ItemPromptTemplateBinding(BLFrameLayout rootView, AppCompatImageView ivRefresh,
      AppCompatTextView tvPrompt) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.tvPrompt = tvPrompt;
  }

  @Override
  public BLFrameLayout getRoot() {
    return rootView;
  }

  public static ItemPromptTemplateBinding inflate(LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's layout_* attributes from the
    // layout file are not resolved against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ItemPromptTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_prompt_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPromptTemplateBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivRefresh;
      AppCompatImageView ivRefresh = ViewFinder.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = ViewFinder.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // Casts to BLFrameLayout, so a root of any other type throws ClassCastException even when
      // both children are found.
      return new ItemPromptTemplateBinding((BLFrameLayout) rootView, ivRefresh, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
