/*
 * Wraps the item_refer2video_img layout, a FrameLayout root with one BLImageView, in a binding.
 * inflate inflates the layout and calls bind, which looks up the image view by id and throws a
 * NullPointerException with its resource name if it is absent.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.create.video.R;

public final class ItemRefer2videoImgBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLImageView ivUploadImage;

  private ItemRefer2videoImgBinding(@NonNull FrameLayout rootView,
      @NonNull BLImageView ivUploadImage) {
    this.rootView = rootView;
    this.ivUploadImage = ivUploadImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefer2videoImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefer2videoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the root is attached afterwards by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_refer2video_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefer2videoImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With a single lookup, a break can only report ivUploadImage.
    missingId: {
      id = R.id.ivUploadImage;
      BLImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout unchecked, so a different root type throws a
      // ClassCastException.
      return new ItemRefer2videoImgBinding((FrameLayout) rootView, ivUploadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
