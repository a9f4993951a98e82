/*
 * Binds the create-video-audio fragment layout to typed view fields. inflate loads the layout
 * resource, optionally adds the result to a parent, then hands the root to bind. bind looks up
 * each required child by id through ViewFinder in a fixed order, stops at the first lookup that
 * returns null, and throws with that id's resource name; otherwise it builds one holder whose
 * fields never change. rootLayout is not looked up by id: it is the inflated root itself, so
 * rootLayout and getRoot() return the same view.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.audio.R;
import com.fenribex.ai.module.audio.widget.VideoBgmUpload;
import com.fenribex.ai.module.common.widget.ExpandConfigPanelLayout;
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout;

/**
 * Holds eighteen final view references, all set once in the private constructor. Instances come
 * only from bind, which returns one only after every looked-up child was found.
 */
public final class FragmentCreateVideoAudioBinding implements LayoutBinding {
  /**
   * Private root returned by getRoot(); it is the same object as the public rootLayout field.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout bottomLayout;

  @NonNull
  public final BLLinearLayout btnCreateNow;

  @NonNull
  public final BLLinearLayout clCreateBottomLayout;

  @NonNull
  public final BLConstraintLayout clModelSelected;

  @NonNull
  public final CommonEditTextLayout etCreativityDescLayout;

  @NonNull
  public final BLImageView ivCreativeWizard;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatImageView ivModelLogo;

  @NonNull
  public final LinearLayout llModelConfig;

  @NonNull
  public final ExpandConfigPanelLayout panelLayout;

  /**
   * Not found by id: bind assigns the root view itself here, so changes made through this field
   * also affect getRoot().
   */
  @NonNull
  public final BLConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvAiContentWarning;

  @NonNull
  public final AppCompatTextView tvConsumeDetails;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvOptional;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final VideoBgmUpload videoUpload;

  /**
   * Only bind calls this, after each child has been found, so the arguments are not checked again
   * here.
   */
  private FragmentCreateVideoAudioBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout bottomLayout, @NonNull BLLinearLayout btnCreateNow,
      @NonNull BLLinearLayout clCreateBottomLayout, @NonNull BLConstraintLayout clModelSelected,
      @NonNull CommonEditTextLayout etCreativityDescLayout, @NonNull BLImageView ivCreativeWizard,
      @NonNull AppCompatImageView ivExpand, @NonNull AppCompatImageView ivModelLogo,
      @NonNull LinearLayout llModelConfig, @NonNull ExpandConfigPanelLayout panelLayout,
      @NonNull BLConstraintLayout rootLayout, @NonNull AppCompatTextView tvAiContentWarning,
      @NonNull AppCompatTextView tvConsumeDetails, @NonNull TextView tvModelName,
      @NonNull TextView tvOptional, @NonNull TextView tvPrompt, @NonNull VideoBgmUpload videoUpload) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCreateNow = btnCreateNow;
    this.clCreateBottomLayout = clCreateBottomLayout;
    this.clModelSelected = clModelSelected;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.ivCreativeWizard = ivCreativeWizard;
    this.ivExpand = ivExpand;
    this.ivModelLogo = ivModelLogo;
    this.llModelConfig = llModelConfig;
    this.panelLayout = panelLayout;
    this.rootLayout = rootLayout;
    this.tvAiContentWarning = tvAiContentWarning;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvModelName = tvModelName;
    this.tvOptional = tvOptional;
    this.tvPrompt = tvPrompt;
    this.videoUpload = videoUpload;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    // Returns the view that inflate produced, or the view passed to bind, typed as the layout's
    // root class.
    return rootView;
  }

  @NonNull
  public static FragmentCreateVideoAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent to build layout params from, so the root's layout_ attributes are
    // dropped. Use the three-argument form when the view goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateVideoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. Attaching is done
    // separately with addView so that bind always gets the inflated root rather than the parent.
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_create_video_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateVideoAudioBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it still holds the id
    // of the first child that was null. Children after that one are not looked up.
    missingId: {
      id = R.id.bottomLayout;
      BLConstraintLayout bottomLayout = ViewFinder.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewFinder.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.clCreateBottomLayout;
      BLLinearLayout clCreateBottomLayout = ViewFinder.findChildViewById(rootView, id);
      if (clCreateBottomLayout == null) {
        break missingId;
      }

      id = R.id.clModelSelected;
      BLConstraintLayout clModelSelected = ViewFinder.findChildViewById(rootView, id);
      if (clModelSelected == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewFinder.findChildViewById(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.ivCreativeWizard;
      BLImageView ivCreativeWizard = ViewFinder.findChildViewById(rootView, id);
      if (ivCreativeWizard == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewFinder.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivModelLogo;
      AppCompatImageView ivModelLogo = ViewFinder.findChildViewById(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.llModelConfig;
      LinearLayout llModelConfig = ViewFinder.findChildViewById(rootView, id);
      if (llModelConfig == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      ExpandConfigPanelLayout panelLayout = ViewFinder.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a BLConstraintLayout.
      BLConstraintLayout rootLayout = (BLConstraintLayout) rootView;

      id = R.id.tvAiContentWarning;
      AppCompatTextView tvAiContentWarning = ViewFinder.findChildViewById(rootView, id);
      if (tvAiContentWarning == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewFinder.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewFinder.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tvOptional;
      TextView tvOptional = ViewFinder.findChildViewById(rootView, id);
      if (tvOptional == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewFinder.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.videoUpload;
      VideoBgmUpload videoUpload = ViewFinder.findChildViewById(rootView, id);
      if (videoUpload == null) {
        break missingId;
      }

      // Reached only when all sixteen id lookups returned a view.
      return new FragmentCreateVideoAudioBinding((BLConstraintLayout) rootView, bottomLayout,
          btnCreateNow, clCreateBottomLayout, clModelSelected, etCreativityDescLayout,
          ivCreativeWizard, ivExpand, ivModelLogo, llModelConfig, panelLayout, rootLayout,
          tvAiContentWarning, tvConsumeDetails, tvModelName, tvOptional, tvPrompt, videoUpload);
    }
    // Example: if tvPrompt is absent, id still equals R.id.tvPrompt, and the message ends with
    // that id's full resource name in package:type/entry form, ending in id/tvPrompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
