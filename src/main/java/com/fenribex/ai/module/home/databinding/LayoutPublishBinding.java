/*
 * Binds the layout_publish layout, a FrameLayout root with sixteen required views plus one
 * included sub-layout, into a single holder of final fields. Both inflate overloads end in bind,
 * which looks up each id in a fixed order. For imageUpload, bind hands the found view to
 * LayoutImageuploadBinding.bind, so the nested views are exposed as their own binding. The holder
 * is built only after every lookup succeeds; the first failure, here or inside the nested bind,
 * ends in a NullPointerException that names the missing id.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.intangible.widget.VideoUpload;

public final class LayoutPublishBinding implements LayoutBinding {
  /**
   * Unlike the other fields, the root is not looked up by id; bind casts it to FrameLayout only
   * when building the result.
   */
  private final FrameLayout rootView;

  public final BLConstraintLayout clCreativityDesc;

  /**
   * A nested binding rather than a view; its getRoot gives the included BLFrameLayout and its
   * fields give that layout's children.
   */
  public final LayoutImageuploadBinding imageUpload;

  public final AppCompatImageView ivBlurCover;

  public final AppCompatImageView ivClean;

  public final AppCompatImageView ivClose;

  public final LinearLayout llTitleContainer;

  public final AppCompatTextView tvCover;

  public final BLTextView tvGoIntangible;

  public final AppCompatEditText tvIntroContent;

  public final AppCompatTextView tvIntroTitle;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvTitleWordsCount;

  public final AppCompatTextView tvWordsCount;

  public final AppCompatTextView tvWork;

  public final AppCompatTextView tvWorkTitle;

  public final BLEditText tvWorkTitleEdit;

  /**
   * Declared with the VideoUpload widget type from the intangible module, so the layout's view
   * with this id must be of that class for bind to succeed.
   */
  public final VideoUpload videoUpload;

  private LayoutPublishBinding(FrameLayout rootView,
      BLConstraintLayout clCreativityDesc, LayoutImageuploadBinding imageUpload,
      AppCompatImageView ivBlurCover, AppCompatImageView ivClean,
      AppCompatImageView ivClose, LinearLayout llTitleContainer,
      AppCompatTextView tvCover, BLTextView tvGoIntangible,
      AppCompatEditText tvIntroContent, AppCompatTextView tvIntroTitle,
      AppCompatTextView tvTitle, AppCompatTextView tvTitleWordsCount,
      AppCompatTextView tvWordsCount, AppCompatTextView tvWork,
      AppCompatTextView tvWorkTitle, BLEditText tvWorkTitleEdit,
      VideoUpload videoUpload) {
    this.rootView = rootView;
    this.clCreativityDesc = clCreativityDesc;
    this.imageUpload = imageUpload;
    this.ivBlurCover = ivBlurCover;
    this.ivClean = ivClean;
    this.ivClose = ivClose;
    this.llTitleContainer = llTitleContainer;
    this.tvCover = tvCover;
    this.tvGoIntangible = tvGoIntangible;
    this.tvIntroContent = tvIntroContent;
    this.tvIntroTitle = tvIntroTitle;
    this.tvTitle = tvTitle;
    this.tvTitleWordsCount = tvTitleWordsCount;
    this.tvWordsCount = tvWordsCount;
    this.tvWork = tvWork;
    this.tvWorkTitle = tvWorkTitle;
    this.tvWorkTitleEdit = tvWorkTitleEdit;
    this.videoUpload = videoUpload;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutPublishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPublishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent
    // while the call still returns the root itself; it is added by hand only when attachToParent
    // is true, which then requires a non-null parent.
    View view = inflater.inflate(R.layout.layout_publish, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LayoutPublishBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // No cast of the root happens up front here, so a root of the wrong type is noticed only at
      // the constructor call, after all lookups have passed.
      id = R.id.clCreativityDesc;
      BLConstraintLayout clCreativityDesc = ViewFinder.findChildViewById(rootView, id);
      if (clCreativityDesc == null) {
        break missingId;
      }

      id = R.id.imageUpload;
      // Looked up as a plain View because this one view stands for the whole included sub-layout,
      // whose own children are checked next.
      View imageUpload = ViewFinder.findChildViewById(rootView, id);
      if (imageUpload == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws its own NullPointerException,
      // so if ivPic inside the include is missing and ivBlurCover is missing too, the message
      // names ivPic, not imageUpload or ivBlurCover.
      LayoutImageuploadBinding binding_imageUpload = LayoutImageuploadBinding.bind(imageUpload);

      id = R.id.ivBlurCover;
      AppCompatImageView ivBlurCover = ViewFinder.findChildViewById(rootView, id);
      if (ivBlurCover == null) {
        break missingId;
      }

      id = R.id.ivClean;
      AppCompatImageView ivClean = ViewFinder.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llTitleContainer;
      LinearLayout llTitleContainer = ViewFinder.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.tvCover;
      AppCompatTextView tvCover = ViewFinder.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tvGoIntangible;
      BLTextView tvGoIntangible = ViewFinder.findChildViewById(rootView, id);
      if (tvGoIntangible == null) {
        break missingId;
      }

      id = R.id.tvIntroContent;
      AppCompatEditText tvIntroContent = ViewFinder.findChildViewById(rootView, id);
      if (tvIntroContent == null) {
        break missingId;
      }

      id = R.id.tvIntroTitle;
      AppCompatTextView tvIntroTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleWordsCount;
      AppCompatTextView tvTitleWordsCount = ViewFinder.findChildViewById(rootView, id);
      if (tvTitleWordsCount == null) {
        break missingId;
      }

      id = R.id.tvWordsCount;
      AppCompatTextView tvWordsCount = ViewFinder.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      id = R.id.tvWork;
      AppCompatTextView tvWork = ViewFinder.findChildViewById(rootView, id);
      if (tvWork == null) {
        break missingId;
      }

      id = R.id.tvWorkTitle;
      AppCompatTextView tvWorkTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = R.id.tvWorkTitleEdit;
      BLEditText tvWorkTitleEdit = ViewFinder.findChildViewById(rootView, id);
      if (tvWorkTitleEdit == null) {
        break missingId;
      }

      id = R.id.videoUpload;
      VideoUpload videoUpload = ViewFinder.findChildViewById(rootView, id);
      if (videoUpload == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups and the nested bind succeeded; the cast of the
      // root to FrameLayout is the last step that can still fail.
      return new LayoutPublishBinding((FrameLayout) rootView, clCreativityDesc,
          binding_imageUpload, ivBlurCover, ivClean, ivClose, llTitleContainer, tvCover,
          tvGoIntangible, tvIntroContent, tvIntroTitle, tvTitle, tvTitleWordsCount, tvWordsCount,
          tvWork, tvWorkTitle, tvWorkTitleEdit, videoUpload);
    }
    // id holds the id whose lookup returned null, because each step sets id before looking it up;
    // if tvWordsCount was found but tvWork is absent, id is R.id.tvWork here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
