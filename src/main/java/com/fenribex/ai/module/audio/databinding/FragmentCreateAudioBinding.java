/*
 * Holds typed references to the views of the fragment_create_audio layout. inflate inflates the
 * layout and passes its root to bind, or callers call bind directly on an existing view. bind
 * looks up each required child in a fixed order and builds the instance through the private
 * constructor only once all are found. The first child absent from the tree stops the sequence
 * with a NullPointerException naming its resource. rootLayout is not looked up at all: it is the
 * root view itself, so it and getRoot refer to one object.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.audio.R;
import com.fenribex.ai.module.common.widget.ExpandConfigPanelLayout;
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout;
import com.ws.libs.common.widget.LoadingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Each public field is one child that bind found, except rootLayout, which is the root itself.
 */
public final class FragmentCreateAudioBinding implements LayoutBinding {
  /**
   * The view passed to bind, cast to BLConstraintLayout; the same object is also stored in
   * rootLayout.
   */
  private final BLConstraintLayout rootView;

  public final BLConstraintLayout bottomLayout;

  public final BLLinearLayout btnCreateNow;

  public final BLLinearLayout clCreateBottomLayout;

  public final BLConstraintLayout clModelSelected;

  public final CommonEditTextLayout etCreativityDescLayout;

  public final BLImageView ivCreativeWizard;

  public final AppCompatImageView ivExpand;

  public final AppCompatImageView ivModelLogo;

  public final BLImageView ivMore;

  public final LinearLayout llModelConfig;

  public final LoadingView lvCategory;

  public final MagicIndicator musicTitleIndicator;

  public final ExpandConfigPanelLayout panelLayout;

  /**
   * Same object as rootView, exposed publicly; both references change together because they are
   * one view.
   */
  public final BLConstraintLayout rootLayout;

  public final AppCompatTextView tvAiContentWarning;

  public final AppCompatTextView tvConsumeDetails;

  public final AppCompatTextView tvDataError;

  public final TextView tvModelName;

  public final ViewPager2 viewpagerChooseType;

  /**
   * Private, reached only from bind after every lookup passed, so each field is non-null.
   * Arguments are positional: ivExpand and ivModelLogo are both AppCompatImageView,
   * ivCreativeWizard and ivMore are both BLImageView, and three fields are AppCompatTextView, so a
   * swap in the call would compile.
   */
  private FragmentCreateAudioBinding(BLConstraintLayout rootView, BLConstraintLayout bottomLayout,
      BLLinearLayout btnCreateNow, BLLinearLayout clCreateBottomLayout,
      BLConstraintLayout clModelSelected, CommonEditTextLayout etCreativityDescLayout,
      BLImageView ivCreativeWizard, AppCompatImageView ivExpand, AppCompatImageView ivModelLogo,
      BLImageView ivMore, LinearLayout llModelConfig, LoadingView lvCategory,
      MagicIndicator musicTitleIndicator, ExpandConfigPanelLayout panelLayout,
      BLConstraintLayout rootLayout, AppCompatTextView tvAiContentWarning,
      AppCompatTextView tvConsumeDetails, AppCompatTextView tvDataError, TextView tvModelName,
      ViewPager2 viewpagerChooseType) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCreateNow = btnCreateNow;
    this.clCreateBottomLayout = clCreateBottomLayout;
    this.clModelSelected = clModelSelected;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.ivCreativeWizard = ivCreativeWizard;
    this.ivExpand = ivExpand;
    this.ivModelLogo = ivModelLogo;
    this.ivMore = ivMore;
    this.llModelConfig = llModelConfig;
    this.lvCategory = lvCategory;
    this.musicTitleIndicator = musicTitleIndicator;
    this.panelLayout = panelLayout;
    this.rootLayout = rootLayout;
    this.tvAiContentWarning = tvAiContentWarning;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvDataError = tvDataError;
    this.tvModelName = tvModelName;
    this.viewpagerChooseType = viewpagerChooseType;
  }

  @Override
  @androidx.annotation.NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root gets no layout params from
   * a parent.
   */
  @androidx.annotation.NonNull
  public static FragmentCreateAudioBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes the inflater return the layout root, not parent, while parent still
   * supplies layout params. Attaching is then done by hand, so parent must be non-null whenever
   * attachToParent is true.
   */
  @androidx.annotation.NonNull
  public static FragmentCreateAudioBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentCreateAudioBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // id always holds the ID of the lookup just tried, so a break here leaves the matching name
    // for the message after the block.
    missingId: {
      id = R.id.bottomLayout;
      BLConstraintLayout bottomLayout = ViewFinder.findChild(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewFinder.findChild(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.clCreateBottomLayout;
      BLLinearLayout clCreateBottomLayout = ViewFinder.findChild(rootView, id);
      if (clCreateBottomLayout == null) {
        break missingId;
      }

      id = R.id.clModelSelected;
      BLConstraintLayout clModelSelected = ViewFinder.findChild(rootView, id);
      if (clModelSelected == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewFinder.findChild(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.ivCreativeWizard;
      BLImageView ivCreativeWizard = ViewFinder.findChild(rootView, id);
      if (ivCreativeWizard == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewFinder.findChild(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivModelLogo;
      AppCompatImageView ivModelLogo = ViewFinder.findChild(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.ivMore;
      BLImageView ivMore = ViewFinder.findChild(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llModelConfig;
      LinearLayout llModelConfig = ViewFinder.findChild(rootView, id);
      if (llModelConfig == null) {
        break missingId;
      }

      id = R.id.lvCategory;
      LoadingView lvCategory = ViewFinder.findChild(rootView, id);
      if (lvCategory == null) {
        break missingId;
      }

      id = R.id.musicTitleIndicator;
      MagicIndicator musicTitleIndicator = ViewFinder.findChild(rootView, id);
      if (musicTitleIndicator == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      ExpandConfigPanelLayout panelLayout = ViewFinder.findChild(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      // The cast sits mid-sequence: when the root is not a BLConstraintLayout, the
      // ClassCastException here is raised before the five remaining lookups run, so a later
      // missing child such as tvModelName goes unreported. A missing earlier child such as
      // panelLayout is still reported first, as a NullPointerException.
      BLConstraintLayout rootLayout = (BLConstraintLayout) rootView;

      id = R.id.tvAiContentWarning;
      AppCompatTextView tvAiContentWarning = ViewFinder.findChild(rootView, id);
      if (tvAiContentWarning == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewFinder.findChild(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvDataError;
      AppCompatTextView tvDataError = ViewFinder.findChild(rootView, id);
      if (tvDataError == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewFinder.findChild(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.viewpagerChooseType;
      ViewPager2 viewpagerChooseType = ViewFinder.findChild(rootView, id);
      if (viewpagerChooseType == null) {
        break missingId;
      }

      // Reached after all 18 lookups succeed; the root is cast again here, giving the same object
      // as rootLayout.
      return new FragmentCreateAudioBinding((BLConstraintLayout) rootView, bottomLayout, btnCreateNow,
          clCreateBottomLayout, clModelSelected, etCreativityDescLayout, ivCreativeWizard, ivExpand,
          ivModelLogo, ivMore, llModelConfig, lvCategory, musicTitleIndicator, panelLayout,
          rootLayout, tvAiContentWarning, tvConsumeDetails, tvDataError, tvModelName,
          viewpagerChooseType);
    }
    // getResourceName gives the package:type/entry form, so a missing lvCategory yields a message
    // ending in id/lvCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
