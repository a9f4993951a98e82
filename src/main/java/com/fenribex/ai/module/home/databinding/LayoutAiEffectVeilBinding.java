/*
 * Binds the layout_ai_effect_veil layout, a VeilLayout root with ten required child views, into
 * one object of final fields. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * checks every child id before the constructor runs, so an instance exists only when all ten
 * children were found. Otherwise it throws a NullPointerException that names the missing id.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenribex.ai.module.home.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutAiEffectVeilBinding implements LayoutBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object as veilLayout because bind
   * casts the one root view for both.
   */
  private final VeilLayout rootView;

  public final VeilLayout veilLayout;

  public final View viewSku1;

  public final View viewSku10;

  public final View viewSku2;

  public final View viewSku3;

  public final View viewSku4;

  public final View viewSku5;

  public final View viewSku6;

  public final View viewSku7;

  public final View viewSku8;

  public final View viewSku9;

  private LayoutAiEffectVeilBinding(VeilLayout rootView, VeilLayout veilLayout,
      View viewSku1, View viewSku10, View viewSku2,
      View viewSku3, View viewSku4, View viewSku5,
      View viewSku6, View viewSku7, View viewSku8,
      View viewSku9) {
    this.rootView = rootView;
    this.veilLayout = veilLayout;
    this.viewSku1 = viewSku1;
    this.viewSku10 = viewSku10;
    this.viewSku2 = viewSku2;
    this.viewSku3 = viewSku3;
    this.viewSku4 = viewSku4;
    this.viewSku5 = viewSku5;
    this.viewSku6 = viewSku6;
    this.viewSku7 = viewSku7;
    this.viewSku8 = viewSku8;
    this.viewSku9 = viewSku9;
  }

  /**
   * Returns the inflated root, which callers must add to a hierarchy themselves when they inflated
   * without attaching.
   */
  @Override
  public VeilLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * nothing is added to a hierarchy.
   */
  public static LayoutAiEffectVeilBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns this layout's root rather than the
   * parent; the root is then added by hand when attachToParent is true, which requires a non-null
   * parent.
   */
  public static LayoutAiEffectVeilBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_ai_effect_veil, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LayoutAiEffectVeilBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-id message.
      VeilLayout veilLayout = (VeilLayout) rootView;

      id = R.id.viewSku1;
      View viewSku1 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku1 == null) {
        break missingId;
      }

      // Lookups follow the names' sort order, viewSku10 before viewSku2, so if both viewSku2 and
      // viewSku10 are absent the error names viewSku10.
      id = R.id.viewSku10;
      View viewSku10 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku10 == null) {
        break missingId;
      }

      id = R.id.viewSku2;
      View viewSku2 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku2 == null) {
        break missingId;
      }

      id = R.id.viewSku3;
      View viewSku3 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku3 == null) {
        break missingId;
      }

      id = R.id.viewSku4;
      View viewSku4 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku4 == null) {
        break missingId;
      }

      id = R.id.viewSku5;
      View viewSku5 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku5 == null) {
        break missingId;
      }

      id = R.id.viewSku6;
      View viewSku6 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku6 == null) {
        break missingId;
      }

      id = R.id.viewSku7;
      View viewSku7 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku7 == null) {
        break missingId;
      }

      id = R.id.viewSku8;
      View viewSku8 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku8 == null) {
        break missingId;
      }

      id = R.id.viewSku9;
      View viewSku9 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku9 == null) {
        break missingId;
      }

      return new LayoutAiEffectVeilBinding((VeilLayout) rootView, veilLayout, viewSku1, viewSku10,
          viewSku2, viewSku3, viewSku4, viewSku5, viewSku6, viewSku7, viewSku8, viewSku9);
    }
    // id still holds the last id tried, and getResourceName turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
