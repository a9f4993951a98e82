/*
 * Wraps the view_emptyfans layout in a holder of typed child references. Both inflate overloads
 * build the tree and hand it to bind, which resolves the image and text children by id and throws
 * when one is absent.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ViewEmptyfansBinding implements LayoutBinding {
  /**
   * Exposed through getRoot; bind casts the given view to ConstraintLayout, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFansEmpty;

  @NonNull
  public final AppCompatTextView tvFansEmpty;

  private ViewEmptyfansBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFansEmpty, @NonNull AppCompatTextView tvFansEmpty) {
    this.rootView = rootView;
    this.ivFansEmpty = ivFansEmpty;
    this.tvFansEmpty = tvFansEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyfansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyfansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.view_emptyfans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyfansBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivFansEmpty;
      AppCompatImageView ivFansEmpty = ViewFinder.findChildViewById(rootView, id);
      if (ivFansEmpty == null) {
        break missingId;
      }

      id = R.id.tvFansEmpty;
      AppCompatTextView tvFansEmpty = ViewFinder.findChildViewById(rootView, id);
      if (tvFansEmpty == null) {
        break missingId;
      }

      return new ViewEmptyfansBinding((ConstraintLayout) rootView, ivFansEmpty, tvFansEmpty);
    }
    // Reached only through a break, so id names the null child: if the image is found but the text
    // is not, the message carries the name of R.id.tvFansEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
