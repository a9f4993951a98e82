/*
 * Wraps the publish button layout, whose root is itself the TextView it exposes, so no child
 * lookup is needed. inflate delegates to bind, which only checks the root for null and casts it.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.task.R;

public final class LayoutPushBtnBinding implements LayoutBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnPublish;

  private LayoutPushBtnBinding(@NonNull TextView rootView, @NonNull TextView btnPublish) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_push_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushBtnBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the missing-view checks the other bindings make, since
    // there are no child ids to search.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btnPublish and rootView are the same object, and a root that is not a TextView throws
    // ClassCastException here.
    TextView btnPublish = (TextView) rootView;

    return new LayoutPushBtnBinding((TextView) rootView, btnPublish);
  }
}
