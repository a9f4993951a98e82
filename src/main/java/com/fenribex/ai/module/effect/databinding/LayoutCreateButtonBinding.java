/*
 * Binds the create-button layout's two text views to typed fields. Unlike the other bindings here,
 * inflate merges the layout straight into the caller's parent and then binds that parent. The
 * parent itself therefore becomes the root that getRoot returns.
 */
package com.fenribex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import binding.LayoutBinding;
import binding.ViewBindings;

import com.fenribex.ai.module.effect.R;

public final class LayoutCreateButtonBinding implements LayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvConsumeCredits;

  @NonNull
  public final AppCompatTextView tvCreate;

  private LayoutCreateButtonBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvConsumeCredits, @NonNull AppCompatTextView tvCreate) {
    this.rootView = rootView;
    this.tvConsumeCredits = tvConsumeCredits;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is attached to it and it becomes the binding root,
    // and this check fails early with the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the IDs looked up next
    // are searched for among parent's descendants.
    inflater.inflate(R.layout.layout_create_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvConsumeCredits;
      AppCompatTextView tvConsumeCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCredits == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      AppCompatTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      return new LayoutCreateButtonBinding(rootView, tvConsumeCredits, tvCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
