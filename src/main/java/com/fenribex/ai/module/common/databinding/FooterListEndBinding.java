/*
 * Wraps the footer_list_end layout, whose root LinearLayout is also its only exposed child field.
 * Binding therefore needs no id lookups and cannot fail on a missing id. It fails only on a null
 * root or a root of another type.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.common.R;

public final class FooterListEndBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final LinearLayout llFooter;

  private FooterListEndBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFooter) {
    this.rootView = rootView;
    this.llFooter = llFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterListEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterListEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so a parent only supplies layout params. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.footer_list_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterListEndBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast straight to LinearLayout, so a root of another type throws
    // ClassCastException.
    LinearLayout llFooter = (LinearLayout) rootView;

    return new FooterListEndBinding((LinearLayout) rootView, llFooter);
  }
}
