/*
 * Holds typed references to the root and eighteen required children of one layout resource: twelve
 * plain views, two BLViews, one BLImageView and three VeilLayouts. inflate creates the tree and
 * delegates to bind, which resolves each id in a fixed order, throws on the first one not found
 * and otherwise builds an instance whose fields never change; bind can also wrap a tree inflated
 * elsewhere.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.photo.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilAllCharacterBinding implements LayoutBinding {
  /**
   * getRoot overrides the interface method with the covariant ConstraintLayout return type, so
   * callers get the root without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as plain View accept whatever class the layout declares under that id, since the
   * implicit conversion to View cannot fail.
   */
  @NonNull
  public final View item10;

  @NonNull
  public final View item11;

  @NonNull
  public final View item12;

  @NonNull
  public final View item13;

  @NonNull
  public final View item14;

  @NonNull
  public final View item15;

  /**
   * Typed as BLView, so bind throws ClassCastException if the view under this id is of another
   * class.
   */
  @NonNull
  public final BLView item2;

  @NonNull
  public final BLView item3;

  @NonNull
  public final View item4;

  @NonNull
  public final View item5;

  @NonNull
  public final View item6;

  @NonNull
  public final View item7;

  @NonNull
  public final View item8;

  @NonNull
  public final View item9;

  @NonNull
  public final BLImageView ivVeilAdd;

  /**
   * The three VeilLayout fields are resolved by separate ids, after every item view and ivVeilAdd,
   * in the order veilLayout, veilLayout1, veilLayout2.
   */
  @NonNull
  public final VeilLayout veilLayout;

  @NonNull
  public final VeilLayout veilLayout1;

  @NonNull
  public final VeilLayout veilLayout2;

  /**
   * Parameter order follows bind's lookup order, item10 to item15 before item2 to item9, not
   * numeric order; adjacent View parameters would swap silently if this order and the new call in
   * bind drifted apart.
   */
  private LayoutVeilAllCharacterBinding(@NonNull ConstraintLayout rootView, @NonNull View item10,
      @NonNull View item11, @NonNull View item12, @NonNull View item13, @NonNull View item14,
      @NonNull View item15, @NonNull BLView item2, @NonNull BLView item3, @NonNull View item4,
      @NonNull View item5, @NonNull View item6, @NonNull View item7, @NonNull View item8,
      @NonNull View item9, @NonNull BLImageView ivVeilAdd, @NonNull VeilLayout veilLayout,
      @NonNull VeilLayout veilLayout1, @NonNull VeilLayout veilLayout2) {
    this.rootView = rootView;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item13 = item13;
    this.item14 = item14;
    this.item15 = item15;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.ivVeilAdd = ivVeilAdd;
    this.veilLayout = veilLayout;
    this.veilLayout1 = veilLayout1;
    this.veilLayout2 = veilLayout2;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilAllCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilAllCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, while a non-null parent
    // still supplies layout params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_veil_all_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilAllCharacterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Because item10 to item15 are checked before item2 to item9, the message names the first
      // absent id in this order: with item3 and item12 both missing, item12 is reported.
      id = R.id.item10;
      View item10 = ViewBindings.findChildViewById(rootView, id);
      if (item10 == null) {
        break missingId;
      }

      id = R.id.item11;
      View item11 = ViewBindings.findChildViewById(rootView, id);
      if (item11 == null) {
        break missingId;
      }

      id = R.id.item12;
      View item12 = ViewBindings.findChildViewById(rootView, id);
      if (item12 == null) {
        break missingId;
      }

      id = R.id.item13;
      View item13 = ViewBindings.findChildViewById(rootView, id);
      if (item13 == null) {
        break missingId;
      }

      id = R.id.item14;
      View item14 = ViewBindings.findChildViewById(rootView, id);
      if (item14 == null) {
        break missingId;
      }

      id = R.id.item15;
      View item15 = ViewBindings.findChildViewById(rootView, id);
      if (item15 == null) {
        break missingId;
      }

      id = R.id.item2;
      BLView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      BLView item3 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.item8;
      View item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.item9;
      View item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      id = R.id.ivVeilAdd;
      BLImageView ivVeilAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVeilAdd == null) {
        break missingId;
      }

      id = R.id.veilLayout;
      VeilLayout veilLayout = ViewBindings.findChildViewById(rootView, id);
      if (veilLayout == null) {
        break missingId;
      }

      id = R.id.veilLayout1;
      VeilLayout veilLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (veilLayout1 == null) {
        break missingId;
      }

      id = R.id.veilLayout2;
      VeilLayout veilLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (veilLayout2 == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutVeilAllCharacterBinding((ConstraintLayout) rootView, item10, item11, item12,
          item13, item14, item15, item2, item3, item4, item5, item6, item7, item8, item9, ivVeilAdd,
          veilLayout, veilLayout1, veilLayout2);
    }
    // On any break, id still holds the id whose lookup returned null, and getResourceName expands
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
