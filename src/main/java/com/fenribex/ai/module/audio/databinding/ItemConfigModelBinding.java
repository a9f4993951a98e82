/*
 * Binds the model option list item layout. inflate loads it and defers to bind. bind finds
 * ivCheck, ivModelLogo, tvDesc and tvName by id in that order, then wraps them with the
 * ConstraintLayout root. The first missing view ends the search and is reported by resource name
 * in a NullPointerException.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.audio.R;

/**
 * Each instance is created only by bind, so holding one means all four child views were found.
 */
public final class ItemConfigModelBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivModelLogo;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemConfigModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivModelLogo,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivModelLogo = ivModelLogo;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, addView does the
    // attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_config_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigModelBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // The label jump lets every null check share one throw. The id variable carries the failing id
    // out of the block.
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewFinder.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivModelLogo;
      AppCompatImageView ivModelLogo = ViewFinder.findChildViewById(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemConfigModelBinding((ConstraintLayout) rootView, ivCheck, ivModelLogo, tvDesc,
          tvName);
    }
    // Example: if tvDesc is missing, the two image views were found first, and the message names
    // the tvDesc id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
