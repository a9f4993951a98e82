/*
 * Holds typed references to the root and fifteen required children of one layout resource: seven
 * image views, six containers and two text views. Both inflate overloads produce the view tree and
 * pass it to bind, which resolves ids in a fixed order, throws a NullPointerException naming the
 * first id not found, and otherwise calls the private constructor. No field is reassigned after
 * construction, so an instance stays tied to the one view tree it was built from.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.photo.R;

public final class SingleImageUploadBinding implements LayoutBinding {
  /**
   * getRoot exposes this with the covariant BLConstraintLayout type, the same class bind casts the
   * root to.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSingleImageUploadCancel;

  @NonNull
  public final BLImageView ivSingleImageUploadDeleteButton;

  @NonNull
  public final AppCompatImageView ivSingleImageUploadIcon;

  /**
   * AnimatedWebpImageView is a widget from the common module; bind requires the view under this id
   * to be that class or a subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final AnimatedWebpImageView ivSingleImageUploadLoading;

  /**
   * Declared as plain ImageView, so the layout may place an ImageView or any subclass such as
   * AppCompatImageView here without failing the cast in bind.
   */
  @NonNull
  public final ImageView ivSingleImageUploadLoadingCancel;

  /**
   * ShapeableImageView is the Material Components image view; the field type requires that class
   * or a subclass under this id.
   */
  @NonNull
  public final ShapeableImageView ivSingleImageUploadPreview;

  @NonNull
  public final BLImageView ivSingleImageUploadReplaceButton;

  /**
   * Two BLLinearLayout containers follow; they and the layouts after them are resolved only after
   * all seven image views in bind.
   */
  @NonNull
  public final BLLinearLayout singleImageUploadDefaultContainer;

  @NonNull
  public final BLLinearLayout singleImageUploadImageLoadingIndicator;

  @NonNull
  public final LinearLayout singleImageUploadLoadingAnimatedLayout;

  /**
   * LinearLayoutCompat does not extend LinearLayout, so a plain LinearLayout under this id would
   * fail the cast in bind, even though singleImageUploadLoadingAnimatedLayout above accepts one.
   */
  @NonNull
  public final LinearLayoutCompat singleImageUploadLoadingContainer;

  /**
   * Typed as plain ConstraintLayout, so any ConstraintLayout subclass under this id passes the
   * cast in bind.
   */
  @NonNull
  public final ConstraintLayout singleImageUploadPreviewContainer;

  @NonNull
  public final BLConstraintLayout singleImageUploadUploadedContainer;

  /**
   * Both text fields are plain TextView, which also accepts AppCompatTextView or any other
   * subclass the layout may use.
   */
  @NonNull
  public final TextView tvSingleImageUploadText;

  @NonNull
  public final TextView tvSingleImageUploadTips;

  /**
   * Private, so every instance comes from bind after all fifteen lookups returned non-null;
   * arguments of the same type, such as the two TextViews or the two BLImageViews, would swap
   * silently if the order here and in bind's new call drifted apart.
   */
  private SingleImageUploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivSingleImageUploadCancel,
      @NonNull BLImageView ivSingleImageUploadDeleteButton,
      @NonNull AppCompatImageView ivSingleImageUploadIcon,
      @NonNull AnimatedWebpImageView ivSingleImageUploadLoading,
      @NonNull ImageView ivSingleImageUploadLoadingCancel,
      @NonNull ShapeableImageView ivSingleImageUploadPreview,
      @NonNull BLImageView ivSingleImageUploadReplaceButton,
      @NonNull BLLinearLayout singleImageUploadDefaultContainer,
      @NonNull BLLinearLayout singleImageUploadImageLoadingIndicator,
      @NonNull LinearLayout singleImageUploadLoadingAnimatedLayout,
      @NonNull LinearLayoutCompat singleImageUploadLoadingContainer,
      @NonNull ConstraintLayout singleImageUploadPreviewContainer,
      @NonNull BLConstraintLayout singleImageUploadUploadedContainer,
      @NonNull TextView tvSingleImageUploadText, @NonNull TextView tvSingleImageUploadTips) {
    this.rootView = rootView;
    this.ivSingleImageUploadCancel = ivSingleImageUploadCancel;
    this.ivSingleImageUploadDeleteButton = ivSingleImageUploadDeleteButton;
    this.ivSingleImageUploadIcon = ivSingleImageUploadIcon;
    this.ivSingleImageUploadLoading = ivSingleImageUploadLoading;
    this.ivSingleImageUploadLoadingCancel = ivSingleImageUploadLoadingCancel;
    this.ivSingleImageUploadPreview = ivSingleImageUploadPreview;
    this.ivSingleImageUploadReplaceButton = ivSingleImageUploadReplaceButton;
    this.singleImageUploadDefaultContainer = singleImageUploadDefaultContainer;
    this.singleImageUploadImageLoadingIndicator = singleImageUploadImageLoadingIndicator;
    this.singleImageUploadLoadingAnimatedLayout = singleImageUploadLoadingAnimatedLayout;
    this.singleImageUploadLoadingContainer = singleImageUploadLoadingContainer;
    this.singleImageUploadPreviewContainer = singleImageUploadPreviewContainer;
    this.singleImageUploadUploadedContainer = singleImageUploadUploadedContainer;
    this.tvSingleImageUploadText = tvSingleImageUploadText;
    this.tvSingleImageUploadTips = tvSingleImageUploadTips;
  }

  @NonNull
  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, while a non-null parent
    // still supplies layout params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.single_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleImageUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Ids are checked in field order: the seven image views, the six containers, then the two
      // text views. With ivSingleImageUploadPreview and tvSingleImageUploadTips both missing, the
      // chain stops at the preview, so the message names only that id and the later one goes
      // unreported until the first is present.
      id = R.id.ivSingleImageUploadCancel;
      AppCompatImageView ivSingleImageUploadCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleImageUploadCancel == null) {
        break missingId;
      }

      id = R.id.ivSingleImageUploadDeleteButton;
      BLImageView ivSingleImageUploadDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleImageUploadDeleteButton == null) {
        break missingId;
      }

      id = R.id.ivSingleImageUploadIcon;
      AppCompatImageView ivSingleImageUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleImageUploadIcon == null) {
        break missingId;
      }

      id = R.id.ivSingleImageUploadLoading;
      AnimatedWebpImageView ivSingleImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.ivSingleImageUploadLoadingCancel;
      ImageView ivSingleImageUploadLoadingCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleImageUploadLoadingCancel == null) {
        break missingId;
      }

      id = R.id.ivSingleImageUploadPreview;
      ShapeableImageView ivSingleImageUploadPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleImageUploadPreview == null) {
        break missingId;
      }

      id = R.id.ivSingleImageUploadReplaceButton;
      BLImageView ivSingleImageUploadReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleImageUploadReplaceButton == null) {
        break missingId;
      }

      id = R.id.singleImageUploadDefaultContainer;
      BLLinearLayout singleImageUploadDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleImageUploadDefaultContainer == null) {
        break missingId;
      }

      id = R.id.singleImageUploadImageLoadingIndicator;
      BLLinearLayout singleImageUploadImageLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (singleImageUploadImageLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.singleImageUploadLoadingAnimatedLayout;
      LinearLayout singleImageUploadLoadingAnimatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleImageUploadLoadingAnimatedLayout == null) {
        break missingId;
      }

      id = R.id.singleImageUploadLoadingContainer;
      LinearLayoutCompat singleImageUploadLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleImageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.singleImageUploadPreviewContainer;
      ConstraintLayout singleImageUploadPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleImageUploadPreviewContainer == null) {
        break missingId;
      }

      id = R.id.singleImageUploadUploadedContainer;
      BLConstraintLayout singleImageUploadUploadedContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleImageUploadUploadedContainer == null) {
        break missingId;
      }

      id = R.id.tvSingleImageUploadText;
      TextView tvSingleImageUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleImageUploadText == null) {
        break missingId;
      }

      id = R.id.tvSingleImageUploadTips;
      TextView tvSingleImageUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleImageUploadTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a BLConstraintLayout; any other class throws
      // ClassCastException, after all child lookups have already succeeded.
      return new SingleImageUploadBinding((BLConstraintLayout) rootView, ivSingleImageUploadCancel,
          ivSingleImageUploadDeleteButton, ivSingleImageUploadIcon, ivSingleImageUploadLoading,
          ivSingleImageUploadLoadingCancel, ivSingleImageUploadPreview, ivSingleImageUploadReplaceButton,
          singleImageUploadDefaultContainer, singleImageUploadImageLoadingIndicator,
          singleImageUploadLoadingAnimatedLayout, singleImageUploadLoadingContainer,
          singleImageUploadPreviewContainer, singleImageUploadUploadedContainer,
          tvSingleImageUploadText, tvSingleImageUploadTips);
    }
    // id holds whichever id broke the block; getResourceName turns it into the package:type/entry
    // name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
