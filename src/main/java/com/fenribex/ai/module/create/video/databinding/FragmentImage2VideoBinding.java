/*
 * Binds the views of the fragment_image2_video layout, whose root is a BLConstraintLayout, to
 * sixteen typed final fields. The inflate overloads inflate the layout and forward the root to
 * bind. bind looks up each child id in turn and constructs the binding only if none is missing;
 * otherwise it names the first missing id in a NullPointerException. The result is a fixed set of
 * references with no further state.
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
import com.fenribex.ai.module.create.video.widget.upload.ImageUpload;

public final class FragmentImage2VideoBinding implements LayoutBinding {
  /**
   * Kept private and exposed through getRoot, typed as the BLConstraintLayout at the top of the
   * layout.
   */
  private final BLConstraintLayout rootView;

  public final BLConstraintLayout bottomLayout;

  public final BLLinearLayout btnCreateNow;

  public final BLLinearLayout clCreateBottomLayout;

  public final BLConstraintLayout clModelSelected;

  public final CommonEditTextLayout etCreativityDescLayout;

  public final ImageUpload imageUpload;

  public final BLImageView ivCameraControl;

  public final BLImageView ivCreativeWizard;

  public final AppCompatImageView ivExpand;

  public final AppCompatImageView ivModelLogo;

  public final BLImageView ivMore;

  public final LinearLayout llModelConfig;

  public final ExpandConfigPanelLayout panelLayout;

  public final AppCompatTextView tvAiContentWarning;

  public final AppCompatTextView tvConsumeDetails;

  public final TextView tvModelName;

  /**
   * Reached only from bind, so each field is non-null once an instance exists.
   */
  private FragmentImage2VideoBinding(BLConstraintLayout rootView, BLConstraintLayout bottomLayout,
      BLLinearLayout btnCreateNow, BLLinearLayout clCreateBottomLayout,
      BLConstraintLayout clModelSelected, CommonEditTextLayout etCreativityDescLayout,
      ImageUpload imageUpload, BLImageView ivCameraControl, BLImageView ivCreativeWizard,
      AppCompatImageView ivExpand, AppCompatImageView ivModelLogo, BLImageView ivMore,
      LinearLayout llModelConfig, ExpandConfigPanelLayout panelLayout,
      AppCompatTextView tvAiContentWarning, AppCompatTextView tvConsumeDetails,
      TextView tvModelName) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCreateNow = btnCreateNow;
    this.clCreateBottomLayout = clCreateBottomLayout;
    this.clModelSelected = clModelSelected;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.imageUpload = imageUpload;
    this.ivCameraControl = ivCameraControl;
    this.ivCreativeWizard = ivCreativeWizard;
    this.ivExpand = ivExpand;
    this.ivModelLogo = ivModelLogo;
    this.ivMore = ivMore;
    this.llModelConfig = llModelConfig;
    this.panelLayout = panelLayout;
    this.tvAiContentWarning = tvAiContentWarning;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvModelName = tvModelName;
  }

  /**
   * Covariant return lets callers use the root as a BLConstraintLayout directly.
   */
  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentImage2VideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it without a
   * check.
   */
  public static FragmentImage2VideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // expects. parent is still passed so the root gets layout params suited to it before the
    // optional addView.
    View root = inflater.inflate(R.layout.fragment_image2_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root that contains all sixteen ids and is itself a BLConstraintLayout.
   */
  public static FragmentImage2VideoBinding bind(View rootView) {
    int id;
    // id always holds the id of the current lookup, so the code after the block can tell which
    // view was absent.
    missingId: {
      // Order matters only for reporting. Of several absent ids, the one checked first here is the
      // one named in the exception.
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

      // ImageUpload is a module widget. The layout must declare this id on a view the lookup
      // accepts for that field.
      id = R.id.imageUpload;
      ImageUpload imageUpload = ViewFinder.findChildView(rootView, id);
      if (imageUpload == null) {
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

      // The root cast happens only once all children are found. A root of another type throws
      // ClassCastException here.
      return new FragmentImage2VideoBinding((BLConstraintLayout) rootView, bottomLayout, btnCreateNow,
          clCreateBottomLayout, clModelSelected, etCreativityDescLayout, imageUpload, ivCameraControl,
          ivCreativeWizard, ivExpand, ivModelLogo, ivMore, llModelConfig, panelLayout,
          tvAiContentWarning, tvConsumeDetails, tvModelName);
    }
    // Resolves the stored id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout and binding mismatch immediately, at bind time, rather than as a later
    // null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
