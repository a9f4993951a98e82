/*
 * Binds the dialog_intangible layout, a ConstraintLayout root with a background image, a close
 * image and a BLTextView. bind resolves the three children in that order and either returns a
 * fully populated binding or throws with the resource name of the first absent ID. Both inflate
 * overloads delegate to it.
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

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;

public final class DialogIntangibleBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBgIntangible;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final BLTextView tvGoIntangible;

  /**
   * Reachable only from bind, so no field is ever null.
   */
  private DialogIntangibleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBgIntangible, @NonNull AppCompatImageView ivClose,
      @NonNull BLTextView tvGoIntangible) {
    this.rootView = rootView;
    this.ivBgIntangible = ivBgIntangible;
    this.ivClose = ivClose;
    this.tvGoIntangible = tvGoIntangible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntangibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntangibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for the root from
    // the parent without adding it. Adding happens below when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_intangible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntangibleBinding bind(@NonNull View rootView) {
    int id;
    // Example: if ivClose is missing, ivBgIntangible is found, id becomes R.id.ivClose, the break
    // skips the tvGoIntangible lookup, and the error names ivClose.
    missingId: {
      id = R.id.ivBgIntangible;
      AppCompatImageView ivBgIntangible = ViewFinder.findChildView(rootView, id);
      if (ivBgIntangible == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvGoIntangible;
      BLTextView tvGoIntangible = ViewFinder.findChildView(rootView, id);
      if (tvGoIntangible == null) {
        break missingId;
      }

      return new DialogIntangibleBinding((ConstraintLayout) rootView, ivBgIntangible, ivClose,
          tvGoIntangible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
