/*
 * Binds the fragment_base_camera_control layout, a ConstraintLayout root holding one BLGridView,
 * to a typed field. Either inflate overload inflates the tree and hands it to bind, which requires
 * the grid before constructing the binding.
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

public final class FragmentBaseCameraControlBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLGridView gvBaseCameraControl;

  private FragmentBaseCameraControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLGridView gvBaseCameraControl) {
    this.rootView = rootView;
    this.gvBaseCameraControl = gvBaseCameraControl;
  }

  /**
   * Returns the ConstraintLayout root that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the view stays unattached.
   */
  @NonNull
  public static FragmentBaseCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the flag below decides that, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_base_camera_control, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCameraControlBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.gvBaseCameraControl;
      BLGridView gvBaseCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (gvBaseCameraControl == null) {
        break missingId;
      }

      // Casting happens only after the grid lookup succeeds; a root of another type throws
      // ClassCastException here.
      return new FragmentBaseCameraControlBinding((ConstraintLayout) rootView, gvBaseCameraControl);
    }
    // Only R.id.gvBaseCameraControl can reach this point, so the message always names that grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
