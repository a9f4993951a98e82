/*
 * Wraps the view tree inflated from layout_video_upload in an object holding direct references to
 * fourteen child views: layout containers, image views, text views and one AnimatedWebpImageView.
 * inflate builds the tree and hands its root to bind. bind resolves each child by ID in
 * declaration order and throws a NullPointerException naming the first one not found. Only when
 * all fourteen resolve does the private constructor run. The instance keeps no other state than
 * these references and the root returned by getRoot, so it stays valid only as long as that same
 * tree is what the caller displays.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.audio.R;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;

public final class LayoutVideoUploadBinding implements LayoutBinding {
  /**
   * Root of the bound tree, typed as BLConstraintLayout so getRoot needs no cast at call sites.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Like every public field below, this is never null after construction, because bind checks each
   * lookup before calling the constructor.
   */
  @NonNull
  public final BLLinearLayout imageUploadDefaultContainer;

  @NonNull
  public final BLConstraintLayout imageUploadLoadingContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final BLImageView ivDeleteBtn;

  @NonNull
  public final AppCompatImageView ivImageUploadIcon;

  @NonNull
  public final BLImageView ivImageUploadLeftBg;

  @NonNull
  public final AppCompatImageView ivImageUploadLeftPreview;

  /**
   * The one field typed with a view class from the common module, so the layout must declare this
   * ID with that class or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final AnimatedWebpImageView ivImageUploadLoading;

  @NonNull
  public final BLImageView ivReplaceBtn;

  @NonNull
  public final BLLinearLayout llImageUploadLeftBottomButtons;

  @NonNull
  public final TextView tvImageUploadText;

  @NonNull
  public final TextView tvImageUploadTitle;

  @NonNull
  public final TextView tvUploading;

  /**
   * Same BLConstraintLayout type as the root and imageUploadLoadingContainer, but it is a child
   * found by its own ID, not the root.
   */
  @NonNull
  public final BLConstraintLayout vImageUploadUploadedContainer;

  /**
   * Private, so bind is the only entry point, and it passes all fourteen children in the same
   * order as the fields are declared.
   */
  private LayoutVideoUploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout imageUploadDefaultContainer,
      @NonNull BLConstraintLayout imageUploadLoadingContainer,
      @NonNull AppCompatImageView ivClose, @NonNull BLImageView ivDeleteBtn,
      @NonNull AppCompatImageView ivImageUploadIcon, @NonNull BLImageView ivImageUploadLeftBg,
      @NonNull AppCompatImageView ivImageUploadLeftPreview,
      @NonNull AnimatedWebpImageView ivImageUploadLoading, @NonNull BLImageView ivReplaceBtn,
      @NonNull BLLinearLayout llImageUploadLeftBottomButtons, @NonNull TextView tvImageUploadText,
      @NonNull TextView tvImageUploadTitle, @NonNull TextView tvUploading,
      @NonNull BLConstraintLayout vImageUploadUploadedContainer) {
    this.rootView = rootView;
    this.imageUploadDefaultContainer = imageUploadDefaultContainer;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.ivClose = ivClose;
    this.ivDeleteBtn = ivDeleteBtn;
    this.ivImageUploadIcon = ivImageUploadIcon;
    this.ivImageUploadLeftBg = ivImageUploadLeftBg;
    this.ivImageUploadLeftPreview = ivImageUploadLeftPreview;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.ivReplaceBtn = ivReplaceBtn;
    this.llImageUploadLeftBottomButtons = llImageUploadLeftBottomButtons;
    this.tvImageUploadText = tvImageUploadText;
    this.tvImageUploadTitle = tvImageUploadTitle;
    this.tvUploading = tvUploading;
    this.vImageUploadUploadedContainer = vImageUploadUploadedContainer;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is attached nowhere until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent, and the optional attach follows separately. parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoUploadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is overwritten before each lookup, so a break leaves it at the failing view. For example,
    // if ivReplaceBtn is missing, the first eight lookups succeed, the ninth breaks, and the
    // message names R.id.ivReplaceBtn while the five later IDs are never looked up.
    missingId: {
      id = R.id.imageUploadDefaultContainer;
      BLLinearLayout imageUploadDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadDefaultContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      BLConstraintLayout imageUploadLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDeleteBtn;
      BLImageView ivDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteBtn == null) {
        break missingId;
      }

      id = R.id.ivImageUploadIcon;
      AppCompatImageView ivImageUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadIcon == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftBg;
      BLImageView ivImageUploadLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftPreview;
      AppCompatImageView ivImageUploadLeftPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftPreview == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      // The declared type is AnimatedWebpImageView, so the view found under this ID must be of
      // that class for the binding to work.
      AnimatedWebpImageView ivImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.ivReplaceBtn;
      BLImageView ivReplaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivReplaceBtn == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftBottomButtons;
      BLLinearLayout llImageUploadLeftBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadLeftBottomButtons == null) {
        break missingId;
      }

      id = R.id.tvImageUploadText;
      TextView tvImageUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUploadText == null) {
        break missingId;
      }

      id = R.id.tvImageUploadTitle;
      TextView tvImageUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUploadTitle == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      id = R.id.vImageUploadUploadedContainer;
      BLConstraintLayout vImageUploadUploadedContainer = ViewBindings.findChildViewById(rootView, id);
      if (vImageUploadUploadedContainer == null) {
        break missingId;
      }

      // The root must itself be a BLConstraintLayout, because any other root class makes this cast
      // throw ClassCastException after all children were found.
      return new LayoutVideoUploadBinding((BLConstraintLayout) rootView,
          imageUploadDefaultContainer, imageUploadLoadingContainer, ivClose, ivDeleteBtn,
          ivImageUploadIcon, ivImageUploadLeftBg, ivImageUploadLeftPreview, ivImageUploadLoading,
          ivReplaceBtn, llImageUploadLeftBottomButtons, tvImageUploadText, tvImageUploadTitle,
          tvUploading, vImageUploadUploadedContainer);
    }
    // Only reached through a break; the resource name of the failing ID is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
