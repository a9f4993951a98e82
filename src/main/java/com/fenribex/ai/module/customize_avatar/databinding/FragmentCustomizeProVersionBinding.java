/*
 * Mirrors the basic-version binding for the fragment_customize_pro_version layout, using
 * iv_pro_introduce as its first required view while keeping tv_compare, tv_custom and
 * v_placeholder. inflate delegates to bind, and bind either returns an instance whose four fields
 * are all non-null or throws naming the first absent id.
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

public final class FragmentCustomizeProVersionBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProIntroduce;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final View vPlaceholder;

  private FragmentCustomizeProVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProIntroduce, @NonNull TextView tvCompare, @NonNull TextView tvCustom,
      @NonNull View vPlaceholder) {
    this.rootView = rootView;
    this.ivProIntroduce = ivProIntroduce;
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
  public static FragmentCustomizeProVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeProVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the explicit addView
    // below and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_customize_pro_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeProVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because iv_pro_introduce is checked first, a layout missing several views reports this one
      // before the text views.
      id = R.id.iv_pro_introduce;
      ImageView ivProIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivProIntroduce == null) {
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

      // Unlike the item bindings, this binding needs a ConstraintLayout root; any other root type
      // fails this cast with ClassCastException.
      return new FragmentCustomizeProVersionBinding((ConstraintLayout) rootView, ivProIntroduce,
          tvCompare, tvCustom, vPlaceholder);
    }
    // id keeps the last assigned value, which is the id whose lookup returned null, since every
    // successful path returns before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
