/*
 * Binds the views of the layout_redraw_image_area layout to typed final fields so callers can use
 * them without their own lookups. Both inflate overloads inflate the layout, add it to a parent if
 * asked, and then hand the root to bind. bind looks up 22 child views by id in a fixed order and
 * builds the binding only once every lookup has returned a view. If any view is missing, bind
 * throws a NullPointerException that names the first missing id. All fields are final and set
 * once, so a binding always refers to the one inflated tree.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.photo.R;
import com.fenribex.ai.module.photo.widget.photo.PhotoEditorView;
import com.ws.libs.common.widget.LoadingView;

public final class LayoutRedrawImageAreaBinding implements LayoutBinding {
  /**
   * The inflated root itself, not a child found by id; getRoot returns it, and it is typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final BLFrameLayout flBrushSize;

  @NonNull
  public final LinearLayout imageEmptyLayout;

  @NonNull
  public final ConstraintLayout imageLayout;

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
  public final LoadingView ivImageLoading;

  @NonNull
  public final AppCompatImageView ivRedo;

  @NonNull
  public final BLImageView ivReplace;

  @NonNull
  public final AppCompatImageView ivUndo;

  @NonNull
  public final AnimatedWebpImageView ivUploading;

  @NonNull
  public final PhotoEditorView photoEditorView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout XML, not to a view of its own.
   */
  @NonNull
  public final Group redoUndoGroup;

  @NonNull
  public final AppCompatSeekBar sbBrushSize;

  @NonNull
  public final AppCompatTextView tvImageLoading;

  @NonNull
  public final AppCompatTextView tvUploadImage;

  @NonNull
  public final AppCompatTextView tvUploadTips;

  @NonNull
  public final AppCompatTextView tvUploading;

  private LayoutRedrawImageAreaBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull BLFrameLayout flBrushSize, @NonNull LinearLayout imageEmptyLayout,
      @NonNull ConstraintLayout imageLayout, @NonNull ConstraintLayout imageLoadingLayout,
      @NonNull ConstraintLayout imageUploadingLayout,
      @NonNull AppCompatImageView ivCancelImageLoading,
      @NonNull AppCompatImageView ivCancelUploading, @NonNull BLImageView ivDelete,
      @NonNull AppCompatImageView ivEmptyUpload, @NonNull LoadingView ivImageLoading,
      @NonNull AppCompatImageView ivRedo, @NonNull BLImageView ivReplace,
      @NonNull AppCompatImageView ivUndo, @NonNull AnimatedWebpImageView ivUploading,
      @NonNull PhotoEditorView photoEditorView, @NonNull Group redoUndoGroup,
      @NonNull AppCompatSeekBar sbBrushSize, @NonNull AppCompatTextView tvImageLoading,
      @NonNull AppCompatTextView tvUploadImage, @NonNull AppCompatTextView tvUploadTips,
      @NonNull AppCompatTextView tvUploading) {
    this.rootView = rootView;
    this.divider = divider;
    this.flBrushSize = flBrushSize;
    this.imageEmptyLayout = imageEmptyLayout;
    this.imageLayout = imageLayout;
    this.imageLoadingLayout = imageLoadingLayout;
    this.imageUploadingLayout = imageUploadingLayout;
    this.ivCancelImageLoading = ivCancelImageLoading;
    this.ivCancelUploading = ivCancelUploading;
    this.ivDelete = ivDelete;
    this.ivEmptyUpload = ivEmptyUpload;
    this.ivImageLoading = ivImageLoading;
    this.ivRedo = ivRedo;
    this.ivReplace = ivReplace;
    this.ivUndo = ivUndo;
    this.ivUploading = ivUploading;
    this.photoEditorView = photoEditorView;
    this.redoUndoGroup = redoUndoGroup;
    this.sbBrushSize = sbBrushSize;
    this.tvImageLoading = tvImageLoading;
    this.tvUploadImage = tvUploadImage;
    this.tvUploadTips = tvUploadTips;
    this.tvUploading = tvUploading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedrawImageAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedrawImageAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always false here; with attach set to true, LayoutInflater.inflate would return
    // the parent rather than the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_redraw_image_area, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedrawImageAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the first one is
    // reported; for example, if divider and flBrushSize are found but imageEmptyLayout is not, id
    // still holds R.id.imageEmptyLayout when the break happens.
    missingId: {
      id = R.id.divider;
      View divider = ViewFinder.find(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flBrushSize;
      BLFrameLayout flBrushSize = ViewFinder.find(rootView, id);
      if (flBrushSize == null) {
        break missingId;
      }

      id = R.id.imageEmptyLayout;
      LinearLayout imageEmptyLayout = ViewFinder.find(rootView, id);
      if (imageEmptyLayout == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewFinder.find(rootView, id);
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

      id = R.id.ivImageLoading;
      LoadingView ivImageLoading = ViewFinder.find(rootView, id);
      if (ivImageLoading == null) {
        break missingId;
      }

      id = R.id.ivRedo;
      AppCompatImageView ivRedo = ViewFinder.find(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.ivReplace;
      BLImageView ivReplace = ViewFinder.find(rootView, id);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      AppCompatImageView ivUndo = ViewFinder.find(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ivUploading;
      AnimatedWebpImageView ivUploading = ViewFinder.find(rootView, id);
      if (ivUploading == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewFinder.find(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.redoUndoGroup;
      Group redoUndoGroup = ViewFinder.find(rootView, id);
      if (redoUndoGroup == null) {
        break missingId;
      }

      id = R.id.sbBrushSize;
      AppCompatSeekBar sbBrushSize = ViewFinder.find(rootView, id);
      if (sbBrushSize == null) {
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

      // Reached only when all 22 lookups succeeded; the cast throws ClassCastException if bind is
      // given a view that is not a ConstraintLayout, such as one of the children instead of the
      // layout root.
      return new LayoutRedrawImageAreaBinding((ConstraintLayout) rootView, divider, flBrushSize,
          imageEmptyLayout, imageLayout, imageLoadingLayout, imageUploadingLayout,
          ivCancelImageLoading, ivCancelUploading, ivDelete, ivEmptyUpload, ivImageLoading, ivRedo,
          ivReplace, ivUndo, ivUploading, photoEditorView, redoUndoGroup, sbBrushSize,
          tvImageLoading, tvUploadImage, tvUploadTips, tvUploading);
    }
    // getResourceName turns the int id into its full "package:type/entry" name, so the exception
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
