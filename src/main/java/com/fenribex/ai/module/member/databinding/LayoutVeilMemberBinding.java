/*
 * Holds direct references to the views of the layout_veil_member layout, whose root is a
 * VeilLayout. Both inflate overloads inflate that layout and pass the result to bind. bind looks
 * up thirteen child views by id in a fixed order, then either builds the binding from them or
 * throws, naming the first id it could not find. Callers then reach each view through the public
 * final fields, and the root through getRoot.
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

public final class LayoutVeilMemberBinding implements LayoutBinding {
  @NonNull
  private final VeilLayout rootView;

  /**
   * Holds the same VeilLayout object as rootView, because bind passes the one root view for both
   * constructor arguments.
   */
  @NonNull
  public final VeilLayout veilLayout;

  @NonNull
  public final View viewAgreement;

  @NonNull
  public final View viewBenefit1;

  @NonNull
  public final View viewBenefit2;

  @NonNull
  public final View viewBenefitDesc;

  @NonNull
  public final View viewBenefitTitle;

  @NonNull
  public final View viewBuy;

  @NonNull
  public final View viewSku1;

  @NonNull
  public final View viewSku2;

  @NonNull
  public final View viewSku3;

  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  @NonNull
  public final View viewTab3;

  @NonNull
  public final View viewTips;

  private LayoutVeilMemberBinding(@NonNull VeilLayout rootView, @NonNull VeilLayout veilLayout,
      @NonNull View viewAgreement, @NonNull View viewBenefit1, @NonNull View viewBenefit2,
      @NonNull View viewBenefitDesc, @NonNull View viewBenefitTitle, @NonNull View viewBuy,
      @NonNull View viewSku1, @NonNull View viewSku2, @NonNull View viewSku3,
      @NonNull View viewTab1, @NonNull View viewTab2, @NonNull View viewTab3,
      @NonNull View viewTips) {
    this.rootView = rootView;
    this.veilLayout = veilLayout;
    this.viewAgreement = viewAgreement;
    this.viewBenefit1 = viewBenefit1;
    this.viewBenefit2 = viewBenefit2;
    this.viewBenefitDesc = viewBenefitDesc;
    this.viewBenefitTitle = viewBenefitTitle;
    this.viewBuy = viewBuy;
    this.viewSku1 = viewSku1;
    this.viewSku2 = viewSku2;
    this.viewSku3 = viewSku3;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.viewTab3 = viewTab3;
    this.viewTips = viewTips;
  }

  @NonNull
  @Override
  public VeilLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the inflater creates no layout params for the root and the
   * view stays detached.
   */
  @NonNull
  public static LayoutVeilMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View view;
    // attachToRoot is passed as false so the inflater returns the inflated root itself rather than
    // the parent, while parent still supplies the root's layout params. Attaching is done
    // separately below, so bind always receives the layout root it expects.
    view = inflater.inflate(R.layout.layout_veil_member, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  @NonNull
  public static LayoutVeilMemberBinding bind(@NonNull View rootView) {
    // This cast throws ClassCastException if the given view is not a VeilLayout, before any child
    // lookup runs.
    final VeilLayout root = (VeilLayout) rootView;
    // Set before each lookup so that, when a lookup fails, this variable names that view's id for
    // the exception message.
    int id;
    // A missing view leaves the block with its id still held in "id".
    missingId: {
      // Lookups run in this fixed order and stop at the first null result, so views after a
      // missing one are never searched for.
      id = R.id.viewAgreement;
      final View viewAgreement = ChildViewFinder.findChildViewById(rootView, id);
      if (viewAgreement == null) break missingId;

      id = R.id.viewBenefit1;
      final View viewBenefit1 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewBenefit1 == null) break missingId;

      id = R.id.viewBenefit2;
      final View viewBenefit2 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewBenefit2 == null) break missingId;

      id = R.id.viewBenefitDesc;
      final View viewBenefitDesc = ChildViewFinder.findChildViewById(rootView, id);
      if (viewBenefitDesc == null) break missingId;

      id = R.id.viewBenefitTitle;
      final View viewBenefitTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (viewBenefitTitle == null) break missingId;

      id = R.id.viewBuy;
      final View viewBuy = ChildViewFinder.findChildViewById(rootView, id);
      if (viewBuy == null) break missingId;

      id = R.id.viewSku1;
      final View viewSku1 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku1 == null) break missingId;

      id = R.id.viewSku2;
      final View viewSku2 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku2 == null) break missingId;

      id = R.id.viewSku3;
      final View viewSku3 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewSku3 == null) break missingId;

      id = R.id.viewTab1;
      final View viewTab1 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTab1 == null) break missingId;

      id = R.id.viewTab2;
      final View viewTab2 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTab2 == null) break missingId;

      id = R.id.viewTab3;
      final View viewTab3 = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTab3 == null) break missingId;

      id = R.id.viewTips;
      final View viewTips = ChildViewFinder.findChildViewById(rootView, id);
      if (viewTips == null) break missingId;

      // rootView and root are the same object and fill both the private root field and the public
      // veilLayout field.
      return new LayoutVeilMemberBinding((VeilLayout) rootView, root, viewAgreement, viewBenefit1,
          viewBenefit2, viewBenefitDesc, viewBenefitTitle, viewBuy, viewSku1, viewSku2, viewSku3,
          viewTab1, viewTab2, viewTab3, viewTips);
    }
    // Reached only through a break. For example, if viewBuy is not found, id still holds
    // R.id.viewBuy, and the message ends with that resource's name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
