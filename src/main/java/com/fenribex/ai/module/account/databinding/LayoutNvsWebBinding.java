/*
 * Binds layout_nvs_web, a RelativeLayout root with one required ImageView, returnId. inflate
 * produces the root, and bind checks for that single child, throwing with its resource name if it
 * is absent.
 */
package com.fenribex.ai.module.account.databinding;

import binding.BindingUtils;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenribex.ai.module.account.R;

public final class LayoutNvsWebBinding implements LayoutBinding {
  private final RelativeLayout rootView;

  public final ImageView returnId;

  private LayoutNvsWebBinding(RelativeLayout rootView, ImageView returnId) {
    this.rootView = rootView;
    this.returnId = returnId;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutNvsWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNvsWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so bind receives this layout's root. Attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nvs_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNvsWebBinding bind(View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.returnId;
      ImageView returnId = BindingUtils.findChildView(rootView, id);
      if (returnId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, the type that
      // getRoot returns.
      return new LayoutNvsWebBinding((RelativeLayout) rootView, returnId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
