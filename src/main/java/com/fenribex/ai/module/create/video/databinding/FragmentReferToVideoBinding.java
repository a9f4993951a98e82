/*
 * Binds the views of the fragment_refer_to_video layout to typed final fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an already inflated root to bind. Both paths end in bind, which looks
 * up all twenty-seven child IDs in a fixed order and builds the object only when every one is
 * found. The first absent ID stops the search and raises an exception naming that ID, so a
 * returned binding never holds a null view. The root must be a BLConstraintLayout, which getRoot
 * returns.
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

/**
 * Instances are made only by bind, through the private constructor, so every field is set once and
 * is non-null afterwards.
 */
public final class FragmentReferToVideoBinding implements LayoutBinding {
  /**
   * Kept private and typed as the layout's root class; callers reach it through getRoot, while the
   * child views are public fields.
   */
  private final BLConstraintLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor from a view that bind
   * has already checked for null. The fields follow the alphabetical order of their IDs, which is
   * the same order bind uses for its lookups.
   */
  public final BLConstraintLayout bottomLayout;

  public final BLLinearLayout btnCreateNow;

  public final BLLinearLayout clCreateBottomLayout;

  public final BLConstraintLayout clModelSelected;

  public final TagEditTextLayout etCreativityDescLayout;

  public final BLLinearLayout firstImageUpload;

  public final RecyclerView imageIndicator;

  public final BLConstraintLayout imageUpload;

  public final BLLinearLayout imageUploadLoadingContainer;

  public final BLImageView ivAdjust;

  public final BLImageView ivCameraControl;

  public final AppCompatImageView ivCancelUpdate;

  public final BLImageView ivCreativeWizard;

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

  public final TextView tvImageUploadText;

  public final TextView tvImgUpdateTips;

  public final TextView tvModelName;

  public final ViewPager2 viewPager;

  /**
   * Takes the root first and then each child in field order. The list is long and positional, so
   * adding a view means keeping the parameters, the assignments and the call in bind aligned.
   * Neighbouring parameters of the same type, such as ivAdjust and ivCameraControl (both
   * BLImageView), would swap without any compile error.
   */
  private FragmentReferToVideoBinding(BLConstraintLayout rootView, BLConstraintLayout bottomLayout,
      BLLinearLayout btnCreateNow, BLLinearLayout clCreateBottomLayout,
      BLConstraintLayout clModelSelected, TagEditTextLayout etCreativityDescLayout,
      BLLinearLayout firstImageUpload, RecyclerView imageIndicator, BLConstraintLayout imageUpload,
      BLLinearLayout imageUploadLoadingContainer, BLImageView ivAdjust, BLImageView ivCameraControl,
      AppCompatImageView ivCancelUpdate, BLImageView ivCreativeWizard, AppCompatImageView ivExpand,
      AppCompatImageView ivImageUploadIcon, AnimatedWebpImageView ivImageUploadLoading,
      AppCompatImageView ivModelLogo, BLImageView ivMore, LinearLayout llModelConfig,
      LinearLayoutCompat loadTextLayout, ExpandConfigPanelLayout panelLayout,
      AppCompatTextView tvAiContentWarning, AppCompatTextView tvConsumeDetails,
      TextView tvImageUploadText, TextView tvImgUpdateTips, TextView tvModelName,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCreateNow = btnCreateNow;
    this.clCreateBottomLayout = clCreateBottomLayout;
    this.clModelSelected = clModelSelected;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.firstImageUpload = firstImageUpload;
    this.imageIndicator = imageIndicator;
    this.imageUpload = imageUpload;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.ivAdjust = ivAdjust;
    this.ivCameraControl = ivCameraControl;
    this.ivCancelUpdate = ivCancelUpdate;
    this.ivCreativeWizard = ivCreativeWizard;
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
    this.tvImageUploadText = tvImageUploadText;
    this.tvImgUpdateTips = tvImgUpdateTips;
    this.tvModelName = tvModelName;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same object that was passed to bind, cast to its layout class when the binding was
   * built.
   */
  @Override
  @androidx.annotation.NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to produce layout
   * parameters from, and nothing is attached. The caller must add the root to a view hierarchy
   * itself.
   */
  @androidx.annotation.NonNull
  public static FragmentReferToVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. When attachToParent is true, parent must be non-null
   * because it is used directly for addView.
   */
  @androidx.annotation.NonNull
  public static FragmentReferToVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent without
    // attaching. Attaching is then done separately below, so bind always receives the inflated
    // root itself rather than the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_refer_to_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the layout's IDs, not only one produced by inflate. The
   * root must be a BLConstraintLayout, or the cast in the final constructor call fails with
   * ClassCastException.
   */
  @androidx.annotation.NonNull
  public static FragmentReferToVideoBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is written before each lookup and left unchanged on a miss, so after the block it holds
    // exactly the ID that failed; the error message depends on this order.
    int id;
    // Each null result breaks out of this labeled block and skips the return, so only a run where
    // all twenty-seven lookups succeed reaches the constructor call. For example, if bottomLayout
    // and btnCreateNow are found but clCreateBottomLayout is not, the third check breaks with id
    // equal to R.id.clCreateBottomLayout, and the later lookups are never tried.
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
      TagEditTextLayout etCreativityDescLayout = ViewFinder.findChildViewById(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.firstImageUpload;
      BLLinearLayout firstImageUpload = ViewFinder.findChildViewById(rootView, id);
      if (firstImageUpload == null) {
        break missingId;
      }

      id = R.id.imageIndicator;
      RecyclerView imageIndicator = ViewFinder.findChildViewById(rootView, id);
      if (imageIndicator == null) {
        break missingId;
      }

      id = R.id.imageUpload;
      BLConstraintLayout imageUpload = ViewFinder.findChildViewById(rootView, id);
      if (imageUpload == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      BLLinearLayout imageUploadLoadingContainer = ViewFinder.findChildViewById(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.ivAdjust;
      BLImageView ivAdjust = ViewFinder.findChildViewById(rootView, id);
      if (ivAdjust == null) {
        break missingId;
      }

      id = R.id.ivCameraControl;
      BLImageView ivCameraControl = ViewFinder.findChildViewById(rootView, id);
      if (ivCameraControl == null) {
        break missingId;
      }

      id = R.id.ivCancelUpdate;
      AppCompatImageView ivCancelUpdate = ViewFinder.findChildViewById(rootView, id);
      if (ivCancelUpdate == null) {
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

      id = R.id.ivImageUploadIcon;
      AppCompatImageView ivImageUploadIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivImageUploadIcon == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.ivModelLogo;
      AppCompatImageView ivModelLogo = ViewFinder.findChildViewById(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.ivMore;
      BLImageView ivMore = ViewFinder.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llModelConfig;
      LinearLayout llModelConfig = ViewFinder.findChildViewById(rootView, id);
      if (llModelConfig == null) {
        break missingId;
      }

      id = R.id.loadTextLayout;
      LinearLayoutCompat loadTextLayout = ViewFinder.findChildViewById(rootView, id);
      if (loadTextLayout == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      ExpandConfigPanelLayout panelLayout = ViewFinder.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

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

      id = R.id.tvImageUploadText;
      TextView tvImageUploadText = ViewFinder.findChildViewById(rootView, id);
      if (tvImageUploadText == null) {
        break missingId;
      }

      id = R.id.tvImgUpdateTips;
      TextView tvImgUpdateTips = ViewFinder.findChildViewById(rootView, id);
      if (tvImgUpdateTips == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewFinder.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and the child views are passed positionally in
      // field order.
      return new FragmentReferToVideoBinding((BLConstraintLayout) rootView, bottomLayout,
          btnCreateNow, clCreateBottomLayout, clModelSelected, etCreativityDescLayout,
          firstImageUpload, imageIndicator, imageUpload, imageUploadLoadingContainer, ivAdjust,
          ivCameraControl, ivCancelUpdate, ivCreativeWizard, ivExpand, ivImageUploadIcon,
          ivImageUploadLoading, ivModelLogo, ivMore, llModelConfig, loadTextLayout, panelLayout,
          tvAiContentWarning, tvConsumeDetails, tvImageUploadText, tvImgUpdateTips, tvModelName,
          viewPager);
    }
    // getResourceName turns the numeric ID back into its full resource name in the form
    // package:id/entry. In the case above, the message would end in id/clCreateBottomLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Raises NullPointerException instead of returning null, so callers never receive a partly
    // bound object. This line is reached only through a break from the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
