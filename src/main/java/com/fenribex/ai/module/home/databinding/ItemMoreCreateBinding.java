/*
 * Holds typed references to the views of the item_more_create layout, whose root is a
 * LinearLayout. Callers either use one of the two inflate overloads, which both end in bind, or
 * pass an already inflated view to bind directly. bind resolves eight child views in a fixed order
 * and builds the object only when every one is found; otherwise it throws, naming the first absent
 * id. The fields are final and set once in the private constructor, so a binding always points at
 * one view tree.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.ExpandableTextView2;
import com.fenribex.ai.module.common.widget.FlowLayout;
import com.fenribex.ai.module.home.R;

public final class ItemMoreCreateBinding implements LayoutBinding {
  /**
   * Kept private and exposed through getRoot; it is the view given to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final FlowLayout flLabels;

  public final FrameLayout flReferList;

  public final AppCompatImageView ivFrame;

  public final AppCompatImageView ivFrameTail;

  public final BLTextView tvMore;

  public final ExpandableTextView2 tvPrompt;

  public final AppCompatTextView tvStepName;

  public final View vLine;

  private ItemMoreCreateBinding(LinearLayout rootView, FlowLayout flLabels,
      FrameLayout flReferList, AppCompatImageView ivFrame,
      AppCompatImageView ivFrameTail, BLTextView tvMore,
      ExpandableTextView2 tvPrompt, AppCompatTextView tvStepName,
      View vLine) {
    this.rootView = rootView;
    this.flLabels = flLabels;
    this.flReferList = flReferList;
    this.ivFrame = ivFrame;
    this.ivFrameTail = ivFrameTail;
    this.tvMore = tvMore;
    this.tvPrompt = tvPrompt;
    this.tvStepName = tvStepName;
    this.vLine = vLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMoreCreateBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ItemMoreCreateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below lets a non-null parent still supply layout params
    // while the caller's flag alone decides attachment; a true flag needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_more_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMoreCreateBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first view that came
    // back null; e.g. if ivFrame is absent, id holds R.id.ivFrame and the later five lookups never
    // run.
    missingId: {
      id = R.id.flLabels;
      FlowLayout flLabels = ViewBindings.findChildViewById(rootView, id);
      if (flLabels == null) {
        break missingId;
      }

      id = R.id.flReferList;
      FrameLayout flReferList = ViewBindings.findChildViewById(rootView, id);
      if (flReferList == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      AppCompatImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivFrameTail;
      AppCompatImageView ivFrameTail = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameTail == null) {
        break missingId;
      }

      id = R.id.tvMore;
      BLTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      ExpandableTextView2 tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvStepName;
      AppCompatTextView tvStepName = ViewBindings.findChildViewById(rootView, id);
      if (tvStepName == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemMoreCreateBinding((LinearLayout) rootView, flLabels, flReferList, ivFrame,
          ivFrameTail, tvMore, tvPrompt, tvStepName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
