/*
 * Binds the view_model_selection layout, whose root is itself a ModelSelectionView with no child
 * views looked up. inflate builds the tree and optionally attaches it, then bind only checks the
 * root for null and casts it, so the binding exposes nothing beyond getRoot.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.common.R;
import com.fenribex.ai.module.common.widget.ModelSelectionView;

public final class ViewModelSelectionBinding implements LayoutBinding {
  @NonNull
  private final ModelSelectionView rootView;

  private ViewModelSelectionBinding(@NonNull ModelSelectionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ModelSelectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so root is the ModelSelectionView itself, not the parent.
    View root = inflater.inflate(R.layout.view_model_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModelSelectionBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure case checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ModelSelectionView throws ClassCastException here.
    return new ViewModelSelectionBinding((ModelSelectionView) rootView);
  }
}
