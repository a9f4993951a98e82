/*
 * Binds the ps_custom_preview_image layout, a FrameLayout root holding one PhotoView. Both inflate
 * overloads inflate the root detached, optionally add it to a parent, then pass it to bind, which
 * finds preview_image or throws naming it.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.luck.picture.lib.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class PsCustomPreviewImageBinding implements LayoutBinding {
  private final FrameLayout rootView;

  public final PhotoView previewImage;

  private PsCustomPreviewImageBinding(FrameLayout rootView, PhotoView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PsCustomPreviewImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PsCustomPreviewImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.ps_custom_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static PsCustomPreviewImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.preview_image;
      PhotoView previewImage = ViewFinder.findChildView(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The root is cast only after preview_image is found, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      return new PsCustomPreviewImageBinding((FrameLayout) rootView, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
