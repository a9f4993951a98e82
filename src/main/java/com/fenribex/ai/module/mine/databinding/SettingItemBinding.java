/*
 * Binds the setting_item layout, whose root is a ConstraintLayout. inflate produces the root and
 * bind checks four child ids in turn, throwing on the first missing one. The root itself doubles
 * as the settingItemContainer reference, so no lookup is made for that field.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.mine.R;

public final class SettingItemBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout settingItemContainer;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final AppCompatTextView tvText;

  private SettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout settingItemContainer, @NonNull TextView tvRightText,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivIcon = ivIcon;
    this.settingItemContainer = settingItemContainer;
    this.tvRightText = tvRightText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the parent only lets the inflater build LayoutParams. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks ivArrowRight, ivIcon, tvRightText and tvText in that order; the first null skips the
    // rest and is the one reported.
    missingId: {
      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Cast between the ivIcon and tvRightText lookups, so a non-ConstraintLayout root throws
      // ClassCastException before the last two ids are checked.
      ConstraintLayout settingItemContainer = (ConstraintLayout) rootView;

      id = R.id.tvRightText;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is passed both as rootView and as
      // settingItemContainer.
      return new SettingItemBinding((ConstraintLayout) rootView, ivArrowRight, ivIcon,
          settingItemContainer, tvRightText, tvText);
    }
    // Uses the id of the lookup that failed, turned into its full package:type/entry resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
