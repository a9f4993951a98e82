/*
 * Binds the four required views of the fragment_customize_basic_version layout to final fields
 * under a ConstraintLayout root: an intro image, two text views and a placeholder. Both inflate
 * methods finish in bind, which checks the ids in order and either builds the instance or throws
 * on the first missing one.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.customize_avatar.R;

public final class FragmentCustomizeBasicVersionBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBasicIntroduce;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final View vPlaceholder;

  private FragmentCustomizeBasicVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBasicIntroduce, @NonNull TextView tvCompare, @NonNull TextView tvCustom,
      @NonNull View vPlaceholder) {
    this.rootView = rootView;
    this.ivBasicIntroduce = ivBasicIntroduce;
    this.tvCompare = tvCompare;
    this.tvCustom = tvCustom;
    this.vPlaceholder = vPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeBasicVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and its layout parameters are not resolved
    // against a container; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeBasicVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customize_basic_version, parent, false);
    // parent must be non-null when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeBasicVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only this first id differs from the pro-version binding; the other three lookups use the
      // same id names.
      id = R.id.iv_basic_introduce;
      ImageView ivBasicIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_compare;
      TextView tvCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.v_placeholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when all four children exist.
      return new FragmentCustomizeBasicVersionBinding((ConstraintLayout) rootView, ivBasicIntroduce,
          tvCompare, tvCustom, vPlaceholder);
    }
    // Reached only through a break. For example, if tv_custom is absent, the first two lookups
    // succeed, id is left at R.id.tv_custom, and the exception message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
