/*
 * Wraps the view_inviteposter layout in a holder of six typed children: two image views, a
 * BLImageView and three text views. Inflation and binding follow one path: inflate builds the
 * tree, and bind resolves each id against it in order. The private constructor is reached only
 * when every lookup returned non-null.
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

import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.home.R;

public final class ViewInviteposterBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivPosterImage;

  /**
   * Typed as BLImageView, so the layout's view with this id must be that class or a subclass;
   * otherwise the typed assignment in bind fails at runtime with a ClassCastException.
   */
  @NonNull
  public final BLImageView ivQrCode;

  @NonNull
  public final AppCompatTextView tvPosterLogo;

  @NonNull
  public final AppCompatTextView tvPosterText1;

  @NonNull
  public final AppCompatTextView tvPosterText2;

  private ViewInviteposterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivPosterImage,
      @NonNull BLImageView ivQrCode, @NonNull AppCompatTextView tvPosterLogo,
      @NonNull AppCompatTextView tvPosterText1, @NonNull AppCompatTextView tvPosterText2) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivPosterImage = ivPosterImage;
    this.ivQrCode = ivQrCode;
    this.tvPosterLogo = tvPosterLogo;
    this.tvPosterText1 = tvPosterText1;
    this.tvPosterText2 = tvPosterText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteposterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteposterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still shapes the root's
    // layout params; addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_inviteposter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, provided its root is a ConstraintLayout holding all six
   * ids.
   */
  @NonNull
  public static ViewInviteposterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewFinder.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPosterImage;
      AppCompatImageView ivPosterImage = ViewFinder.findChildViewById(rootView, id);
      if (ivPosterImage == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      BLImageView ivQrCode = ViewFinder.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvPosterLogo;
      AppCompatTextView tvPosterLogo = ViewFinder.findChildViewById(rootView, id);
      if (tvPosterLogo == null) {
        break missingId;
      }

      id = R.id.tvPosterText1;
      AppCompatTextView tvPosterText1 = ViewFinder.findChildViewById(rootView, id);
      if (tvPosterText1 == null) {
        break missingId;
      }

      id = R.id.tvPosterText2;
      AppCompatTextView tvPosterText2 = ViewFinder.findChildViewById(rootView, id);
      if (tvPosterText2 == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before any
      // root type mismatch.
      return new ViewInviteposterBinding((ConstraintLayout) rootView, ivLogo, ivPosterImage,
          ivQrCode, tvPosterLogo, tvPosterText1, tvPosterText2);
    }
    // If ivLogo and ivPosterImage are found but ivQrCode is null, the break leaves id at
    // R.id.ivQrCode and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
