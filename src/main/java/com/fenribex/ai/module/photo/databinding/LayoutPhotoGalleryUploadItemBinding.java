/*
 * Binds the thirteen child views of the gallery upload item layout to typed final fields. Callers
 * obtain it through inflate, which inflates the layout and passes its root to bind, or by calling
 * bind on a root they already hold. bind looks the views up one by one in a fixed order and
 * constructs the binding only once all are found. The first missing view ends the lookup with a
 * NullPointerException naming that view's resource.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.photo.R;

public final class LayoutPhotoGalleryUploadItemBinding implements LayoutBinding {
  /**
   * Holds the root cast to BLConstraintLayout in bind, returned unchanged by getRoot.
   */
  private final BLConstraintLayout rootView;

  public final BLConstraintLayout clDashedContainer;

  public final ConstraintLayout clDefaultUploadContainer;

  public final LinearLayout imageUploadLoadingContainer;

  public final AppCompatImageView ivCancelUpload;

  public final BLImageView ivDelete;

  public final BLImageView ivImageUploadBg;

  public final AnimatedWebpImageView ivImageUploadLoading;

  public final AppCompatImageView ivImageUploadPreview;

  public final BLImageView ivReplace;

  public final AppCompatImageView ivUploadLogo;

  public final BLTextView tvImageTag;

  public final TextView tvImageUploading;

  public final TextView tvUploadText;

  /**
   * Private and called only from bind after every lookup succeeded. Parameters follow the lookup
   * order, and several share a type (three BLImageView, three AppCompatImageView, two TextView),
   * so reordering them would still compile but would bind the wrong views.
   */
  private LayoutPhotoGalleryUploadItemBinding(BLConstraintLayout rootView,
      BLConstraintLayout clDashedContainer, ConstraintLayout clDefaultUploadContainer,
      LinearLayout imageUploadLoadingContainer, AppCompatImageView ivCancelUpload, BLImageView ivDelete,
      BLImageView ivImageUploadBg, AnimatedWebpImageView ivImageUploadLoading,
      AppCompatImageView ivImageUploadPreview, BLImageView ivReplace, AppCompatImageView ivUploadLogo,
      BLTextView tvImageTag, TextView tvImageUploading, TextView tvUploadText) {
    this.rootView = rootView;
    this.clDashedContainer = clDashedContainer;
    this.clDefaultUploadContainer = clDefaultUploadContainer;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.ivCancelUpload = ivCancelUpload;
    this.ivDelete = ivDelete;
    this.ivImageUploadBg = ivImageUploadBg;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.ivImageUploadPreview = ivImageUploadPreview;
    this.ivReplace = ivReplace;
    this.ivUploadLogo = ivUploadLogo;
    this.tvImageTag = tvImageTag;
    this.tvImageUploading = tvImageUploading;
    this.tvUploadText = tvUploadText;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutPhotoGalleryUploadItemBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root in XML are not applied
    // until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  public static LayoutPhotoGalleryUploadItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build the root's layout params; attachToRoot is fixed
    // to false, and attaching is done by hand below when asked.
    View view = inflater.inflate(R.layout.layout_photo_gallery_upload_item, parent, false);
    // attachToParent true needs a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LayoutPhotoGalleryUploadItemBinding bind(View rootView) {
    // Assigned before each lookup, so on a break it still holds the ID of the view that was not
    // found.
    int id;
    // Worked case: if the layout lacked ivReplace, the first eight lookups succeed, id is left as
    // R.id.ivReplace, the break skips the rest, and the exception below names that resource.
    missingId: {
      id = R.id.clDashedContainer;
      BLConstraintLayout clDashedContainer = ViewFinder.findView(rootView, id);
      if (clDashedContainer == null) {
        break missingId;
      }

      id = R.id.clDefaultUploadContainer;
      ConstraintLayout clDefaultUploadContainer = ViewFinder.findView(rootView, id);
      if (clDefaultUploadContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      LinearLayout imageUploadLoadingContainer = ViewFinder.findView(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.ivCancelUpload;
      AppCompatImageView ivCancelUpload = ViewFinder.findView(rootView, id);
      if (ivCancelUpload == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      BLImageView ivDelete = ViewFinder.findView(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImageUploadBg;
      BLImageView ivImageUploadBg = ViewFinder.findView(rootView, id);
      if (ivImageUploadBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewFinder.findView(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.ivImageUploadPreview;
      AppCompatImageView ivImageUploadPreview = ViewFinder.findView(rootView, id);
      if (ivImageUploadPreview == null) {
        break missingId;
      }

      id = R.id.ivReplace;
      BLImageView ivReplace = ViewFinder.findView(rootView, id);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.ivUploadLogo;
      AppCompatImageView ivUploadLogo = ViewFinder.findView(rootView, id);
      if (ivUploadLogo == null) {
        break missingId;
      }

      id = R.id.tvImageTag;
      BLTextView tvImageTag = ViewFinder.findView(rootView, id);
      if (tvImageTag == null) {
        break missingId;
      }

      id = R.id.tvImageUploading;
      TextView tvImageUploading = ViewFinder.findView(rootView, id);
      if (tvImageUploading == null) {
        break missingId;
      }

      id = R.id.tvUploadText;
      TextView tvUploadText = ViewFinder.findView(rootView, id);
      if (tvUploadText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; a root that is not a
      // BLConstraintLayout makes this cast throw ClassCastException.
      return new LayoutPhotoGalleryUploadItemBinding((BLConstraintLayout) rootView,
          clDashedContainer, clDefaultUploadContainer, imageUploadLoadingContainer, ivCancelUpload,
          ivDelete, ivImageUploadBg, ivImageUploadLoading, ivImageUploadPreview, ivReplace,
          ivUploadLogo, tvImageTag, tvImageUploading, tvUploadText);
    }
    // Converts the failing numeric ID into its resource name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
