/*
 * Binds the layout_redraw_models layout, whose root is a BLConstraintLayout, to a close icon, a
 * SimpleRecyclerView and a title text view. Both inflate overloads inflate without attaching, add
 * the root to the parent if asked, and pass it to bind. bind finds the three views in order and
 * throws a NullPointerException naming the first missing id.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.widget.SimpleRecyclerView;
import com.fenribex.ai.module.photo.R;

public final class LayoutRedrawModelsBinding implements LayoutBinding {
  /**
   * The layout root, cast to BLConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseModelsPanel;

  @NonNull
  public final SimpleRecyclerView rvModels;

  @NonNull
  public final AppCompatTextView tvModelsPanelTitle;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private LayoutRedrawModelsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivCloseModelsPanel, @NonNull SimpleRecyclerView rvModels,
      @NonNull AppCompatTextView tvModelsPanelTitle) {
    this.rootView = rootView;
    this.ivCloseModelsPanel = ivCloseModelsPanel;
    this.rvModels = rvModels;
    this.tvModelsPanelTitle = tvModelsPanelTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedrawModelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedrawModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_redraw_models, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedrawModelsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order ivCloseModelsPanel, rvModels, tvModelsPanelTitle decides which id is reported when
    // more than one is missing.
    missingId: {
      id = R.id.ivCloseModelsPanel;
      AppCompatImageView ivCloseModelsPanel = ViewFinder.find(rootView, id);
      if (ivCloseModelsPanel == null) {
        break missingId;
      }

      id = R.id.rvModels;
      SimpleRecyclerView rvModels = ViewFinder.find(rootView, id);
      if (rvModels == null) {
        break missingId;
      }

      id = R.id.tvModelsPanelTitle;
      AppCompatTextView tvModelsPanelTitle = ViewFinder.find(rootView, id);
      if (tvModelsPanelTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a BLConstraintLayout.
      return new LayoutRedrawModelsBinding((BLConstraintLayout) rootView, ivCloseModelsPanel,
          rvModels, tvModelsPanelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
