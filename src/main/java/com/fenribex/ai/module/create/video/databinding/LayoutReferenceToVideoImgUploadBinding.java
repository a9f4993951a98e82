/*
 * Holds typed references to the root and fourteen child views of the
 * layout_reference_to_video_img_upload layout. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass its root to bind. bind looks up the children by id in
 * declaration order and throws a NullPointerException with the resource name of the first one
 * missing, so it never returns a partly filled binding. The fields span several widget types,
 * including the background-library views BLImageView, BLTextView and BLLinearLayout alongside
 * plain platform and AppCompat widgets. Only getRoot and the public final fields expose state, and
 * none of them changes after construction.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.create.video.R;

public final class LayoutReferenceToVideoImgUploadBinding implements LayoutBinding {
  /**
   * Private root; getRoot returns it typed as BLConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final LinearLayout clDefaultUploadContainer;

  @NonNull
  public final BLLinearLayout imageUploadLoadingContainer;

  @NonNull
  public final AppCompatImageView ivCancelUpload;

  @NonNull
  public final BLImageView ivImageUploadBg;

  @NonNull
  public final AnimatedWebpImageView ivImageUploadLoading;

  @NonNull
  public final AppCompatImageView ivImageUploadPreview;

  @NonNull
  public final BLImageView ivLeftDelete;

  @NonNull
  public final BLImageView ivLeftReplace;

  @NonNull
  public final AppCompatImageView ivUploadLogo;

  /**
   * tvEffectsTag and tvImgUpdateTips are plain TextViews, while tvImageTag, tvOptional and
   * tvUploadText are BLTextViews, so only those three carry the background-library view type.
   */
  @NonNull
  public final TextView tvEffectsTag;

  @NonNull
  public final BLTextView tvImageTag;

  @NonNull
  public final TextView tvImgUpdateTips;

  @NonNull
  public final BLTextView tvOptional;

  @NonNull
  public final BLTextView tvUploadText;

  /**
   * Takes fifteen views in the order bind passes them; several arguments share a type, so swapping
   * two of the same type would compile yet bind the wrong views.
   */
  private LayoutReferenceToVideoImgUploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LinearLayout clDefaultUploadContainer,
      @NonNull BLLinearLayout imageUploadLoadingContainer,
      @NonNull AppCompatImageView ivCancelUpload, @NonNull BLImageView ivImageUploadBg,
      @NonNull AnimatedWebpImageView ivImageUploadLoading,
      @NonNull AppCompatImageView ivImageUploadPreview, @NonNull BLImageView ivLeftDelete,
      @NonNull BLImageView ivLeftReplace, @NonNull AppCompatImageView ivUploadLogo,
      @NonNull TextView tvEffectsTag, @NonNull BLTextView tvImageTag,
      @NonNull TextView tvImgUpdateTips, @NonNull BLTextView tvOptional,
      @NonNull BLTextView tvUploadText) {
    this.rootView = rootView;
    this.clDefaultUploadContainer = clDefaultUploadContainer;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.ivCancelUpload = ivCancelUpload;
    this.ivImageUploadBg = ivImageUploadBg;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.ivImageUploadPreview = ivImageUploadPreview;
    this.ivLeftDelete = ivLeftDelete;
    this.ivLeftReplace = ivLeftReplace;
    this.ivUploadLogo = ivUploadLogo;
    this.tvEffectsTag = tvEffectsTag;
    this.tvImageTag = tvImageTag;
    this.tvImgUpdateTips = tvImgUpdateTips;
    this.tvOptional = tvOptional;
    this.tvUploadText = tvUploadText;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferenceToVideoImgUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent for layout params; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferenceToVideoImgUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false for attachToRoot lets the inflater derive layout params
    // for the root from parent without attaching it; attaching happens only below.
    View root = inflater.inflate(R.layout.layout_reference_to_video_img_upload, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so when a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutReferenceToVideoImgUploadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Each lookup first writes its id, so a break carries the missing view's id out of the block;
    // if the first seven views are found but ivLeftReplace is not, the message names ivLeftReplace
    // and the last six ids are never searched.
    missingId: {
      id = R.id.clDefaultUploadContainer;
      LinearLayout clDefaultUploadContainer = ViewFinder.findChildViewById(rootView, id);
      if (clDefaultUploadContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      BLLinearLayout imageUploadLoadingContainer = ViewFinder.findChildViewById(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.ivCancelUpload;
      AppCompatImageView ivCancelUpload = ViewFinder.findChildViewById(rootView, id);
      if (ivCancelUpload == null) {
        break missingId;
      }

      id = R.id.ivImageUploadBg;
      BLImageView ivImageUploadBg = ViewFinder.findChildViewById(rootView, id);
      if (ivImageUploadBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.ivImageUploadPreview;
      AppCompatImageView ivImageUploadPreview = ViewFinder.findChildViewById(rootView, id);
      if (ivImageUploadPreview == null) {
        break missingId;
      }

      id = R.id.ivLeftDelete;
      BLImageView ivLeftDelete = ViewFinder.findChildViewById(rootView, id);
      if (ivLeftDelete == null) {
        break missingId;
      }

      id = R.id.ivLeftReplace;
      BLImageView ivLeftReplace = ViewFinder.findChildViewById(rootView, id);
      if (ivLeftReplace == null) {
        break missingId;
      }

      id = R.id.ivUploadLogo;
      AppCompatImageView ivUploadLogo = ViewFinder.findChildViewById(rootView, id);
      if (ivUploadLogo == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern for the text views; the first null found
      // among them ends the search.
      id = R.id.tvEffectsTag;
      TextView tvEffectsTag = ViewFinder.findChildViewById(rootView, id);
      if (tvEffectsTag == null) {
        break missingId;
      }

      id = R.id.tvImageTag;
      BLTextView tvImageTag = ViewFinder.findChildViewById(rootView, id);
      if (tvImageTag == null) {
        break missingId;
      }

      id = R.id.tvImgUpdateTips;
      TextView tvImgUpdateTips = ViewFinder.findChildViewById(rootView, id);
      if (tvImgUpdateTips == null) {
        break missingId;
      }

      id = R.id.tvOptional;
      BLTextView tvOptional = ViewFinder.findChildViewById(rootView, id);
      if (tvOptional == null) {
        break missingId;
      }

      id = R.id.tvUploadText;
      BLTextView tvUploadText = ViewFinder.findChildViewById(rootView, id);
      if (tvUploadText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root cast here is the only one in
      // this method, so a root of another type throws a ClassCastException only after every child
      // has been found.
      return new LayoutReferenceToVideoImgUploadBinding((BLConstraintLayout) rootView,
          clDefaultUploadContainer, imageUploadLoadingContainer, ivCancelUpload, ivImageUploadBg,
          ivImageUploadLoading, ivImageUploadPreview, ivLeftDelete, ivLeftReplace, ivUploadLogo,
          tvEffectsTag, tvImageTag, tvImgUpdateTips, tvOptional, tvUploadText);
    }
    // Converts the id left by the failed lookup into the readable package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing a required id fails at bind unless the caller catches the
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
