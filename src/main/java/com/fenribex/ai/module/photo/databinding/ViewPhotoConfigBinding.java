/*
 * Wraps a layout whose root is itself a PhotoConfigView and which has no child views to bind, so
 * bind only checks and casts the root.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.photo.R;
import com.fenribex.ai.module.photo.widget.PhotoConfigView;

public final class ViewPhotoConfigBinding implements LayoutBinding {
  @NonNull
  private final PhotoConfigView rootView;

  private ViewPhotoConfigBinding(@NonNull PhotoConfigView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public PhotoConfigView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoConfigBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only failure this bind reports, named by
    // the parameter instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than PhotoConfigView throws ClassCastException here.
    return new ViewPhotoConfigBinding((PhotoConfigView) rootView);
  }
}
