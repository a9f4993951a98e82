/*
 * Binds the item_home_effect_list_operate layout, a ConstraintLayout holding a Banner, a bottom
 * shadow view, a title TextView and a BLTextView. inflate creates the tree and forwards it to
 * bind. bind looks up the four children by id in field order and returns a binding only if all
 * exist; otherwise it throws with the first missing id.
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
import com.youth.banner.Banner;

public final class ItemHomeEffectListOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Banner is bound only as a view; this class sets no adapter or data on it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final View bottomShadowView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvTryIt;

  private ItemHomeEffectListOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull View bottomShadowView, @NonNull TextView tvTitle,
      @NonNull BLTextView tvTryIt) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomShadowView = bottomShadowView;
    this.tvTitle = tvTitle;
    this.tvTryIt = tvTryIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEffectListOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEffectListOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params; the root is added to the parent below, and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_effect_list_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEffectListOperateBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id before its lookup, so breaking out of this block reports the right
    // view.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottomShadowView;
      View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTryIt;
      BLTextView tvTryIt = ViewBindings.findChildViewById(rootView, id);
      if (tvTryIt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemHomeEffectListOperateBinding((ConstraintLayout) rootView, banner,
          bottomShadowView, tvTitle, tvTryIt);
    }
    // For example, a tree lacking bottomShadowView reaches here with that id, and the message ends
    // in id/bottomShadowView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
