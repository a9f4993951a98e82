/*
 * Holds typed references to the two required children of the activity_mediaflow layout, a
 * FragmentContainerView and a back image, under a ConstraintLayout root. Both inflate overloads go
 * through bind, which checks fcvFragment and then ivBack and throws naming the first absent ID.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.fenribex.ai.module.home.R;

public final class ActivityMediaflowBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvFragment;

  @NonNull
  public final AppCompatImageView ivBack;

  private ActivityMediaflowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvFragment, @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.fcvFragment = fcvFragment;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes the root's layout params. Attaching is
    // done below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mediaflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaflowBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed. With fcvFragment absent, ivBack is never
    // searched and the error names fcvFragment.
    missingId: {
      id = R.id.fcvFragment;
      FragmentContainerView fcvFragment = ViewFinder.findChildView(rootView, id);
      if (fcvFragment == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewFinder.findChildView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityMediaflowBinding((ConstraintLayout) rootView, fcvFragment, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
