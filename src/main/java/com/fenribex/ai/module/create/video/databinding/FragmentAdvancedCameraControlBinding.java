/*
 * Binds the fragment_advanced_camera_control layout, a ConstraintLayout root holding one
 * BLGridView, to a typed field. The inflate overloads create the tree and pass it to bind, which
 * requires the grid to be present before building the binding.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLGridView;
import com.fenribex.ai.module.create.video.R;

public final class FragmentAdvancedCameraControlBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLGridView gvAdvanceCameraControl;

  private FragmentAdvancedCameraControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLGridView gvAdvanceCameraControl) {
    this.rootView = rootView;
    this.gvAdvanceCameraControl = gvAdvanceCameraControl;
  }

  /**
   * Returns the ConstraintLayout root that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to attachToParent; parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_advanced_camera_control, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedCameraControlBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.gvAdvanceCameraControl;
      BLGridView gvAdvanceCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (gvAdvanceCameraControl == null) {
        break missingId;
      }

      // The root cast runs only after the grid is found; a root of another type throws
      // ClassCastException here.
      return new FragmentAdvancedCameraControlBinding((ConstraintLayout) rootView,
          gvAdvanceCameraControl);
    }
    // The only ID that can reach this point is R.id.gvAdvanceCameraControl, so the message always
    // names that grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
