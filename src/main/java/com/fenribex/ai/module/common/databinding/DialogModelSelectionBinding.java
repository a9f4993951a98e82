/*
 * Gives callers direct field access to the root and three child views of one inflated dialog
 * layout: a close image, a RecyclerView for the list, and a title. Each inflate overload inflates
 * the layout and hands the result to bind. bind resolves the three children by id and returns the
 * instance, or throws naming the first id it could not find.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.R;

public final class DialogModelSelectionBinding implements LayoutBinding {
  /**
   * The view bind received, cast to BLConstraintLayout; getRoot returns this object unchanged.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvModelList;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private and called only from bind, which guarantees all three children were found before the
   * fields are set.
   */
  private DialogModelSelectionBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvModelList,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvModelList = rvModelList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added here by hand, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_model_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModelSelectionBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported after the block.
    int id;
    // A break leaves id at the failed lookup. For example, with ivClose found but rvModelList
    // absent, the exception names rvModelList and tvTitle is not checked.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvModelList;
      RecyclerView rvModelList = ViewFinder.findChildViewById(rootView, id);
      if (rvModelList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root is not a BLConstraintLayout this cast throws ClassCastException.
      return new DialogModelSelectionBinding((BLConstraintLayout) rootView, ivClose, rvModelList,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
