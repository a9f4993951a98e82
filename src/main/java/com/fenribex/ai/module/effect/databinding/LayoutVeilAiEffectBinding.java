/*
 * Wraps the veil placeholder layout for an AI effect: a VeilLayout root containing one BLView
 * looked up by ID. The root is exposed twice, through getRoot and through effectVeilLayout.
 * inflate and bind follow the same path as the other bindings, with bind checking the single
 * child.
 */
package com.fenribex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.LayoutBinding;
import binding.ViewBindings;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.effect.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilAiEffectBinding implements LayoutBinding {
  @NonNull
  private final VeilLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final VeilLayout effectVeilLayout;

  @NonNull
  public final BLView item;

  private LayoutVeilAiEffectBinding(@NonNull VeilLayout rootView,
      @NonNull VeilLayout veilEffectLayout, @NonNull BLView item) {
    this.rootView = rootView;
    this.effectVeilLayout = veilEffectLayout;
    this.item = item;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilAiEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilAiEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here and attachment happens
    // through addView.
    View root = inflater.inflate(R.layout.layout_veil_ai_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilAiEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The root is cast before the child lookup, so a root that is not a VeilLayout raises
      // ClassCastException before any missing-ID check.
      VeilLayout veilEffectLayout = (VeilLayout) rootView;

      id = R.id.item;
      BLView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      return new LayoutVeilAiEffectBinding((VeilLayout) rootView, veilEffectLayout, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
