/*
 * Wraps one inflated instance of layout_actupload, holding typed references to its root and
 * seventeen named child views so callers read them as fields. Both inflate overloads lead into
 * bind, which looks up every child under the root. Only when all of them are present does bind
 * call the private constructor; otherwise it throws before any binding exists. The fields are
 * final and set once, so a binding always points at the views of the one tree it was built from,
 * and a new tree needs a new bind call.
 */
package com.fenribex.ai.module.h5.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.h5.R;

/**
 * The class is final and its constructor is private, so instances come only from bind or the
 * inflate overloads.
 */
public final class LayoutActuploadBinding implements LayoutBinding {
  /**
   * Root of the bound tree, typed BLConstraintLayout because bind casts the passed view to that
   * type; it is exposed only through getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Each public field below is non-null once constructed, since bind builds the binding only after
   * every lookup has succeeded.
   */
  @NonNull
  public final ImageView deleteBtnIcon;

  @NonNull
  public final TextView deleteBtnText;

  @NonNull
  public final BLConstraintLayout imageUploadDefaultContainer;

  @NonNull
  public final ConstraintLayout imageUploadLoadingContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivImageUploadIcon;

  @NonNull
  public final BLImageView ivImageUploadLeftBg;

  @NonNull
  public final ImageView ivImageUploadLeftPreview;

  @NonNull
  public final AnimatedWebpImageView ivImageUploadLoading;

  @NonNull
  public final ConstraintLayout llImageUploadLeftBottomButtons;

  @NonNull
  public final LinearLayout llImageUploadLeftReplaceButton;

  @NonNull
  public final ImageView replaceBtnIcon;

  @NonNull
  public final TextView replaceBtnText;

  @NonNull
  public final TextView tvImageUploadText;

  @NonNull
  public final TextView tvUploading;

  @NonNull
  public final ConstraintLayout uploadedLeftContainer;

  @NonNull
  public final ConstraintLayout vImageUploadUploadedContainer;

  /**
   * Only bind calls this, passing the root and the seventeen children in the same order as the
   * fields; it stores them without further checks.
   */
  private LayoutActuploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView deleteBtnIcon, @NonNull TextView deleteBtnText,
      @NonNull BLConstraintLayout imageUploadDefaultContainer,
      @NonNull ConstraintLayout imageUploadLoadingContainer, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivImageUploadIcon, @NonNull BLImageView ivImageUploadLeftBg,
      @NonNull ImageView ivImageUploadLeftPreview,
      @NonNull AnimatedWebpImageView ivImageUploadLoading,
      @NonNull ConstraintLayout llImageUploadLeftBottomButtons,
      @NonNull LinearLayout llImageUploadLeftReplaceButton, @NonNull ImageView replaceBtnIcon,
      @NonNull TextView replaceBtnText, @NonNull TextView tvImageUploadText,
      @NonNull TextView tvUploading, @NonNull ConstraintLayout uploadedLeftContainer,
      @NonNull ConstraintLayout vImageUploadUploadedContainer) {
    this.rootView = rootView;
    this.deleteBtnIcon = deleteBtnIcon;
    this.deleteBtnText = deleteBtnText;
    this.imageUploadDefaultContainer = imageUploadDefaultContainer;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.ivClose = ivClose;
    this.ivImageUploadIcon = ivImageUploadIcon;
    this.ivImageUploadLeftBg = ivImageUploadLeftBg;
    this.ivImageUploadLeftPreview = ivImageUploadLeftPreview;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.llImageUploadLeftBottomButtons = llImageUploadLeftBottomButtons;
    this.llImageUploadLeftReplaceButton = llImageUploadLeftReplaceButton;
    this.replaceBtnIcon = replaceBtnIcon;
    this.replaceBtnText = replaceBtnText;
    this.tvImageUploadText = tvImageUploadText;
    this.tvUploading = tvUploading;
    this.uploadedLeftContainer = uploadedLeftContainer;
    this.vImageUploadUploadedContainer = vImageUploadUploadedContainer;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActuploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent is, so the returned View is the layout
    // root itself rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_actupload, parent, false);
    // When attachToParent is true, parent must be non-null, or addView here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a child is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutActuploadBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call, and
    // control falls through to the throw with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so that it names the view being searched when a break
      // happens; the order of these lookups decides which view is reported when several are
      // absent, e.g. with both ivClose and tvUploading missing, only ivClose is named.
      id = R.id.deleteBtnIcon;
      ImageView deleteBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnIcon == null) {
        break missingId;
      }

      id = R.id.deleteBtnText;
      TextView deleteBtnText = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnText == null) {
        break missingId;
      }

      id = R.id.imageUploadDefaultContainer;
      BLConstraintLayout imageUploadDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadDefaultContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      ConstraintLayout imageUploadLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImageUploadIcon;
      ImageView ivImageUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadIcon == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftBg;
      BLImageView ivImageUploadLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftPreview;
      ImageView ivImageUploadLeftPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftPreview == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftBottomButtons;
      ConstraintLayout llImageUploadLeftBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadLeftBottomButtons == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftReplaceButton;
      LinearLayout llImageUploadLeftReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadLeftReplaceButton == null) {
        break missingId;
      }

      id = R.id.replaceBtnIcon;
      ImageView replaceBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (replaceBtnIcon == null) {
        break missingId;
      }

      id = R.id.replaceBtnText;
      TextView replaceBtnText = ViewBindings.findChildViewById(rootView, id);
      if (replaceBtnText == null) {
        break missingId;
      }

      id = R.id.tvImageUploadText;
      TextView tvImageUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUploadText == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      id = R.id.uploadedLeftContainer;
      ConstraintLayout uploadedLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadedLeftContainer == null) {
        break missingId;
      }

      id = R.id.vImageUploadUploadedContainer;
      ConstraintLayout vImageUploadUploadedContainer = ViewBindings.findChildViewById(rootView, id);
      if (vImageUploadUploadedContainer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a BLConstraintLayout, even though every child was
      // found.
      return new LayoutActuploadBinding((BLConstraintLayout) rootView, deleteBtnIcon, deleteBtnText,
          imageUploadDefaultContainer, imageUploadLoadingContainer, ivClose, ivImageUploadIcon,
          ivImageUploadLeftBg, ivImageUploadLeftPreview, ivImageUploadLoading,
          llImageUploadLeftBottomButtons, llImageUploadLeftReplaceButton, replaceBtnIcon,
          replaceBtnText, tvImageUploadText, tvUploading, uploadedLeftContainer,
          vImageUploadUploadedContainer);
    }
    // Resolves the numeric ID to its full resource name in package:type/entry form so the message
    // is readable; getResourceName itself throws Resources.NotFoundException if these resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as an exception rather than a null return, so callers that receive
    // a binding can rely on it being complete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
