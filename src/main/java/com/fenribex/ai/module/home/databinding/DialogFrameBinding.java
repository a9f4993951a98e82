/*
 * Binds the dialog_frame layout, a ConstraintLayout root holding a RatioImageView and a text view.
 * An instance is built only through bind, called directly or via either inflate overload, and only
 * when both children are found.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.inspiration.widget.RatioImageView;

public final class DialogFrameBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView blIvFrame;

  @NonNull
  public final AppCompatTextView tvFrameName;

  private DialogFrameBinding(@NonNull ConstraintLayout rootView, @NonNull RatioImageView blIvFrame,
      @NonNull AppCompatTextView tvFrameName) {
    this.rootView = rootView;
    this.blIvFrame = blIvFrame;
    this.tvFrameName = tvFrameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. A true value adds the root by hand below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFrameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run blIvFrame then tvFrameName. If both are absent, only blIvFrame is named, because
    // the block exits at the first null.
    missingId: {
      id = R.id.blIvFrame;
      RatioImageView blIvFrame = ViewFinder.findChildView(rootView, id);
      if (blIvFrame == null) {
        break missingId;
      }

      id = R.id.tvFrameName;
      AppCompatTextView tvFrameName = ViewFinder.findChildView(rootView, id);
      if (tvFrameName == null) {
        break missingId;
      }

      return new DialogFrameBinding((ConstraintLayout) rootView, blIvFrame, tvFrameName);
    }
    // The numeric ID is turned into its resource name only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
