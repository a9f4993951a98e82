/*
 * Binds the twenty-one named child views of the layout_ai_effect_image layout, rooted in a
 * FrameLayout, to typed final fields. Five of them are containers: imageEmptyLayout,
 * imageErrorLayout, imageLayout, imageLoadingLayout and imageUploadingLayout. The rest are image,
 * loading and text views. The class only holds references and changes no visibility, so deciding
 * which container is shown is left to the caller. Creation runs through inflate into bind, which
 * checks all ids in declaration order and throws for the first one missing.
 */
package com.fenribex.ai.module.effect.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.effect.R;
import com.ws.libs.common.widget.LoadingView;

public final class LayoutAiEffectImageBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each container is bound by its concrete type: a LinearLayout, two BLConstraintLayouts and two
   * ConstraintLayouts. Changing an element's type in the layout means changing the field, the
   * constructor parameter and the typed local in bind together.
   */
  @NonNull
  public final LinearLayout imageEmptyLayout;

  @NonNull
  public final BLConstraintLayout imageErrorLayout;

  @NonNull
  public final BLConstraintLayout imageLayout;

  @NonNull
  public final ConstraintLayout imageLoadingLayout;

  @NonNull
  public final ConstraintLayout imageUploadingLayout;

  @NonNull
  public final AppCompatImageView ivCancelImageLoading;

  @NonNull
  public final AppCompatImageView ivCancelUploading;

  @NonNull
  public final BLImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEmptyUpload;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final BLImageView ivErrorDelete;

  @NonNull
  public final BLImageView ivErrorReplace;

  /**
   * Declared as a LoadingView, not an image view, so code using this field gets LoadingView's API.
   */
  @NonNull
  public final LoadingView ivImageLoading;

  @NonNull
  public final BLImageView ivReplace;

  @NonNull
  public final AppCompatImageView ivUploadImage;

  @NonNull
  public final AnimatedWebpImageView ivUploading;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvImageLoading;

  @NonNull
  public final AppCompatTextView tvUploadImage;

  @NonNull
  public final AppCompatTextView tvUploadTips;

  @NonNull
  public final AppCompatTextView tvUploading;

  /**
   * Private, so only bind creates instances, after checking every argument for null. Several
   * parameters share a type, such as the four BLImageViews, so reordering them would compile but
   * bind views to the wrong fields.
   */
  private LayoutAiEffectImageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout imageEmptyLayout, @NonNull BLConstraintLayout imageErrorLayout,
      @NonNull BLConstraintLayout imageLayout, @NonNull ConstraintLayout imageLoadingLayout,
      @NonNull ConstraintLayout imageUploadingLayout, @NonNull AppCompatImageView ivCancelImageLoading,
      @NonNull AppCompatImageView ivCancelUploading, @NonNull BLImageView ivDelete,
      @NonNull AppCompatImageView ivEmptyUpload, @NonNull AppCompatImageView ivError,
      @NonNull BLImageView ivErrorDelete, @NonNull BLImageView ivErrorReplace,
      @NonNull LoadingView ivImageLoading, @NonNull BLImageView ivReplace,
      @NonNull AppCompatImageView ivUploadImage, @NonNull AnimatedWebpImageView ivUploading,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvImageLoading,
      @NonNull AppCompatTextView tvUploadImage, @NonNull AppCompatTextView tvUploadTips,
      @NonNull AppCompatTextView tvUploading) {
    this.rootView = rootView;
    this.imageEmptyLayout = imageEmptyLayout;
    this.imageErrorLayout = imageErrorLayout;
    this.imageLayout = imageLayout;
    this.imageLoadingLayout = imageLoadingLayout;
    this.imageUploadingLayout = imageUploadingLayout;
    this.ivCancelImageLoading = ivCancelImageLoading;
    this.ivCancelUploading = ivCancelUploading;
    this.ivDelete = ivDelete;
    this.ivEmptyUpload = ivEmptyUpload;
    this.ivError = ivError;
    this.ivErrorDelete = ivErrorDelete;
    this.ivErrorReplace = ivErrorReplace;
    this.ivImageLoading = ivImageLoading;
    this.ivReplace = ivReplace;
    this.ivUploadImage = ivUploadImage;
    this.ivUploading = ivUploading;
    this.tvError = tvError;
    this.tvImageLoading = tvImageLoading;
    this.tvUploadImage = tvUploadImage;
    this.tvUploadTips = tvUploadTips;
    this.tvUploading = tvUploading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiEffectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiEffectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root. If it attached, it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_ai_effect_image, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiEffectImageBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    // Each failed lookup breaks out to the shared error code. The block's last statement returns,
    // so falling out of it always means something was missing.
    missingId: {
      id = R.id.imageEmptyLayout;
      // The lookups run in field order. If imageEmptyLayout and tvUploading were both absent, the
      // message would name only imageEmptyLayout.
      LinearLayout imageEmptyLayout = ViewFinder.find(rootView, id);
      if (imageEmptyLayout == null) {
        break missingId;
      }

      id = R.id.imageErrorLayout;
      BLConstraintLayout imageErrorLayout = ViewFinder.find(rootView, id);
      if (imageErrorLayout == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      BLConstraintLayout imageLayout = ViewFinder.find(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageLoadingLayout;
      ConstraintLayout imageLoadingLayout = ViewFinder.find(rootView, id);
      if (imageLoadingLayout == null) {
        break missingId;
      }

      id = R.id.imageUploadingLayout;
      ConstraintLayout imageUploadingLayout = ViewFinder.find(rootView, id);
      if (imageUploadingLayout == null) {
        break missingId;
      }

      id = R.id.ivCancelImageLoading;
      AppCompatImageView ivCancelImageLoading = ViewFinder.find(rootView, id);
      if (ivCancelImageLoading == null) {
        break missingId;
      }

      id = R.id.ivCancelUploading;
      AppCompatImageView ivCancelUploading = ViewFinder.find(rootView, id);
      if (ivCancelUploading == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      BLImageView ivDelete = ViewFinder.find(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEmptyUpload;
      AppCompatImageView ivEmptyUpload = ViewFinder.find(rootView, id);
      if (ivEmptyUpload == null) {
        break missingId;
      }

      // R.id.ivError and R.id.tvError are the same constants that ActivityAiEffectNewBinding looks
      // up. The two bindings tell their views apart only by the root each lookup is given.
      id = R.id.ivError;
      AppCompatImageView ivError = ViewFinder.find(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivErrorDelete;
      BLImageView ivErrorDelete = ViewFinder.find(rootView, id);
      if (ivErrorDelete == null) {
        break missingId;
      }

      id = R.id.ivErrorReplace;
      BLImageView ivErrorReplace = ViewFinder.find(rootView, id);
      if (ivErrorReplace == null) {
        break missingId;
      }

      id = R.id.ivImageLoading;
      LoadingView ivImageLoading = ViewFinder.find(rootView, id);
      if (ivImageLoading == null) {
        break missingId;
      }

      id = R.id.ivReplace;
      BLImageView ivReplace = ViewFinder.find(rootView, id);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.ivUploadImage;
      AppCompatImageView ivUploadImage = ViewFinder.find(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      id = R.id.ivUploading;
      // The type declared here must match the element in the layout, or this view cannot be used
      // as an AnimatedWebpImageView.
      AnimatedWebpImageView ivUploading = ViewFinder.find(rootView, id);
      if (ivUploading == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewFinder.find(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvImageLoading;
      AppCompatTextView tvImageLoading = ViewFinder.find(rootView, id);
      if (tvImageLoading == null) {
        break missingId;
      }

      id = R.id.tvUploadImage;
      AppCompatTextView tvUploadImage = ViewFinder.find(rootView, id);
      if (tvUploadImage == null) {
        break missingId;
      }

      id = R.id.tvUploadTips;
      AppCompatTextView tvUploadTips = ViewFinder.find(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      AppCompatTextView tvUploading = ViewFinder.find(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      // All twenty-one lookups succeeded. A root that is not a FrameLayout fails at this cast with
      // ClassCastException.
      return new LayoutAiEffectImageBinding((FrameLayout) rootView, imageEmptyLayout,
          imageErrorLayout, imageLayout, imageLoadingLayout, imageUploadingLayout,
          ivCancelImageLoading, ivCancelUploading, ivDelete, ivEmptyUpload, ivError, ivErrorDelete,
          ivErrorReplace, ivImageLoading, ivReplace, ivUploadImage, ivUploading, tvError,
          tvImageLoading, tvUploadImage, tvUploadTips, tvUploading);
    }
    // Converts the integer id into its package:id/entry resource name, so the message reads as an
    // id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially built binding escapes. The caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
