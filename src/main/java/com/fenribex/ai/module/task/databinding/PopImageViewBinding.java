/*
 * Binds the pop_image_view layout's ConstraintLayout root and three children: a RatioImageView, an
 * image view and a text view. Inflation always runs detached, with the optional add to the parent
 * done afterwards, and then bind finds the children by id. bind checks blIvFrame, ivBlurCover and
 * tvFrameName in that order and stops at the first one missing, so only that view is named in the
 * NullPointerException.
 */
package com.fenribex.ai.module.task.databinding;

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

import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.RatioImageView;

public final class PopImageViewBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView blIvFrame;

  @NonNull
  public final AppCompatImageView ivBlurCover;

  @NonNull
  public final AppCompatTextView tvFrameName;

  private PopImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView blIvFrame, @NonNull AppCompatImageView ivBlurCover,
      @NonNull AppCompatTextView tvFrameName) {
    this.rootView = rootView;
    this.blIvFrame = blIvFrame;
    this.ivBlurCover = ivBlurCover;
    this.tvFrameName = tvFrameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value for bind; parent, when given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.pop_image_view, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopImageViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.blIvFrame;
      RatioImageView blIvFrame = ViewFinder.findChildViewById(rootView, id);
      if (blIvFrame == null) {
        break missingId;
      }

      id = R.id.ivBlurCover;
      AppCompatImageView ivBlurCover = ViewFinder.findChildViewById(rootView, id);
      if (ivBlurCover == null) {
        break missingId;
      }

      // If blIvFrame and ivBlurCover are found but this one is not, id stays R.id.tvFrameName and
      // the message names that view.
      id = R.id.tvFrameName;
      AppCompatTextView tvFrameName = ViewFinder.findChildViewById(rootView, id);
      if (tvFrameName == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed; the cast needs a ConstraintLayout root.
      return new PopImageViewBinding((ConstraintLayout) rootView, blIvFrame, ivBlurCover,
          tvFrameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
