/*
 * Gives typed access to the fourteen views of the download tip dialog through public fields: close
 * and title, two download option containers with their images and content rows, a watermark image,
 * policy text and a music row. inflate builds the tree from the dialog layout and optionally adds
 * it to a parent, then calls bind. bind looks up every child by id in field order, and creates the
 * object only if none is absent. The first absent view ends binding with a NullPointerException
 * naming its id, so a layout that drops or renames an id fails as soon as it is bound.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.task.R;

public final class DialogDownloadtipBinding implements LayoutBinding {
  /**
   * Typed as BLConstraintLayout, so bind requires the root of the dialog layout to be that class.
   */
  private final BLConstraintLayout rootView;

  public final AppCompatImageView ivClose;

  public final BLImageView ivNormalDownload;

  public final BLImageView ivPremiumDownload;

  public final AppCompatImageView ivWatermark;

  public final LinearLayout layoutDownloadPrintContent;

  public final LinearLayout layoutNormalDownloadContent;

  public final BLConstraintLayout llDownloadprint;

  public final BLConstraintLayout llNormaldownload;

  public final TextView tvNoprint;

  public final TextView tvNormaldownload;

  public final AppCompatTextView tvPolicyTips;

  public final AppCompatTextView tvTitle;

  public final BLLinearLayout viewMusic;

  /**
   * Private; bind is the only caller and passes views it has already found, in the same order as
   * the fields.
   */
  private DialogDownloadtipBinding(BLConstraintLayout rootView, AppCompatImageView ivClose,
      BLImageView ivNormalDownload, BLImageView ivPremiumDownload, AppCompatImageView ivWatermark,
      LinearLayout layoutDownloadPrintContent, LinearLayout layoutNormalDownloadContent,
      BLConstraintLayout llDownloadprint, BLConstraintLayout llNormaldownload, TextView tvNoprint,
      TextView tvNormaldownload, AppCompatTextView tvPolicyTips, AppCompatTextView tvTitle,
      BLLinearLayout viewMusic) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNormalDownload = ivNormalDownload;
    this.ivPremiumDownload = ivPremiumDownload;
    this.ivWatermark = ivWatermark;
    this.layoutDownloadPrintContent = layoutDownloadPrintContent;
    this.layoutNormalDownloadContent = layoutNormalDownloadContent;
    this.llDownloadprint = llDownloadprint;
    this.llNormaldownload = llNormaldownload;
    this.tvNoprint = tvNoprint;
    this.tvNormaldownload = tvNormaldownload;
    this.tvPolicyTips = tvPolicyTips;
    this.tvTitle = tvTitle;
    this.viewMusic = viewMusic;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Thirteen lookups run one after another, each setting id before searching. If tvNoprint is the
   * first absent view, the break leaves id equal to tvNoprint's id, and the four views after it
   * are not searched.
   */
  public static DialogDownloadtipBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewLookup.findChild(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNormalDownload;
      BLImageView ivNormalDownload = ViewLookup.findChild(rootView, id);
      if (ivNormalDownload == null) {
        break missingId;
      }

      id = R.id.ivPremiumDownload;
      BLImageView ivPremiumDownload = ViewLookup.findChild(rootView, id);
      if (ivPremiumDownload == null) {
        break missingId;
      }

      // This id is snake_case while the field is camelCase, so renaming the field does not change
      // which id is searched.
      id = R.id.iv_watermark;
      AppCompatImageView ivWatermark = ViewLookup.findChild(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.layoutDownloadPrintContent;
      LinearLayout layoutDownloadPrintContent = ViewLookup.findChild(rootView, id);
      if (layoutDownloadPrintContent == null) {
        break missingId;
      }

      id = R.id.layoutNormalDownloadContent;
      LinearLayout layoutNormalDownloadContent = ViewLookup.findChild(rootView, id);
      if (layoutNormalDownloadContent == null) {
        break missingId;
      }

      id = R.id.llDownloadprint;
      BLConstraintLayout llDownloadprint = ViewLookup.findChild(rootView, id);
      if (llDownloadprint == null) {
        break missingId;
      }

      id = R.id.llNormaldownload;
      BLConstraintLayout llNormaldownload = ViewLookup.findChild(rootView, id);
      if (llNormaldownload == null) {
        break missingId;
      }

      id = R.id.tvNoprint;
      TextView tvNoprint = ViewLookup.findChild(rootView, id);
      if (tvNoprint == null) {
        break missingId;
      }

      // This is another snake_case id behind a camelCase field; the id and the field have to be
      // kept in step by hand.
      id = R.id.tv_normaldownload;
      TextView tvNormaldownload = ViewLookup.findChild(rootView, id);
      if (tvNormaldownload == null) {
        break missingId;
      }

      id = R.id.tvPolicyTips;
      AppCompatTextView tvPolicyTips = ViewLookup.findChild(rootView, id);
      if (tvPolicyTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewLookup.findChild(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewMusic;
      BLLinearLayout viewMusic = ViewLookup.findChild(rootView, id);
      if (viewMusic == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new DialogDownloadtipBinding((BLConstraintLayout) rootView, ivClose,
          ivNormalDownload, ivPremiumDownload, ivWatermark, layoutDownloadPrintContent,
          layoutNormalDownloadContent, llDownloadprint, llNormaldownload, tvNoprint,
          tvNormaldownload, tvPolicyTips, tvTitle, viewMusic);
    }
    // Reached only through a break, so id holds the id of the view that was not found, never a
    // later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogDownloadtipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload calls this with a null parent and false, which skips addView and
   * leaves the root without parent layout params.
   */
  public static DialogDownloadtipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_downloadtip, parent, false);
    // A true flag with a null parent makes addView throw, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
