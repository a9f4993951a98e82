/*
 * Wraps a switch layout whose root is a BLConstraintLayout containing a BLView with id thumb. bind
 * reuses the root as switchContainer and looks up only the thumb. inflate builds the layout
 * detached, adds it to a parent if asked, then binds it.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.R;

public final class CustomSwitchBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final BLConstraintLayout switchContainer;

  @NonNull
  public final BLView thumb;

  private CustomSwitchBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout switchContainer, @NonNull BLView thumb) {
    this.rootView = rootView;
    this.switchContainer = switchContainer;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast comes before the lookup. A root of another type throws ClassCastException even
      // when a thumb is present.
      BLConstraintLayout switchContainer = (BLConstraintLayout) rootView;

      // The thumb is the only child searched for, so a failed bind reports thumb.
      id = R.id.thumb;
      BLView thumb = ViewFinder.find(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new CustomSwitchBinding((BLConstraintLayout) rootView, switchContainer, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the flag below is the only way it joins parent.
    View root = inflater.inflate(R.layout.custom_switch, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the switch detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }
}
