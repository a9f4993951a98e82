/*
 * Binds the inflated layout_veil_home resource to typed view references. inflate builds the view
 * tree and passes its root to bind. bind casts the root to VeilLayout, then looks up fifteen
 * viewSku children by id, one after another. The first lookup that returns null ends the block and
 * is reported as a NullPointerException naming that resource. A caller therefore gets either a
 * binding with every field set or no binding at all.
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

public final class LayoutVeilHomeBinding implements LayoutBinding {
  @NonNull
  private final VeilLayout rootView;

  @NonNull
  public final VeilLayout veilLayout;

  /**
   * Each viewSku field holds a child found by id under the root, and bind never builds the class
   * with a null one.
   */
  @NonNull
  public final View viewSku10;

  @NonNull
  public final View viewSku11;

  @NonNull
  public final View viewSku12;

  @NonNull
  public final View viewSku13;

  @NonNull
  public final View viewSku14;

  @NonNull
  public final View viewSku15;

  @NonNull
  public final View viewSku16;

  @NonNull
  public final View viewSku17;

  @NonNull
  public final View viewSku18;

  @NonNull
  public final View viewSku19;

  @NonNull
  public final View viewSku20;

  @NonNull
  public final View viewSku21;

  @NonNull
  public final View viewSku22;

  @NonNull
  public final View viewSku8;

  @NonNull
  public final View viewSku9;

  /**
   * Only bind calls this, after every lookup has succeeded, so the arguments follow bind's lookup
   * order rather than numeric order.
   */
  private LayoutVeilHomeBinding(@NonNull VeilLayout rootView, @NonNull VeilLayout veilLayout,
      @NonNull View viewSku10, @NonNull View viewSku11, @NonNull View viewSku12,
      @NonNull View viewSku13, @NonNull View viewSku14, @NonNull View viewSku15,
      @NonNull View viewSku16, @NonNull View viewSku17, @NonNull View viewSku18,
      @NonNull View viewSku19, @NonNull View viewSku20, @NonNull View viewSku21,
      @NonNull View viewSku22, @NonNull View viewSku8, @NonNull View viewSku9) {
    this.rootView = rootView;
    this.veilLayout = veilLayout;
    this.viewSku10 = viewSku10;
    this.viewSku11 = viewSku11;
    this.viewSku12 = viewSku12;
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
    this.viewSku8 = viewSku8;
    this.viewSku9 = viewSku9;
  }

  /**
   * Declared as VeilLayout rather than View, so callers get the veil root without a cast.
   */
  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static LayoutVeilHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false means parent only supplies layout params. Attaching is a
   * separate addView step, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutVeilHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_veil_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup throws with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * The cast at the top of the block runs before any lookup, so a root that is not a VeilLayout
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayoutVeilHomeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id left in "id".
    int id;
    missingId: {
      VeilLayout veilLayout = (VeilLayout) rootView;

      // Lookups run in name order: viewSku10 through viewSku22, then viewSku8 and viewSku9. If
      // both viewSku8 and viewSku12 are absent, the error names viewSku12.
      id = R.id.viewSku10;
      View viewSku10 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku10 == null) {
        break missingId;
      }

      id = R.id.viewSku11;
      View viewSku11 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku11 == null) {
        break missingId;
      }

      id = R.id.viewSku12;
      View viewSku12 = ViewFinder.findChildViewById(rootView, id);
      if (viewSku12 == null) {
        break missingId;
      }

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

      // Reached only when all fifteen lookups succeed; the second cast yields the same object
      // already held in veilLayout.
      return new LayoutVeilHomeBinding((VeilLayout) rootView, veilLayout, viewSku10, viewSku11,
          viewSku12, viewSku13, viewSku14, viewSku15, viewSku16, viewSku17, viewSku18, viewSku19,
          viewSku20, viewSku21, viewSku22, viewSku8, viewSku9);
    }
    // Only a break reaches here, so id still holds the id whose lookup returned null.
    // getResourceName turns that int into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
