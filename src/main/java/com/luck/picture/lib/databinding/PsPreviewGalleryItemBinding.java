/*
 * Wraps the inflated ps_preview_gallery_item layout: a square root with three ImageViews and a
 * plain border View, each exposed as a final field. Inflation hands the tree to bind, which
 * resolves the four ids in order. bind either returns a complete binding or throws naming the
 * first missing id.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

@SuppressWarnings("unused")
public final class PsPreviewGalleryItemBinding implements LayoutBinding {
  @NonNull
  public final ImageView ivEditor;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  private final SquareRelativeLayout rootView;

  private PsPreviewGalleryItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView ivEditor, @NonNull ImageView ivImage, @NonNull ImageView ivPlay,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivEditor = ivEditor;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsPreviewGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static PsPreviewGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. The addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ps_preview_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsPreviewGalleryItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivEditor;
      ImageView ivEditor = ViewFinder.findChildViewById(rootView, id);
      if (ivEditor == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewFinder.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewFinder.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Checked last, so if ivEditor were also absent the message would name ivEditor instead;
      // only the first failure in this order is reported.
      id = R.id.viewBorder;
      View viewBorder = ViewFinder.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      return new PsPreviewGalleryItemBinding((SquareRelativeLayout) rootView, ivEditor, ivImage,
          ivPlay, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
