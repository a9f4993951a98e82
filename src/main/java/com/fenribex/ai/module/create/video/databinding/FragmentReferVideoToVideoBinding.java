/*
 * Builds a typed handle to the fragment_refer_video_to_video layout. Either inflate call inflates
 * the layout and hands its root to bind, which looks up twenty-nine child views by id and passes
 * them, with the root, to the private constructor. bind is the only caller of that constructor and
 * stops at the first lookup that returns null, so every object holds all twenty-nine views and
 * none of them is null. No field changes after construction, so callers read the views straight
 * from the public fields and use getRoot for the view to display.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.common.widget.ExpandConfigPanelLayout;
import com.fenribex.ai.module.common.widget.taginput.TagEditTextLayout;
import com.fenribex.ai.module.create.video.R;

public final class FragmentReferVideoToVideoBinding implements LayoutBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * BLConstraintLayout type so callers need no cast.
   */
  private final BLConstraintLayout rootView;

  public final BLConstraintLayout bottomLayout;

  public final BLLinearLayout btnCreateNow;

  public final BLLinearLayout clCreateBottomLayout;

  public final BLConstraintLayout clEditModeSelected;

  public final BLConstraintLayout clModelSelected;

  /**
   * Typed as TagEditTextLayout here, while FragmentVideoExtendBinding maps the same id name to
   * CommonEditTextLayout, so each class has to match what its own layout declares.
   */
  public final TagEditTextLayout etCreativityDescLayout;

  public final BLLinearLayout firstImageUpload;

  public final RecyclerView imageIndicator;

  public final BLConstraintLayout imageUpload;

  public final BLLinearLayout imageUploadLoadingContainer;

  public final BLImageView ivAdjust;

  public final AppCompatImageView ivCancelUpdate;

  public final AppCompatImageView ivEditModeExpand;

  public final AppCompatImageView ivExpand;

  public final AppCompatImageView ivImageUploadIcon;

  public final AnimatedWebpImageView ivImageUploadLoading;

  public final AppCompatImageView ivModelLogo;

  public final BLImageView ivMore;

  public final LinearLayout llModelConfig;

  public final LinearLayoutCompat loadTextLayout;

  public final ExpandConfigPanelLayout panelLayout;

  public final AppCompatTextView tvAiContentWarning;

  public final AppCompatTextView tvConsumeDetails;

  public final TextView tvEditModeName;

  public final TextView tvImageUploadText;

  public final TextView tvImageUploadTitle;

  public final TextView tvImgUpdateTips;

  public final TextView tvModelName;

  public final ViewPager2 viewPager;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate. It stores
   * its arguments as given and checks nothing itself; it relies on bind having rejected every null
   * first.
   */
  private FragmentReferVideoToVideoBinding(BLConstraintLayout rootView,
      BLConstraintLayout bottomLayout, BLLinearLayout btnCreateNow,
      BLLinearLayout clCreateBottomLayout,
      BLConstraintLayout clEditModeSelected,
      BLConstraintLayout clModelSelected,
      TagEditTextLayout etCreativityDescLayout,
      BLLinearLayout firstImageUpload, RecyclerView imageIndicator,
      BLConstraintLayout imageUpload,
      BLLinearLayout imageUploadLoadingContainer, BLImageView ivAdjust,
      AppCompatImageView ivCancelUpdate, AppCompatImageView ivEditModeExpand,
      AppCompatImageView ivExpand, AppCompatImageView ivImageUploadIcon,
      AnimatedWebpImageView ivImageUploadLoading,
      AppCompatImageView ivModelLogo, BLImageView ivMore,
      LinearLayout llModelConfig, LinearLayoutCompat loadTextLayout,
      ExpandConfigPanelLayout panelLayout,
      AppCompatTextView tvAiContentWarning,
      AppCompatTextView tvConsumeDetails, TextView tvEditModeName,
      TextView tvImageUploadText, TextView tvImageUploadTitle,
      TextView tvImgUpdateTips, TextView tvModelName,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCreateNow = btnCreateNow;
    this.clCreateBottomLayout = clCreateBottomLayout;
    this.clEditModeSelected = clEditModeSelected;
    this.clModelSelected = clModelSelected;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.firstImageUpload = firstImageUpload;
    this.imageIndicator = imageIndicator;
    this.imageUpload = imageUpload;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.ivAdjust = ivAdjust;
    this.ivCancelUpdate = ivCancelUpdate;
    this.ivEditModeExpand = ivEditModeExpand;
    this.ivExpand = ivExpand;
    this.ivImageUploadIcon = ivImageUploadIcon;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.ivModelLogo = ivModelLogo;
    this.ivMore = ivMore;
    this.llModelConfig = llModelConfig;
    this.loadTextLayout = loadTextLayout;
    this.panelLayout = panelLayout;
    this.tvAiContentWarning = tvAiContentWarning;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvEditModeName = tvEditModeName;
    this.tvImageUploadText = tvImageUploadText;
    this.tvImageUploadTitle = tvImageUploadTitle;
    this.tvImgUpdateTips = tvImgUpdateTips;
    this.tvModelName = tvModelName;
    this.viewPager = viewPager;
  }

  /**
   * Returns the exact view object that bind received, so for a binding made by inflate it is the
   * root that the inflater produced.
   */
  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root is built without a
   * container and is left detached for the caller to place.
   */
  public static FragmentReferVideoToVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReferVideoToVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the inflater uses it only to
    // build layout params for the root; any attaching is done on the next line instead.
    View root = inflater.inflate(R.layout.fragment_refer_video_to_video, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The one-argument inflate always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after any attach, so if a view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a root that was inflated elsewhere. Views are checked in the
   * fixed order below, and the first lookup that returns null ends the search. A root that is not
   * a BLConstraintLayout fails only at the cast when the result is built.
   */
  public static FragmentReferVideoToVideoBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labelled block: each break missingId jumps past the return to the error code below the
    // block, so that code runs only after a failed lookup.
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

      id = R.id.clEditModeSelected;
      BLConstraintLayout clEditModeSelected = ViewFinder.findChildView(rootView, id);
      if (clEditModeSelected == null) {
        break missingId;
      }

      id = R.id.clModelSelected;
      BLConstraintLayout clModelSelected = ViewFinder.findChildView(rootView, id);
      if (clModelSelected == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      TagEditTextLayout etCreativityDescLayout = ViewFinder.findChildView(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.firstImageUpload;
      BLLinearLayout firstImageUpload = ViewFinder.findChildView(rootView, id);
      if (firstImageUpload == null) {
        break missingId;
      }

      id = R.id.imageIndicator;
      RecyclerView imageIndicator = ViewFinder.findChildView(rootView, id);
      if (imageIndicator == null) {
        break missingId;
      }

      id = R.id.imageUpload;
      BLConstraintLayout imageUpload = ViewFinder.findChildView(rootView, id);
      if (imageUpload == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      BLLinearLayout imageUploadLoadingContainer = ViewFinder.findChildView(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.ivAdjust;
      BLImageView ivAdjust = ViewFinder.findChildView(rootView, id);
      if (ivAdjust == null) {
        break missingId;
      }

      id = R.id.ivCancelUpdate;
      AppCompatImageView ivCancelUpdate = ViewFinder.findChildView(rootView, id);
      if (ivCancelUpdate == null) {
        break missingId;
      }

      id = R.id.ivEditModeExpand;
      AppCompatImageView ivEditModeExpand = ViewFinder.findChildView(rootView, id);
      if (ivEditModeExpand == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewFinder.findChildView(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivImageUploadIcon;
      AppCompatImageView ivImageUploadIcon = ViewFinder.findChildView(rootView, id);
      if (ivImageUploadIcon == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewFinder.findChildView(rootView, id);
      if (ivImageUploadLoading == null) {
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

      id = R.id.loadTextLayout;
      LinearLayoutCompat loadTextLayout = ViewFinder.findChildView(rootView, id);
      if (loadTextLayout == null) {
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

      id = R.id.tvEditModeName;
      TextView tvEditModeName = ViewFinder.findChildView(rootView, id);
      if (tvEditModeName == null) {
        break missingId;
      }

      id = R.id.tvImageUploadText;
      TextView tvImageUploadText = ViewFinder.findChildView(rootView, id);
      if (tvImageUploadText == null) {
        break missingId;
      }

      id = R.id.tvImageUploadTitle;
      TextView tvImageUploadTitle = ViewFinder.findChildView(rootView, id);
      if (tvImageUploadTitle == null) {
        break missingId;
      }

      id = R.id.tvImgUpdateTips;
      TextView tvImgUpdateTips = ViewFinder.findChildView(rootView, id);
      if (tvImgUpdateTips == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewFinder.findChildView(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      // Last of the twenty-nine checks; getting past it means every field passed to the
      // constructor is non-null.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewFinder.findChildView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView itself is cast, not looked up, so it gets no null or id check of its own here.
      return new FragmentReferVideoToVideoBinding((BLConstraintLayout) rootView, bottomLayout,
          btnCreateNow, clCreateBottomLayout, clEditModeSelected, clModelSelected,
          etCreativityDescLayout, firstImageUpload, imageIndicator, imageUpload,
          imageUploadLoadingContainer, ivAdjust, ivCancelUpdate, ivEditModeExpand, ivExpand,
          ivImageUploadIcon, ivImageUploadLoading, ivModelLogo, ivMore, llModelConfig,
          loadTextLayout, panelLayout, tvAiContentWarning, tvConsumeDetails, tvEditModeName,
          tvImageUploadText, tvImageUploadTitle, tvImgUpdateTips, tvModelName, viewPager);
    }
    // For example, if ivMore is absent, id still equals R.id.ivMore, and getResourceName turns it
    // into the full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with only some views
    // filled in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
