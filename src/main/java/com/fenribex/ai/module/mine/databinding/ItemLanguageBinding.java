/*
 * Binds the item_language layout, whose root is a BLLinearLayout holding an image view and a text
 * view. inflate produces the root and bind checks both child ids in turn. bind throws with the
 * first missing id's resource name, and otherwise casts the root and wraps the two views.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.mine.R;

public final class ItemLanguageBinding implements LayoutBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final BLTextView tvLanguageName;

  private ItemLanguageBinding(@NonNull BLLinearLayout rootView, @NonNull AppCompatImageView ivSelect,
      @NonNull BLTextView tvLanguageName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent is used only to build LayoutParams, and attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // ivSelect is checked before tvLanguageName, so if both are absent the message names ivSelect.
    missingId: {
      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvLanguageName;
      BLTextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      // The root cast to BLLinearLayout happens only after both lookups succeed, and throws
      // ClassCastException for any other root type.
      return new ItemLanguageBinding((BLLinearLayout) rootView, ivSelect, tvLanguageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
