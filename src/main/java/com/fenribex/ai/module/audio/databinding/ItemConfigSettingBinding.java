/*
 * Binds the config setting item layout to one child, tvRefMainBody. bind finds that child by id,
 * wraps it with the ConstraintLayout root, and throws a NullPointerException naming the id when it
 * is absent.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.audio.R;

/**
 * Exposes only tvRefMainBody; other views in the layout are reached through getRoot().
 */
public final class ItemConfigSettingBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvRefMainBody;

  private ItemConfigSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvRefMainBody) {
    this.rootView = rootView;
    this.tvRefMainBody = tvRefMainBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // returned binding still wraps the inflated item, not the parent.
    View root = inflater.inflate(R.layout.item_config_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigSettingBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // With only one lookup, a break here always reports the tvRefMainBody id.
    missingId: {
      id = R.id.tvRefMainBody;
      BLTextView tvRefMainBody = ViewFinder.findChildViewById(rootView, id);
      if (tvRefMainBody == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemConfigSettingBinding((ConstraintLayout) rootView, tvRefMainBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
