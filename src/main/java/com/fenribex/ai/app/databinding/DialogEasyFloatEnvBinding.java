/*
 * Wraps the inflated dialog_easy_float_env layout and exposes only its root, which must be a
 * FrameLayout; both inflate overloads end in bind, which checks for null and casts.
 */
package com.fenribex.ai.app.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenribex.ai.app.R;

public final class DialogEasyFloatEnvBinding implements LayoutBinding {
  private final FrameLayout rootView;

  private DialogEasyFloatEnvBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogEasyFloatEnvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent's layout params still apply, then adds the view
   * itself when asked; passing attachToParent as true needs a non-null parent.
   */
  public static DialogEasyFloatEnvBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_easy_float_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root raises NullPointerException, and a root that is not a FrameLayout fails the cast
   * with ClassCastException.
   */
  public static DialogEasyFloatEnvBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogEasyFloatEnvBinding((FrameLayout) rootView);
  }
}
