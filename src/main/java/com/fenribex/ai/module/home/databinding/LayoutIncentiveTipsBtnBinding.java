/*
 * Wraps the layout_incentive_tips_btn layout, whose whole content is a single TextView root, so
 * btnTips and getRoot both give that one view.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenribex.ai.module.home.R;

public final class LayoutIncentiveTipsBtnBinding implements LayoutBinding {
  private final TextView rootView;

  public final TextView btnTips;

  private LayoutIncentiveTipsBtnBinding(TextView rootView, TextView btnTips) {
    this.rootView = rootView;
    this.btnTips = btnTips;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static LayoutIncentiveTipsBtnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutIncentiveTipsBtnBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the TextView itself, not the parent, comes back and can
    // be passed to bind.
    View view = inflater.inflate(R.layout.layout_incentive_tips_btn, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LayoutIncentiveTipsBtnBinding bind(View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root, which
    // would otherwise pass the cast and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView btnTips = (TextView) rootView;

    return new LayoutIncentiveTipsBtnBinding((TextView) rootView, btnTips);
  }
}
