/*
 * Binds the item_home_effect_list_operate_image layout, a ConstraintLayout whose one required
 * child is the ImageView ivImage. It uses the same labeled-block shape as the multi-child bindings
 * even for a single lookup. The result matches an inline check: either a binding with ivImage set,
 * or a NullPointerException naming the id.
 */
package com.fenribex.ai.module.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ItemHomeEffectListOperateImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  private ItemHomeEffectListOperateImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEffectListOperateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEffectListOperateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached below, and only when
    // requested.
    View root = inflater.inflate(R.layout.item_home_effect_list_operate_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEffectListOperateImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      // If ivImage is absent, the break skips the constructor, and the message below names
      // R.id.ivImage.
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast to succeed.
      return new ItemHomeEffectListOperateImageBinding((ConstraintLayout) rootView, ivImage);
    }
    // The id is converted to its resource name, so the message ends in id/ivImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
