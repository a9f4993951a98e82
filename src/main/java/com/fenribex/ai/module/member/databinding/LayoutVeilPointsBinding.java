/*
 * Gives typed access to the views of the layout_veil_points layout, whose root is a VeilLayout.
 * inflate inflates the layout without letting the inflater attach it, adds the view to the parent
 * only when asked, and hands the view to bind. bind finds thirteen children by id, one after
 * another, and builds the binding only if all of them are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.fenribex.ai.module.member.databinding;

import binding.ChildViewFinder;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.member.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilPointsBinding implements LayoutBinding {
  @NonNull
  private final VeilLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the one root view into both parameters.
   */
  @NonNull
  public final VeilLayout veilLayout;

  @NonNull
  public final View viewAgreement;

  @NonNull
  public final View viewBuy;

  @NonNull
  public final View viewOpenVip;

  @NonNull
  public final View viewPointsDetails;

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

  @NonNull
  public final View viewSku7;

  @NonNull
  public final View viewSku8;

  @NonNull
  public final View viewTips;

  /**
   * Private, so a binding exists only through bind, after each of its thirteen child views has
   * been found.
   */
  private LayoutVeilPointsBinding(@NonNull VeilLayout rootView, @NonNull VeilLayout veilLayout,
      @NonNull View viewAgreement, @NonNull View viewBuy, @NonNull View viewOpenVip,
      @NonNull View viewPointsDetails, @NonNull View viewSku1, @NonNull View viewSku2,
      @NonNull View viewSku3, @NonNull View viewSku4, @NonNull View viewSku5, @NonNull View viewSku6,
      @NonNull View viewSku7, @NonNull View viewSku8, @NonNull View viewTips) {
    this.rootView = rootView;
    this.veilLayout = veilLayout;
    this.viewAgreement = viewAgreement;
    this.viewBuy = viewBuy;
    this.viewOpenVip = viewOpenVip;
    this.viewPointsDetails = viewPointsDetails;
    this.viewSku1 = viewSku1;
    this.viewSku2 = viewSku2;
    this.viewSku3 = viewSku3;
    this.viewSku4 = viewSku4;
    this.viewSku5 = viewSku5;
    this.viewSku6 = viewSku6;
    this.viewSku7 = viewSku7;
    this.viewSku8 = viewSku8;
    this.viewTips = viewTips;
  }

  @NonNull
  @Override
  public VeilLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a parent and is not attached to
   * anything.
   */
  @NonNull
  public static LayoutVeilPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View view;
    // Passing false makes the inflater return the layout root rather than the parent, while parent
    // still provides layout params. The optional addView below does the attaching, so bind always
    // gets the VeilLayout root.
    view = inflater.inflate(R.layout.layout_veil_points, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  @NonNull
  public static LayoutVeilPointsBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a root of the wrong type fails with ClassCastException, not
    // with the missing-view message.
    final VeilLayout root = (VeilLayout) rootView;
    // Updated ahead of each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // A missing view leaves the block with its id still held in "id".
    missingId: {
      // Order matters only for which id is reported: the first null result breaks out at once, and
      // later views are not looked up.
      id = R.id.viewAgreement;
      final View viewAgreement = ChildViewFinder.findChildViewById(rootView, id);
      if (viewAgreement == null) break missingId;

      id = R.id.viewBuy;
      final View viewBuy = ChildViewFinder.findChildViewById(rootView, id);
      if (viewBuy == null) break missingId;

      id = R.id.viewOpenVip;
      final View viewOpenVip = ChildViewFinder.findChildViewById(rootView, id);
      if (viewOpenVip == null) break missingId;

      id = R.id.viewPointsDetails;
      final View viewPointsDetails = ChildViewFinder.findChildViewById(rootView, id);
      if (viewPointsDetails == null) break missingId;

      id = R.id.viewSku1;
      final View viewSku1 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku1 == null) break missingId;

      id = R.id.viewSku2;
      final View viewSku2 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku2 == null) break missingId;

      id = R.id.viewSku3;
      final View viewSku3 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku3 == null) break missingId;

      id = R.id.viewSku4;
      final View viewSku4 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku4 == null) break missingId;

      id = R.id.viewSku5;
      final View viewSku5 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku5 == null) break missingId;

      id = R.id.viewSku6;
      final View viewSku6 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku6 == null) break missingId;

      id = R.id.viewSku7;
      final View viewSku7 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku7 == null) break missingId;

      id = R.id.viewSku8;
      final View viewSku8 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku8 == null) break missingId;

      id = R.id.viewTips;
      final View viewTips = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTips == null) break missingId;

      // The same root object is passed twice, once as the private root and once as the public
      // veilLayout field.
      return new LayoutVeilPointsBinding((VeilLayout) rootView, root, viewAgreement, viewBuy,
          viewOpenVip, viewPointsDetails, viewSku1, viewSku2, viewSku3, viewSku4, viewSku5, viewSku6,
          viewSku7, viewSku8, viewTips);
    }
    // Runs only after a break. If, say, viewSku5 is absent, id is R.id.viewSku5, and
    // getResourceName supplies that id's full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
