/*
 * Binds the layout_veil_home_hot resource. inflate creates the tree, and bind casts its root to
 * VeilLayout and then looks up six children, viewSku1 to viewSku6, by id in that order. All six
 * must be present. The first null lookup ends the block and is reported as a NullPointerException
 * carrying the resource name; otherwise one immutable binding holds the root and every child.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.home.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilHomeHotBinding implements LayoutBinding {
  /**
   * The same VeilLayout as veilLayout, reached by callers only through getRoot.
   */
  @NonNull
  private final VeilLayout rootView;

  @NonNull
  public final VeilLayout veilLayout;

  @NonNull
  public final View viewSku1;

  @NonNull
  public final View viewSku2;

  @NonNull
  public final View viewSku3;

  @NonNull
  public final View viewSku4;

  @NonNull
  public final View viewSku5;

  @NonNull
  public final View viewSku6;

  /**
   * Called only from bind, once all six children are non-null.
   */
  private LayoutVeilHomeHotBinding(@NonNull VeilLayout rootView, @NonNull VeilLayout veilLayout,
      @NonNull View viewSku1, @NonNull View viewSku2, @NonNull View viewSku3, @NonNull View viewSku4,
      @NonNull View viewSku5, @NonNull View viewSku6) {
    this.rootView = rootView;
    this.veilLayout = veilLayout;
    this.viewSku1 = viewSku1;
    this.viewSku2 = viewSku2;
    this.viewSku3 = viewSku3;
    this.viewSku4 = viewSku4;
    this.viewSku5 = viewSku5;
    this.viewSku6 = viewSku6;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned detached and without container layout
   * params.
   */
  @NonNull
  public static LayoutVeilHomeHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only sets layout params during inflation. Adding to it is a separate step and
   * needs parent to be non-null.
   */
  @NonNull
  public static LayoutVeilHomeHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_veil_home_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilHomeHotBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id left in "id".
    int id;
    // For example, if viewSku3 is missing, id is left at R.id.viewSku3 and viewSku4 to viewSku6
    // are never looked up.
    missingId: {
      // This cast runs first, so a root of any other type throws ClassCastException before any
      // child is checked.
      VeilLayout veilLayout = (VeilLayout) rootView;

      id = R.id.viewSku1;
      View viewSku1 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku1 == null) {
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

      return new LayoutVeilHomeHotBinding((VeilLayout) rootView, veilLayout, viewSku1, viewSku2,
          viewSku3, viewSku4, viewSku5, viewSku6);
    }
    // id is the value set just before the failing lookup; its resource name makes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
