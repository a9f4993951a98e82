/*
 * Holds typed references to the root and eight required children of one layout resource: a BLView,
 * five plain views, a BLLinearLayout and a VeilLayout. The inflate overloads create the tree and
 * hand it to bind, which resolves ids in a fixed order, throws on the first one missing and
 * otherwise builds an instance that never changes.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.photo.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilMyCharacterBinding implements LayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only item typed as BLView; item2 to item6 are plain View, so only this one fails with
   * ClassCastException if the layout uses another class.
   */
  @NonNull
  public final BLView item1;

  @NonNull
  public final View item2;

  @NonNull
  public final View item3;

  @NonNull
  public final View item4;

  @NonNull
  public final View item5;

  @NonNull
  public final View item6;

  @NonNull
  public final BLLinearLayout llVeilAddCharacter;

  @NonNull
  public final VeilLayout veilLayout;

  /**
   * Private so only bind creates instances, after every lookup returned non-null.
   */
  private LayoutVeilMyCharacterBinding(@NonNull RelativeLayout rootView, @NonNull BLView item1,
      @NonNull View item2, @NonNull View item3, @NonNull View item4, @NonNull View item5,
      @NonNull View item6, @NonNull BLLinearLayout llVeilAddCharacter,
      @NonNull VeilLayout veilLayout) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.llVeilAddCharacter = llVeilAddCharacter;
    this.veilLayout = veilLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilMyCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilMyCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root that bind needs, while a non-null parent still
    // supplies layout params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_veil_my_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilMyCharacterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run item1 to item6, then llVeilAddCharacter, then veilLayout; with item4 and
      // veilLayout both absent, the message names item4.
      id = R.id.item1;
      BLView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.llVeilAddCharacter;
      BLLinearLayout llVeilAddCharacter = ViewBindings.findChildViewById(rootView, id);
      if (llVeilAddCharacter == null) {
        break missingId;
      }

      id = R.id.veilLayout;
      VeilLayout veilLayout = ViewBindings.findChildViewById(rootView, id);
      if (veilLayout == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutVeilMyCharacterBinding((RelativeLayout) rootView, item1, item2, item3, item4,
          item5, item6, llVeilAddCharacter, veilLayout);
    }
    // id holds the last id tried, which is the one that was null; getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
