/*
 * Binds the create-photo layout, whose root RelativeLayout holds a FragmentContainerView. bind
 * looks up only that container and exposes the root twice: through getRoot and as rootLayout.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.fenribex.ai.module.photo.R;

public final class ActivityCreatePhotoBinding implements LayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityCreatePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragContainer, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only if asked, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_create_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePhotoBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // Only fragContainer is searched for, so it is the only id that can reach the error path.
    missingId: {
      id = R.id.fragContainer;
      FragmentContainerView fragContainer = ViewFinder.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root itself. The same object is stored in
      // both rootView and rootLayout, and a root of any other type throws ClassCastException at
      // this cast.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityCreatePhotoBinding((RelativeLayout) rootView, fragContainer, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
