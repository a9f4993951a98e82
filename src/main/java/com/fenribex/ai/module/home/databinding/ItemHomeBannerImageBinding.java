/*
 * Exposes the five children of the item_home_banner_image layout: a bottom shadow view, an
 * AiEffectWebp image, name and description text views and a BLTextView, all under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the children in field
 * order. bind returns a binding only when every child is present and otherwise throws, naming the
 * first missing id.
 */
package com.fenribex.ai.module.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.home.widget.AiEffectWebp;

public final class ItemHomeBannerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomShadowView;

  /**
   * In this layout, the view with id ivImage must be an AiEffectWebp. ItemBannerImageBinding binds
   * the same id as a plain ImageView, and each binding checks only its own layout.
   */
  @NonNull
  public final AiEffectWebp ivImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvTryNow;

  private ItemHomeBannerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomShadowView, @NonNull AiEffectWebp ivImage, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull BLTextView tvTryNow) {
    this.rootView = rootView;
    this.bottomShadowView = bottomShadowView;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTryNow = tvTryNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it receives the view below when attachToParent is
    // true, and must then be non-null.
    View root = inflater.inflate(R.layout.item_home_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so after a break it names the child that was not found.
    missingId: {
      id = R.id.bottomShadowView;
      View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AiEffectWebp ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTryNow;
      BLTextView tvTryNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTryNow == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed; the root must be a
      // ConstraintLayout for the cast to work.
      return new ItemHomeBannerImageBinding((ConstraintLayout) rootView, bottomShadowView, ivImage,
          tvDesc, tvName, tvTryNow);
    }
    // Resolves the id to its resource name for the message. For example, a layout without tvTryNow
    // fails with a message ending in id/tvTryNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
