/*
 * Binds one page of the photo task details view, whose root is a Vp2NestedScrollable holding an
 * error layout, a loading image and the photo. bind resolves errorLayout first and wraps it with
 * the common module's LayoutNetErrCommBinding. It then finds the two images and builds the object
 * only when all three exist.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenribex.ai.module.common.databinding.LayoutNetErrCommBinding;
import com.fenribex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.fenribex.ai.module.task.R;

public final class ItemPhotoTaskDetailsBinding implements LayoutBinding {
  private final Vp2NestedScrollable rootView;

  public final LayoutNetErrCommBinding errorLayout;

  public final AppCompatImageView ivLoading;

  public final AppCompatImageView ivPhoto;

  private ItemPhotoTaskDetailsBinding(Vp2NestedScrollable rootView,
      LayoutNetErrCommBinding errorLayout, AppCompatImageView ivLoading,
      AppCompatImageView ivPhoto) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.ivLoading = ivLoading;
    this.ivPhoto = ivPhoto;
  }

  @Override
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  public static ItemPhotoTaskDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPhotoTaskDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done after inflation so the value passed to bind is always this layout's root;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhotoTaskDetailsBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewFinder.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Exceptions from the common binding's own bind pass straight through, so a broken error
      // layout fails before ivLoading or ivPhoto is looked up.
      LayoutNetErrCommBinding binding_errorLayout = LayoutNetErrCommBinding.bind(errorLayout);

      id = R.id.ivLoading;
      AppCompatImageView ivLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewFinder.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // A root of any type other than Vp2NestedScrollable fails this cast with ClassCastException.
      return new ItemPhotoTaskDetailsBinding((Vp2NestedScrollable) rootView, binding_errorLayout,
          ivLoading, ivPhoto);
    }
    // Names the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
