/*
 * Binds the two child views of the item_ai_effect_config_label layout, an image view and a
 * BLTextView under a BLFrameLayout root, to typed fields. Both inflate overloads inflate the
 * layout without attaching it and pass the root to bind. bind looks up ivVip and then tvLabel, and
 * throws naming the first one missing, so a returned instance never has a null field.
 */
package com.fenribex.ai.module.effect.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.effect.R;

public final class ItemAiEffectConfigLabelBinding implements LayoutBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final BLTextView tvLabel;

  private ItemAiEffectConfigLabelBinding(@NonNull BLFrameLayout rootView,
      @NonNull AppCompatImageView ivVip, @NonNull BLTextView tvLabel) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEffectConfigLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEffectConfigLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects, not the parent.
    // Attaching happens through addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_effect_config_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEffectConfigLabelBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.ivVip;
      AppCompatImageView ivVip = ViewFinder.find(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      BLTextView tvLabel = ViewFinder.find(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Both lookups succeeded. The view order matches the constructor's parameters.
      return new ItemAiEffectConfigLabelBinding((BLFrameLayout) rootView, ivVip, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
