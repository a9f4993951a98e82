/*
 * Binds the style_input layout to typed child references. inflate builds the view tree and hands
 * its root to bind, which finds edInput and ivHandle and wraps them with the root in an immutable
 * holder, or throws if either one is absent.
 */
package com.fenribex.ai.module.account.databinding;

import binding.ChildViewLookup;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.account.R;

public final class StyleInputBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final EditText edInput;

  @NonNull
  public final ImageView ivHandle;

  private StyleInputBinding(@NonNull BLConstraintLayout rootView, @NonNull EditText edInput,
      @NonNull ImageView ivHandle) {
    this.rootView = rootView;
    this.edInput = edInput;
    this.ivHandle = ivHandle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here, so the parent only lends its layout params. Attaching
    // happens on the next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.style_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.edInput;
      EditText edInput = ChildViewLookup.findById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.ivHandle;
      ImageView ivHandle = ChildViewLookup.findById(rootView, id);
      if (ivHandle == null) {
        break missingId;
      }

      // The layout's root must be a BLConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new StyleInputBinding((BLConstraintLayout) rootView, edInput, ivHandle);
    }
    // getResourceName gives the "package:id/name" form, so when only the handle is absent the
    // message ends in "id/ivHandle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
