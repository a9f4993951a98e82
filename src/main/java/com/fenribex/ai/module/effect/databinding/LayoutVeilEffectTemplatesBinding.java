/*
 * Wraps the veil placeholder layout for effect templates: a VeilLayout root with seven child
 * views, item1 through item7, looked up by ID and kept as plain View fields. inflate builds the
 * tree and hands its root to bind. bind resolves the children in numeric order and reports the
 * first absent one by name. The root is exposed both by getRoot and by templatesVeilLayout.
 */
package com.fenribex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.LayoutBinding;
import binding.ViewBindings;

import com.fenribex.ai.module.effect.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilEffectTemplatesBinding implements LayoutBinding {
  @NonNull
  private final VeilLayout rootView;

  /**
   * The seven items are typed as plain View, so bind checks no widget type for them.
   */
  @NonNull
  public final View item1;

  @NonNull
  public final View item2;

  @NonNull
  public final View item3;

  @NonNull
  public final View item4;

  @NonNull
  public final View item5;

  @NonNull
  public final View item6;

  @NonNull
  public final View item7;

  /**
   * Refers to the same object as rootView, taken from the root passed to bind.
   */
  @NonNull
  public final VeilLayout templatesVeilLayout;

  private LayoutVeilEffectTemplatesBinding(@NonNull VeilLayout rootView, @NonNull View item1,
      @NonNull View item2, @NonNull View item3, @NonNull View item4, @NonNull View item5,
      @NonNull View item6, @NonNull View item7, @NonNull VeilLayout templatesVeilLayout) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.templatesVeilLayout = templatesVeilLayout;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilEffectTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilEffectTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_veil_effect_templates, parent, false);
    // Setting attachToParent with a null parent would fail at addView, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilEffectTemplatesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // With item3 and item6 both missing, the walk stops at item3 and only that ID appears in the
    // exception. The later items are not looked up.
    missingId: {
      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      View item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view error.
      VeilLayout templatesVeilLayout = (VeilLayout) rootView;

      return new LayoutVeilEffectTemplatesBinding((VeilLayout) rootView, item1, item2, item3, item4,
          item5, item6, item7, templatesVeilLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
