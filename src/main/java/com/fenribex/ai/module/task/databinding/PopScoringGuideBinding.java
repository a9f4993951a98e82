/*
 * Binds the pop_scoring_guide layout's ConstraintLayout root, two image views and two plain
 * TextViews. The three-argument inflate, which the one-argument overload calls, inflates detached,
 * adds the root to the parent when asked and calls bind. bind looks up ivBg, ivBg1, tvTies and
 * tvTitle in that order and builds the instance only if all four are present. The first missing
 * one ends the chain and is the only view named in the NullPointerException.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.task.R;

public final class PopScoringGuideBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivBg1;

  @NonNull
  public final TextView tvTies;

  @NonNull
  public final TextView tvTitle;

  private PopScoringGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivBg1,
      @NonNull TextView tvTies, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.tvTies = tvTies;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopScoringGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopScoringGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's root is returned for bind, not the parent.
    View root = inflater.inflate(R.layout.pop_scoring_guide, parent, false);
    // Passing true with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopScoringGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewFinder.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBg1;
      AppCompatImageView ivBg1 = ViewFinder.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      // The two image views are checked first, so when one of them is also missing, the error
      // names it rather than tvTies.
      id = R.id.tvTies;
      TextView tvTies = ViewFinder.findChildViewById(rootView, id);
      if (tvTies == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four are found; the root must be a ConstraintLayout for this cast.
      return new PopScoringGuideBinding((ConstraintLayout) rootView, ivBg, ivBg1, tvTies, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
