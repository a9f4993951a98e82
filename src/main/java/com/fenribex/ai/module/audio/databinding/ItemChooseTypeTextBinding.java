/*
 * Binds a layout whose root is a single BLTextView. No child lookup is needed, so bind casts the
 * root once and exposes it twice, as getRoot() and as tvLabel.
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

public final class ItemChooseTypeTextBinding implements LayoutBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvLabel;

  private ItemChooseTypeTextBinding(@NonNull BLTextView rootView, @NonNull BLTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTypeTextBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a null root fails here with the message
    // "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabel is the root itself, not a child. A root of any other type throws ClassCastException
    // here.
    BLTextView tvLabel = (BLTextView) rootView;

    return new ItemChooseTypeTextBinding((BLTextView) rootView, tvLabel);
  }
}
