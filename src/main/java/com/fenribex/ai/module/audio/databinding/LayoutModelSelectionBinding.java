/*
 * Binds the layout_model_selection layout, whose root is itself a ModelSelectionView. There are no
 * child lookups, so bind only checks for null and casts the root.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.audio.R;
import com.fenribex.ai.module.common.widget.ModelSelectionView;

public final class LayoutModelSelectionBinding implements LayoutBinding {
  @NonNull
  private final ModelSelectionView rootView;

  private LayoutModelSelectionBinding(@NonNull ModelSelectionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ModelSelectionView getRoot() {
    return rootView;
  }

  /**
   * A null root gets an explicit NullPointerException naming the parameter. A non-null root of
   * another class fails the cast with ClassCastException.
   */
  @NonNull
  public static LayoutModelSelectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutModelSelectionBinding((ModelSelectionView) rootView);
  }

  @NonNull
  public static LayoutModelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself when asked, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.layout_model_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
