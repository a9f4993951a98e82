/*
 * Wraps the inflated ps_item_grid_camera layout so callers reach its square root and its one image
 * view through typed fields instead of repeated lookups. Both inflate overloads build the view
 * tree and hand it to bind, which checks the one required child before constructing the instance.
 * bind can also be called directly on a tree that was inflated elsewhere.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

@SuppressWarnings("unused")
public final class PsItemGridCameraBinding implements LayoutBinding {
  @NonNull
  public final AppCompatImageView tvCamera;

  @NonNull
  private final SquareRelativeLayout rootView;

  private PsItemGridCameraBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull AppCompatImageView tvCamera) {
    this.rootView = rootView;
    this.tvCamera = tvCamera;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsItemGridCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build layout params from, and
    // the view is never attached.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static PsItemGridCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it without
    // attaching. The explicit addView below does the attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ps_item_grid_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsItemGridCameraBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tvCamera;
      AppCompatImageView tvCamera = ViewFinder.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a SquareRelativeLayout; any other root type
      // throws ClassCastException.
      return new PsItemGridCameraBinding((SquareRelativeLayout) rootView, tvCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
