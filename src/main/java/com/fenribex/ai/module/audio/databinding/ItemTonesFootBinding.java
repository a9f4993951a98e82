/*
 * Binds the item_tones_foot layout, whose root must be a LinearLayout holding a child with the
 * tvToneName id. inflate builds the layout, and bind checks that single child and wraps the root.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.audio.R;

public final class ItemTonesFootBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToneName;

  private ItemTonesFootBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToneName) {
    this.rootView = rootView;
    this.tvToneName = tvToneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTonesFootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvToneName;
      TextView tvToneName = ViewFinder.findChildViewById(rootView, id);
      if (tvToneName == null) {
        break missingId;
      }

      // The cast is reached only after the lookup succeeds. A missing tvToneName is therefore
      // reported by its id, while a root of another type fails with ClassCastException.
      return new ItemTonesFootBinding((LinearLayout) rootView, tvToneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTonesFootBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTonesFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here, and addView below attaches the root explicitly
    // when asked.
    View root = inflater.inflate(R.layout.item_tones_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
