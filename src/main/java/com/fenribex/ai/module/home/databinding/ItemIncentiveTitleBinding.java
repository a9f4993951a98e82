/*
 * Binds item_incentive_title, whose whole layout is one TextView, so the binding's root and its
 * tvTitle field refer to the same view. No child lookup is needed, and bind only rejects a null
 * view before casting.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.home.R;

public final class ItemIncentiveTitleBinding implements LayoutBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemIncentiveTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncentiveTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncentiveTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_incentive_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncentiveTitleBinding bind(@NonNull View rootView) {
    // Enforces the non-null annotation at run time: a null view fails here with a
    // NullPointerException whose message is rootView, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the title; a root that is not a TextView throws ClassCastException
    // here.
    TextView tvTitle = (TextView) rootView;

    return new ItemIncentiveTitleBinding((TextView) rootView, tvTitle);
  }
}
