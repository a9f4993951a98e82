/*
 * Wraps the popup-bubble layout, whose root LinearLayout is the only view exposed; the inflate
 * methods build R.layout.layout_popup_bubble and bind just checks and casts the root, with no
 * child lookups.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.photo.R;

public final class LayoutPopupBubbleBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPopupBubbleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupBubbleBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and does not stop a null at runtime, so this check raises a
    // NullPointerException naming the parameter before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new LayoutPopupBubbleBinding((LinearLayout) rootView);
  }
}
