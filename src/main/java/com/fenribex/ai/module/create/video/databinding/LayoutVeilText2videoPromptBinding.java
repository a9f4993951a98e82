/*
 * Wraps an inflated layout whose root is a VeilLayout and exposes that root plus four child views
 * found by id. inflate builds the view tree and hands it to bind, or a caller passes an existing
 * tree to bind directly; bind resolves each child once, and the resulting object only stores the
 * references.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.create.video.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilText2videoPromptBinding implements LayoutBinding {

  @NonNull
  private final VeilLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field rather than
   * looking it up by id.
   */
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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutVeilText2videoPromptBinding(@NonNull VeilLayout rootView,
      @NonNull VeilLayout veilLayout, @NonNull View viewSku1, @NonNull View viewSku2,
      @NonNull View viewSku3, @NonNull View viewSku4) {
    this.rootView = rootView;
    this.veilLayout = veilLayout;
    this.viewSku1 = viewSku1;
    this.viewSku2 = viewSku2;
    this.viewSku3 = viewSku3;
    this.viewSku4 = viewSku4;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilText2videoPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilText2videoPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it. Attaching happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_veil_text2video_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilText2videoPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a VeilLayout fails with
      // ClassCastException rather than the missing-view error.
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

      return new LayoutVeilText2videoPromptBinding((VeilLayout) rootView, veilLayout, viewSku1,
          viewSku2, viewSku3, viewSku4);
    }
    // Reached only through a break, so id still holds the lookup that returned null. If viewSku3
    // is absent, viewSku1 and viewSku2 were found and the message names viewSku3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
