/*
 * Binds the image upload panel layout, whose root is a BLConstraintLayout. inflate creates the
 * tree from R.layout.video_upload and passes it to bind. bind resolves fourteen child views by id
 * in a fixed order and, only when all of them are present, returns one holder that exposes them as
 * public final fields. The holder only gives access to these views and sets no state on them
 * itself. A missing view stops binding with a NullPointerException naming that id.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.create.video.R;

// 上传布局的视图绑定
public final class VideoUploadBinding implements LayoutBinding {
  /**
   * The root that getRoot returns; unlike the public fields, it is private and is not looked up by
   * id.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Typed as BLImageView; bind's assignment casts the found view to that class, so a different
   * view class under this id ends in ClassCastException.
   */
  @NonNull
  public final BLImageView deleteBtnText;

  @NonNull
  public final BLLinearLayout imageUploadDefaultContainer;

  @NonNull
  public final BLConstraintLayout imageUploadLoadingContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImageUploadIcon;

  @NonNull
  public final AppCompatImageView ivImageUploadLeftBg;

  @NonNull
  public final AppCompatImageView ivImageUploadLeftPreview;

  /**
   * The binding only holds this reference; it does not start or stop the animated image.
   */
  @NonNull
  public final AnimatedWebpImageView ivImageUploadLoading;

  @NonNull
  public final BLLinearLayout llImageUploadLeftBottomButtons;

  @NonNull
  public final BLImageView replaceBtnText;

  @NonNull
  public final TextView tvImageUploadText;

  @NonNull
  public final TextView tvImageUploadTitle;

  @NonNull
  public final TextView tvUploading;

  /**
   * Typed as a plain ConstraintLayout rather than a BL variant, so only the standard
   * ConstraintLayout API is available through this field.
   */
  @NonNull
  public final ConstraintLayout uploadSuccessContainer;

  /**
   * Private, and bind is its only caller, passing the views in declaration order. Adding a view
   * therefore means updating the field, this signature and the call in bind together.
   */
  private VideoUploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLImageView deleteBtnText, @NonNull BLLinearLayout imageUploadDefaultContainer,
      @NonNull BLConstraintLayout imageUploadLoadingContainer, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivImageUploadIcon, @NonNull AppCompatImageView ivImageUploadLeftBg,
      @NonNull AppCompatImageView ivImageUploadLeftPreview,
      @NonNull AnimatedWebpImageView ivImageUploadLoading,
      @NonNull BLLinearLayout llImageUploadLeftBottomButtons,
      @NonNull BLImageView replaceBtnText, @NonNull TextView tvImageUploadText,
      @NonNull TextView tvImageUploadTitle, @NonNull TextView tvUploading,
      @NonNull ConstraintLayout uploadSuccessContainer) {
    this.rootView = rootView;
    this.deleteBtnText = deleteBtnText;
    this.imageUploadDefaultContainer = imageUploadDefaultContainer;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.ivClose = ivClose;
    this.ivImageUploadIcon = ivImageUploadIcon;
    this.ivImageUploadLeftBg = ivImageUploadLeftBg;
    this.ivImageUploadLeftPreview = ivImageUploadLeftPreview;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.llImageUploadLeftBottomButtons = llImageUploadLeftBottomButtons;
    this.replaceBtnText = replaceBtnText;
    this.tvImageUploadText = tvImageUploadText;
    this.tvImageUploadTitle = tvImageUploadTitle;
    this.tvUploading = tvUploading;
    this.uploadSuccessContainer = uploadSuccessContainer;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with no parent, the root's XML layout params are dropped and the caller
   * must attach getRoot().
   */
  @NonNull
  public static VideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params; attaching is a separate addView step, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static VideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view already inflated from this layout without inflating it again. The lookups search
   * under rootView, and the root itself is cast last, at the return.
   */
  @NonNull
  public static VideoUploadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // Each step writes id before its lookup, so after a break id names exactly the first missing
    // view. A missing replaceBtnText, for example, is reported only if the nine views checked
    // before it were all found.
    missingId: {
      id = R.id.deleteBtnText;
      BLImageView deleteBtnText = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnText == null) {
        break missingId;
      }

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

      id = R.id.ivImageUploadIcon;
      AppCompatImageView ivImageUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadIcon == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftBg;
      AppCompatImageView ivImageUploadLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftPreview;
      AppCompatImageView ivImageUploadLeftPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftPreview == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftBottomButtons;
      BLLinearLayout llImageUploadLeftBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadLeftBottomButtons == null) {
        break missingId;
      }

      id = R.id.replaceBtnText;
      BLImageView replaceBtnText = ViewBindings.findChildViewById(rootView, id);
      if (replaceBtnText == null) {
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

      id = R.id.uploadSuccessContainer;
      ConstraintLayout uploadSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadSuccessContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. A root that is not a BLConstraintLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new VideoUploadBinding((BLConstraintLayout) rootView, deleteBtnText,
          imageUploadDefaultContainer, imageUploadLoadingContainer, ivClose, ivImageUploadIcon,
          ivImageUploadLeftBg, ivImageUploadLeftPreview, ivImageUploadLoading,
          llImageUploadLeftBottomButtons, replaceBtnText, tvImageUploadText, tvImageUploadTitle,
          tvUploading, uploadSuccessContainer);
    }
    // The id left by the failed step becomes its full resource name and is appended to the fixed
    // message, e.g. package:id/tvUploading when tvUploading is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
