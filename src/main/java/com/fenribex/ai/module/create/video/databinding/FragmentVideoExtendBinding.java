/*
 * Builds a typed handle to the fragment_video_extend layout. The inflate calls inflate the layout
 * and pass its root to bind, which looks up seventeen child views by id in a fixed order and gives
 * them, with the root, to the private constructor. Because that constructor is reached only after
 * every lookup has returned non-null, each public field is set and never changes afterwards. If a
 * lookup fails, the id still in the local variable becomes the name shown in the thrown exception.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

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
import com.fenribex.ai.module.common.widget.ExpandConfigPanelLayout;
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout;
import com.fenribex.ai.module.create.video.R;
import com.fenribex.ai.module.create.video.widget.upload.VideoUpload;

public final class FragmentVideoExtendBinding implements LayoutBinding {
  private final BLConstraintLayout rootView;

  public final BLConstraintLayout bottomLayout;

  public final BLLinearLayout btnCreateNow;

  public final BLLinearLayout clCreateBottomLayout;

  public final BLConstraintLayout clModelSelected;

  /**
   * CommonEditTextLayout here, whereas FragmentReferVideoToVideoBinding types its field of the
   * same name as TagEditTextLayout; code that handles both bindings cannot treat this field as one
   * type.
   */
  public final CommonEditTextLayout etCreativityDescLayout;

  public final BLImageView ivCameraControl;

  public final BLImageView ivCreativeWizard;

  public final AppCompatImageView ivExpand;

  public final AppCompatImageView ivModelLogo;

  public final BLImageView ivMore;

  public final BLConstraintLayout layoutVideoUpload;

  public final LinearLayout llModelConfig;

  public final ExpandConfigPanelLayout panelLayout;

  public final AppCompatTextView tvAiContentWarning;

  public final AppCompatTextView tvConsumeDetails;

  public final TextView tvModelName;

  /**
   * The upload widget is a custom VideoUpload view found by id like the others, separate from the
   * layoutVideoUpload container above it.
   */
  public final VideoUpload videoUpload;

  /**
   * Only bind calls this constructor, after all seventeen lookups have succeeded, so it copies its
   * arguments without checking them.
   */
  private FragmentVideoExtendBinding(BLConstraintLayout rootView,
      BLConstraintLayout bottomLayout, BLLinearLayout btnCreateNow,
      BLLinearLayout clCreateBottomLayout,
      BLConstraintLayout clModelSelected,
      CommonEditTextLayout etCreativityDescLayout,
      BLImageView ivCameraControl, BLImageView ivCreativeWizard,
      AppCompatImageView ivExpand, AppCompatImageView ivModelLogo,
      BLImageView ivMore, BLConstraintLayout layoutVideoUpload,
      LinearLayout llModelConfig, ExpandConfigPanelLayout panelLayout,
      AppCompatTextView tvAiContentWarning,
      AppCompatTextView tvConsumeDetails, TextView tvModelName,
      VideoUpload videoUpload) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCreateNow = btnCreateNow;
    this.clCreateBottomLayout = clCreateBottomLayout;
    this.clModelSelected = clModelSelected;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.ivCameraControl = ivCameraControl;
    this.ivCreativeWizard = ivCreativeWizard;
    this.ivExpand = ivExpand;
    this.ivModelLogo = ivModelLogo;
    this.ivMore = ivMore;
    this.layoutVideoUpload = layoutVideoUpload;
    this.llModelConfig = llModelConfig;
    this.panelLayout = panelLayout;
    this.tvAiContentWarning = tvAiContentWarning;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvModelName = tvModelName;
    this.videoUpload = videoUpload;
  }

  /**
   * Hands back the same object that was given to bind, typed as BLConstraintLayout.
   */
  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoExtendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params from that parent but
   * leaves it detached; passing true also adds it, and then parent must not be null.
   */
  public static FragmentVideoExtendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_video_extend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on its own with any already inflated root of this layout. The first missing view, in
   * the order below, stops the lookups and raises the exception.
   */
  public static FragmentVideoExtendBinding bind(View rootView) {
    int id;
    // Set before each lookup so that, after a break, it identifies the view that was not found.
    missingId: {
      id = R.id.bottomLayout;
      BLConstraintLayout bottomLayout = ViewFinder.findChildView(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewFinder.findChildView(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.clCreateBottomLayout;
      BLLinearLayout clCreateBottomLayout = ViewFinder.findChildView(rootView, id);
      if (clCreateBottomLayout == null) {
        break missingId;
      }

      id = R.id.clModelSelected;
      BLConstraintLayout clModelSelected = ViewFinder.findChildView(rootView, id);
      if (clModelSelected == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewFinder.findChildView(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.ivCameraControl;
      BLImageView ivCameraControl = ViewFinder.findChildView(rootView, id);
      if (ivCameraControl == null) {
        break missingId;
      }

      id = R.id.ivCreativeWizard;
      BLImageView ivCreativeWizard = ViewFinder.findChildView(rootView, id);
      if (ivCreativeWizard == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewFinder.findChildView(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivModelLogo;
      AppCompatImageView ivModelLogo = ViewFinder.findChildView(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.ivMore;
      BLImageView ivMore = ViewFinder.findChildView(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layoutVideoUpload;
      BLConstraintLayout layoutVideoUpload = ViewFinder.findChildView(rootView, id);
      if (layoutVideoUpload == null) {
        break missingId;
      }

      id = R.id.llModelConfig;
      LinearLayout llModelConfig = ViewFinder.findChildView(rootView, id);
      if (llModelConfig == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      ExpandConfigPanelLayout panelLayout = ViewFinder.findChildView(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.tvAiContentWarning;
      AppCompatTextView tvAiContentWarning = ViewFinder.findChildView(rootView, id);
      if (tvAiContentWarning == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewFinder.findChildView(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewFinder.findChildView(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.videoUpload;
      VideoUpload videoUpload = ViewFinder.findChildView(rootView, id);
      if (videoUpload == null) {
        break missingId;
      }

      // Only reachable when no lookup returned null. The cast of rootView is unchecked, so a root
      // of another class fails here with ClassCastException.
      return new FragmentVideoExtendBinding((BLConstraintLayout) rootView, bottomLayout,
          btnCreateNow, clCreateBottomLayout, clModelSelected, etCreativityDescLayout,
          ivCameraControl, ivCreativeWizard, ivExpand, ivModelLogo, ivMore, layoutVideoUpload,
          llModelConfig, panelLayout, tvAiContentWarning, tvConsumeDetails, tvModelName, videoUpload);
    }
    // Example: if tvModelName is missing, id is R.id.tvModelName at the break, and its resource
    // name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; nothing is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
