/*
 * Binds the item_effect_history layout, a FrameLayout root holding the image ivCover and the
 * BLTextView tvTagDemo, to typed fields. Every creation path ends in bind. bind looks up ivCover
 * before tvTagDemo and throws a NullPointerException naming the first absent id, so callers get
 * either both fields filled or no object at all.
 */
package com.fenribex.ai.module.effect.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.effect.R;

public final class ItemEffectHistoryBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final BLTextView tvTagDemo;

  private ItemEffectHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull BLTextView tvTagDemo) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTagDemo = tvTagDemo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view stays the layout root. addView below does any
    // attaching, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.item_effect_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectHistoryBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewFinder.find(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvTagDemo;
      BLTextView tvTagDemo = ViewFinder.find(rootView, id);
      if (tvTagDemo == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view. A root of any other type fails at this
      // cast.
      return new ItemEffectHistoryBinding((FrameLayout) rootView, ivCover, tvTagDemo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
