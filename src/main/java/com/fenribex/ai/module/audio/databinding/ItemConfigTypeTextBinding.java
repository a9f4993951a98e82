/*
 * Binds a layout made of one BLTextView root. bind does no id lookup; it casts the root and stores
 * it both as the private root and as tvLabel.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.audio.R;

public final class ItemConfigTypeTextBinding implements LayoutBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvLabel;

  private ItemConfigTypeTextBinding(@NonNull BLTextView rootView, @NonNull BLTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_config_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigTypeTextBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root view itself, so tvLabel and getRoot() are the same object. A root of
    // another type throws ClassCastException here.
    BLTextView tvLabel = (BLTextView) rootView;

    return new ItemConfigTypeTextBinding((BLTextView) rootView, tvLabel);
  }
}
