/*
 * Binds the layout_veil_home_ai_flow layout, a VeilLayout root with ten required child views
 * numbered 13 to 22, into a holder of final fields. Both inflate overloads inflate the layout and
 * call bind. bind casts the root, then checks each child id in order, and constructs the holder
 * only when every one is found. A missing child ends bind with a NullPointerException carrying the
 * resource name of the first id that failed.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenribex.ai.module.home.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilHomeAiFlowBinding implements LayoutBinding {
  /**
   * The root is kept twice, here for getRoot and again in veilLayout, both taken from the same
   * root view.
   */
  private final VeilLayout rootView;

  public final VeilLayout veilLayout;

  public final View viewSku13;

  public final View viewSku14;

  public final View viewSku15;

  public final View viewSku16;

  public final View viewSku17;

  public final View viewSku18;

  public final View viewSku19;

  public final View viewSku20;

  public final View viewSku21;

  public final View viewSku22;

  private LayoutVeilHomeAiFlowBinding(VeilLayout rootView,
      VeilLayout veilLayout, View viewSku13, View viewSku14,
      View viewSku15, View viewSku16, View viewSku17,
      View viewSku18, View viewSku19, View viewSku20,
      View viewSku21, View viewSku22) {
    this.rootView = rootView;
    this.veilLayout = veilLayout;
    this.viewSku13 = viewSku13;
    this.viewSku14 = viewSku14;
    this.viewSku15 = viewSku15;
    this.viewSku16 = viewSku16;
    this.viewSku17 = viewSku17;
    this.viewSku18 = viewSku18;
    this.viewSku19 = viewSku19;
    this.viewSku20 = viewSku20;
    this.viewSku21 = viewSku21;
    this.viewSku22 = viewSku22;
  }

  /**
   * Returns the VeilLayout itself, which callers must attach themselves when they used the
   * single-argument inflate.
   */
  @Override
  public VeilLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-specific layout params, and nothing is attached.
   */
  public static LayoutVeilHomeAiFlowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVeilHomeAiFlowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the call returns the VeilLayout rather than
    // the parent; a true flag then adds it by hand and requires a non-null parent.
    View view = inflater.inflate(R.layout.layout_veil_home_ai_flow, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LayoutVeilHomeAiFlowBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Casting before the lookups makes a root of another type fail with ClassCastException
      // before any missing child is reported.
      VeilLayout veilLayout = (VeilLayout) rootView;

      // Lookups run from viewSku13 up to viewSku22 in numeric order, so if viewSku15 and viewSku20
      // are both absent, the message names viewSku15.
      id = R.id.viewSku13;
      View viewSku13 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku13 == null) {
        break missingId;
      }

      id = R.id.viewSku14;
      View viewSku14 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku14 == null) {
        break missingId;
      }

      id = R.id.viewSku15;
      View viewSku15 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku15 == null) {
        break missingId;
      }

      id = R.id.viewSku16;
      View viewSku16 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku16 == null) {
        break missingId;
      }

      id = R.id.viewSku17;
      View viewSku17 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku17 == null) {
        break missingId;
      }

      id = R.id.viewSku18;
      View viewSku18 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku18 == null) {
        break missingId;
      }

      id = R.id.viewSku19;
      View viewSku19 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku19 == null) {
        break missingId;
      }

      id = R.id.viewSku20;
      View viewSku20 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku20 == null) {
        break missingId;
      }

      id = R.id.viewSku21;
      View viewSku21 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku21 == null) {
        break missingId;
      }

      id = R.id.viewSku22;
      View viewSku22 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku22 == null) {
        break missingId;
      }

      return new LayoutVeilHomeAiFlowBinding((VeilLayout) rootView, veilLayout, viewSku13, viewSku14,
          viewSku15, viewSku16, viewSku17, viewSku18, viewSku19, viewSku20, viewSku21, viewSku22);
    }
    // id still holds the last id tried; getResourceName expands it to a package:id/entry name for
    // the message, so a missing viewSku22 reports an entry named viewSku22.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
