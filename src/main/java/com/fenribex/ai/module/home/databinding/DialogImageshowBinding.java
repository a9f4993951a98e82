/*
 * Binds the dialog_imageshow layout, a ConstraintLayout root with a single BLImageView. Both
 * inflate overloads end in bind, which either returns the binding or throws naming the image ID.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.home.R;

public final class DialogImageshowBinding implements LayoutBinding {
  /**
   * Returned by getRoot with its concrete type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivImage;

  private DialogImageshowBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. Attaching happens below
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_imageshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageshowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only possible failure names R.id.ivImage.
    missingId: {
      id = R.id.ivImage;
      BLImageView ivImage = ViewFinder.findChildView(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new DialogImageshowBinding((ConstraintLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
