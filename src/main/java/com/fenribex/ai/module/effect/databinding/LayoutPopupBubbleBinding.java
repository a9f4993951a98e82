/*
 * Wraps the popup bubble layout, whose root is a LinearLayout with no child views bound, so the
 * binding exposes only that root.
 */
package com.fenribex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.LayoutBinding;

import com.fenribex.ai.module.effect.R;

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
    // The parent supplies layout params only and attachment happens through addView, so a null
    // parent is allowed unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_popup_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupBubbleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a LinearLayout. No child lookup
    // happens, so no missing-ID error can occur.
    return new LayoutPopupBubbleBinding((LinearLayout) rootView);
  }
}
