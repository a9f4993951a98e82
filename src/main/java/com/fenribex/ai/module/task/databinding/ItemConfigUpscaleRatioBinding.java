/*
 * Binds the item_config_upscale_ratio layout, a LinearLayout row with an icon, a name and a cost
 * text. inflate inflates the layout and calls bind. bind requires all three children before it
 * creates the instance.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenribex.ai.module.task.R;

public final class ItemConfigUpscaleRatioBinding implements LayoutBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView ivIcon;

  public final TextView tvCost;

  public final TextView tvName;

  private ItemConfigUpscaleRatioBinding(LinearLayout rootView,
      AppCompatImageView ivIcon, TextView tvCost, TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCost = tvCost;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemConfigUpscaleRatioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemConfigUpscaleRatioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards when asked; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_config_upscale_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order ivIcon, tvCost, tvName. The first one that returns null leaves id
   * on its resource, and that resource is named in the thrown exception.
   */
  public static ItemConfigUpscaleRatioBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemConfigUpscaleRatioBinding((LinearLayout) rootView, ivIcon, tvCost, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
