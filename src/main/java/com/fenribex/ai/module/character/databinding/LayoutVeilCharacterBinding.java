/*
 * Wraps an inflated character veil layout in one object that holds direct references to its root
 * ConstraintLayout and nineteen child views, so callers read fields instead of searching the view
 * tree. Both inflate overloads inflate the layout detached and then pass the root to bind. bind
 * looks up every required child by id in a fixed order and builds the instance only when all of
 * them are present. A failed lookup ends the search at once and raises an exception naming the
 * first absent id, so an instance never holds a null view.
 */
package com.fenribex.ai.module.character.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.character.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilCharacterBinding implements LayoutBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * item2 and item3 are declared BLView while the other numbered items are plain View; bind
   * assigns each lookup result straight to the field's declared type, so the layout must use that
   * class for these ids.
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

  @NonNull
  public final AppCompatTextView tvAddTips;

  /**
   * The three veil layouts are the last views bind searches for, after the image and tip text
   * views.
   */
  @NonNull
  public final VeilLayout veilLayout;

  @NonNull
  public final VeilLayout veilLayout1;

  @NonNull
  public final VeilLayout veilLayout2;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutVeilCharacterBinding(@NonNull ConstraintLayout rootView, @NonNull View item10,
      @NonNull View item11, @NonNull View item12, @NonNull View item13, @NonNull View item14,
      @NonNull View item15, @NonNull BLView item2, @NonNull BLView item3, @NonNull View item4,
      @NonNull View item5, @NonNull View item6, @NonNull View item7, @NonNull View item8,
      @NonNull View item9, @NonNull BLImageView ivVeilAdd, @NonNull AppCompatTextView tvAddTips,
      @NonNull VeilLayout veilLayout, @NonNull VeilLayout veilLayout1,
      @NonNull VeilLayout veilLayout2) {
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
    this.tvAddTips = tvAddTips;
    this.veilLayout = veilLayout;
    this.veilLayout1 = veilLayout1;
    this.veilLayout2 = veilLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the root and nothing is attached;
    // the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the inflated layout as the returned
    // root; passing true to LayoutInflater would make it return the parent instead, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_veil_character, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilCharacterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    // Each break jumps past the return to the error path below, so only a complete set of
    // successful lookups reaches the constructor.
    missingId: {
      // Lookups run item10 to item15, then item2 to item9, then the image, text and veil views; if
      // item11 and item3 are both absent, the message names item11 because it is searched first.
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

      id = R.id.tvAddTips;
      AppCompatTextView tvAddTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTips == null) {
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

      return new LayoutVeilCharacterBinding((ConstraintLayout) rootView, item10, item11, item12,
          item13, item14, item15, item2, item3, item4, item5, item6, item7, item8, item9, ivVeilAdd,
          tvAddTips, veilLayout, veilLayout1, veilLayout2);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
