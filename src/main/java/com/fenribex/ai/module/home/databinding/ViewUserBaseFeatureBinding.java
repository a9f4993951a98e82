/*
 * Wraps the view_user_base_feature layout, rooted in a LinearLayoutCompat, in a holder of three
 * image views and one text view. inflate creates the tree and bind looks up each id against it.
 * bind returns a complete binding or throws with the name of the first id not found.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenribex.ai.module.home.R;

public final class ViewUserBaseFeatureBinding implements LayoutBinding {
  /**
   * Typed LinearLayoutCompat, unlike the sibling bindings rooted in ConstraintLayout; bind casts
   * to this type, so the layout's root must match.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatTextView tvCredit;

  private ViewUserBaseFeatureBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivGift, @NonNull AppCompatImageView ivMessage,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatTextView tvCredit) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivMessage = ivMessage;
    this.ivSetting = ivSetting;
    this.tvCredit = tvCredit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserBaseFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller adds getRoot to a container when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserBaseFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while the parent still yields layout params
    // for the root; addView then attaches only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_user_base_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserBaseFeatureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivGift;
      AppCompatImageView ivGift = ViewFinder.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      AppCompatImageView ivMessage = ViewFinder.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewFinder.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      AppCompatTextView tvCredit = ViewFinder.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every public field of the result
      // is set.
      return new ViewUserBaseFeatureBinding((LinearLayoutCompat) rootView, ivGift, ivMessage,
          ivSetting, tvCredit);
    }
    // If ivGift and ivMessage resolve but ivSetting is null, id is left at R.id.ivSetting and the
    // exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
