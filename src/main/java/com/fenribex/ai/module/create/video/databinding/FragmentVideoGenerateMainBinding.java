/*
 * Gives typed access to the fragment_video_generate_main layout, whose only named view is the root
 * ConstraintLayout itself. inflate passes the inflated root to bind, which wraps it without any
 * child lookups.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.create.video.R;

public final class FragmentVideoGenerateMainBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout main;

  private FragmentVideoGenerateMainBinding(ConstraintLayout rootView,
      ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoGenerateMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVideoGenerateMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_generate_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoGenerateMainBinding bind(View rootView) {
    // Checked explicitly because, with no child lookups, the cast below would let a null root
    // through as a null field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: main is the root cast to ConstraintLayout, so main and getRoot return the
    // same object, and a root of another class fails here with ClassCastException.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new FragmentVideoGenerateMainBinding((ConstraintLayout) rootView, main);
  }
}
