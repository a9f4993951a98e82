/*
 * Wraps the picture-compare layout and exposes its nineteen child views as typed fields: the
 * original and compared images, the loading, recognizing and strength controls, the tags, and the
 * views around the original picture. Both inflate methods build the tree from
 * R.layout.layout_picture_compare and pass its root to bind. bind resolves the children by id one
 * after another, in the same order as the fields, and constructs the holder only if all of them
 * are present. The first missing id aborts binding with a NullPointerException that names it, so
 * no partially filled holder is ever returned.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.photo.R;
import com.ws.libs.common.widget.LoadingView;

public final class LayoutPictureCompareBinding implements LayoutBinding {
  /**
   * The view every other field was looked up from, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDeleteOriginalPic;

  @NonNull
  public final FrameLayout flReplaceOriginalPic;

  @NonNull
  public final AppCompatImageView ivCancelRecognizing;

  /**
   * Typed as LoadingView; a view of another class under this id makes the assignment in bind fail
   * with ClassCastException.
   */
  @NonNull
  public final LoadingView ivComparePicLoading;

  @NonNull
  public final AppCompatImageView ivComparePicture;

  @NonNull
  public final AppCompatImageView ivOriginalPicture;

  @NonNull
  public final AnimatedWebpImageView ivRecognizing;

  @NonNull
  public final BLLinearLayout llComparePicLoading;

  @NonNull
  public final BLConstraintLayout llRecognizing;

  @NonNull
  public final BLView originalPicOptsBgView;

  @NonNull
  public final BLView originalPicOptsDivView;

  /**
   * The strength slider; this class sets no listener or range on it, so callers configure it after
   * binding.
   */
  @NonNull
  public final AppCompatSeekBar sbStrength;

  /**
   * A ConstraintLayout Group, found by id like any view; setting its visibility applies to every
   * view it references in the layout XML.
   */
  @NonNull
  public final Group strengthGroup;

  @NonNull
  public final AppCompatTextView tvComparePicLoading;

  @NonNull
  public final BLTextView tvComparePictureTag;

  @NonNull
  public final BLTextView tvOriginalPictureTag;

  @NonNull
  public final AppCompatTextView tvRecognizing;

  @NonNull
  public final AppCompatTextView tvRefStrength;

  @NonNull
  public final AppCompatTextView tvStrength;

  /**
   * Private and called only from bind after each of the nineteen lookups has succeeded, which is
   * what lets every field be declared non-null.
   */
  private LayoutPictureCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDeleteOriginalPic, @NonNull FrameLayout flReplaceOriginalPic,
      @NonNull AppCompatImageView ivCancelRecognizing, @NonNull LoadingView ivComparePicLoading,
      @NonNull AppCompatImageView ivComparePicture, @NonNull AppCompatImageView ivOriginalPicture,
      @NonNull AnimatedWebpImageView ivRecognizing, @NonNull BLLinearLayout llComparePicLoading,
      @NonNull BLConstraintLayout llRecognizing, @NonNull BLView originalPicOptsBgView,
      @NonNull BLView originalPicOptsDivView, @NonNull AppCompatSeekBar sbStrength,
      @NonNull Group strengthGroup, @NonNull AppCompatTextView tvComparePicLoading,
      @NonNull BLTextView tvComparePictureTag, @NonNull BLTextView tvOriginalPictureTag,
      @NonNull AppCompatTextView tvRecognizing, @NonNull AppCompatTextView tvRefStrength,
      @NonNull AppCompatTextView tvStrength) {
    this.rootView = rootView;
    this.flDeleteOriginalPic = flDeleteOriginalPic;
    this.flReplaceOriginalPic = flReplaceOriginalPic;
    this.ivCancelRecognizing = ivCancelRecognizing;
    this.ivComparePicLoading = ivComparePicLoading;
    this.ivComparePicture = ivComparePicture;
    this.ivOriginalPicture = ivOriginalPicture;
    this.ivRecognizing = ivRecognizing;
    this.llComparePicLoading = llComparePicLoading;
    this.llRecognizing = llRecognizing;
    this.originalPicOptsBgView = originalPicOptsBgView;
    this.originalPicOptsDivView = originalPicOptsDivView;
    this.sbStrength = sbStrength;
    this.strengthGroup = strengthGroup;
    this.tvComparePicLoading = tvComparePicLoading;
    this.tvComparePictureTag = tvComparePictureTag;
    this.tvOriginalPictureTag = tvOriginalPictureTag;
    this.tvRecognizing = tvRecognizing;
    this.tvRefStrength = tvRefStrength;
    this.tvStrength = tvStrength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root itself,
    // never the parent, and bind casts the right object; parent is used only for the root's layout
    // params. Passing true for attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_picture_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureCompareBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    // Each step sets id, searches, and breaks on null, so falling out of this block always carries
    // the id of the first absent view; no break comes before the first assignment, which keeps id
    // definitely assigned for the error path. Later views are not searched, so only one absence is
    // reported per call.
    missingId: {
      id = R.id.flDeleteOriginalPic;
      FrameLayout flDeleteOriginalPic = ViewFinder.findChildViewById(rootView, id);
      if (flDeleteOriginalPic == null) {
        break missingId;
      }

      id = R.id.flReplaceOriginalPic;
      FrameLayout flReplaceOriginalPic = ViewFinder.findChildViewById(rootView, id);
      if (flReplaceOriginalPic == null) {
        break missingId;
      }

      id = R.id.ivCancelRecognizing;
      AppCompatImageView ivCancelRecognizing = ViewFinder.findChildViewById(rootView, id);
      if (ivCancelRecognizing == null) {
        break missingId;
      }

      id = R.id.ivComparePicLoading;
      LoadingView ivComparePicLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivComparePicLoading == null) {
        break missingId;
      }

      id = R.id.ivComparePicture;
      AppCompatImageView ivComparePicture = ViewFinder.findChildViewById(rootView, id);
      if (ivComparePicture == null) {
        break missingId;
      }

      id = R.id.ivOriginalPicture;
      AppCompatImageView ivOriginalPicture = ViewFinder.findChildViewById(rootView, id);
      if (ivOriginalPicture == null) {
        break missingId;
      }

      id = R.id.ivRecognizing;
      AnimatedWebpImageView ivRecognizing = ViewFinder.findChildViewById(rootView, id);
      if (ivRecognizing == null) {
        break missingId;
      }

      id = R.id.llComparePicLoading;
      BLLinearLayout llComparePicLoading = ViewFinder.findChildViewById(rootView, id);
      if (llComparePicLoading == null) {
        break missingId;
      }

      id = R.id.llRecognizing;
      BLConstraintLayout llRecognizing = ViewFinder.findChildViewById(rootView, id);
      if (llRecognizing == null) {
        break missingId;
      }

      id = R.id.originalPicOptsBgView;
      BLView originalPicOptsBgView = ViewFinder.findChildViewById(rootView, id);
      if (originalPicOptsBgView == null) {
        break missingId;
      }

      id = R.id.originalPicOptsDivView;
      BLView originalPicOptsDivView = ViewFinder.findChildViewById(rootView, id);
      if (originalPicOptsDivView == null) {
        break missingId;
      }

      id = R.id.sbStrength;
      AppCompatSeekBar sbStrength = ViewFinder.findChildViewById(rootView, id);
      if (sbStrength == null) {
        break missingId;
      }

      id = R.id.strengthGroup;
      Group strengthGroup = ViewFinder.findChildViewById(rootView, id);
      if (strengthGroup == null) {
        break missingId;
      }

      id = R.id.tvComparePicLoading;
      AppCompatTextView tvComparePicLoading = ViewFinder.findChildViewById(rootView, id);
      if (tvComparePicLoading == null) {
        break missingId;
      }

      id = R.id.tvComparePictureTag;
      BLTextView tvComparePictureTag = ViewFinder.findChildViewById(rootView, id);
      if (tvComparePictureTag == null) {
        break missingId;
      }

      id = R.id.tvOriginalPictureTag;
      BLTextView tvOriginalPictureTag = ViewFinder.findChildViewById(rootView, id);
      if (tvOriginalPictureTag == null) {
        break missingId;
      }

      id = R.id.tvRecognizing;
      AppCompatTextView tvRecognizing = ViewFinder.findChildViewById(rootView, id);
      if (tvRecognizing == null) {
        break missingId;
      }

      id = R.id.tvRefStrength;
      AppCompatTextView tvRefStrength = ViewFinder.findChildViewById(rootView, id);
      if (tvRefStrength == null) {
        break missingId;
      }

      id = R.id.tvStrength;
      AppCompatTextView tvStrength = ViewFinder.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast still fails with
      // ClassCastException if the root is not a ConstraintLayout, after the lookups have already
      // run.
      return new LayoutPictureCompareBinding((ConstraintLayout) rootView, flDeleteOriginalPic,
          flReplaceOriginalPic, ivCancelRecognizing, ivComparePicLoading, ivComparePicture,
          ivOriginalPicture, ivRecognizing, llComparePicLoading, llRecognizing,
          originalPicOptsBgView, originalPicOptsDivView, sbStrength, strengthGroup,
          tvComparePicLoading, tvComparePictureTag, tvOriginalPictureTag, tvRecognizing,
          tvRefStrength, tvStrength);
    }
    // Example: with no view under R.id.sbStrength, the checks stop there with id set to it,
    // getResourceName gives the package-qualified name ending in id/sbStrength, and the message
    // reads "Missing required view with ID: " plus that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
