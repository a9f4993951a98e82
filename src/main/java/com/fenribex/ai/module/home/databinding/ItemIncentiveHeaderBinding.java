/*
 * Binds item_incentive_header, a LinearLayout root holding a single GradientTextView for the
 * credits value. Both inflate paths hand the new root to bind, which finds that one child or
 * throws a NullPointerException carrying its resource name.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.home.R;
import com.ws.libs.common.widget.gradienttext.GradientTextView;

public final class ItemIncentiveHeaderBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientTextView tvCreditsValue;

  private ItemIncentiveHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull GradientTextView tvCreditsValue) {
    this.rootView = rootView;
    this.tvCreditsValue = tvCreditsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncentiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncentiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_incentive_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncentiveHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is written in snake case while the exposed field uses camel case; only the
      // resource ID matters for the lookup.
      id = R.id.tv_credits_value;
      GradientTextView tvCreditsValue = ViewFinder.findChildViewById(rootView, id);
      if (tvCreditsValue == null) {
        break missingId;
      }

      // Reached only when the child was found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemIncentiveHeaderBinding((LinearLayout) rootView, tvCreditsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
