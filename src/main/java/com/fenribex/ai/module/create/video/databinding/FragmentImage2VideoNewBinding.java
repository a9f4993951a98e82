/*
 * Gives typed references to the views of the image-to-video layout. The inflate overloads build
 * the view tree from the layout resource, can add it to a parent, and pass its root to bind. bind
 * finds each required child by ID, wraps the nested video-config view in its own binding, and
 * creates the instance through the private constructor. Because bind throws when any child is
 * absent, every field of a returned binding refers to a view found in that tree. getRoot returns
 * the tree's root for the caller to display.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout;
import com.fenribex.ai.module.create.video.R;
import com.fenribex.ai.module.create.video.widget.upload.ImageUpload;

public final class FragmentImage2VideoNewBinding implements LayoutBinding {
  /**
   * Stored under the layout's root type so getRoot can return it without a cast. bind casts the
   * view it is given to this type, so a root of any other type fails there with
   * ClassCastException.
   */
  private final BLConstraintLayout rootView;

  /**
   * The public fields are set once in the constructor and read directly by callers; no getters
   * wrap them.
   */
  public final AppBarLayout appBarLayout;

  public final ConstraintLayout bottomLayout;

  public final BLLinearLayout btnCreateNow;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final CommonEditTextLayout etCreativityDescLayout;

  public final ImageUpload imageUpload;

  public final BLImageView ivCameraControl;

  public final BLImageView ivCreativeWizard;

  public final AppCompatImageView ivExpand;

  public final AppCompatImageView ivImage2videoBottomTipIcon;

  public final AppCompatImageView ivModelLogo;

  public final BLImageView ivMore;

  /**
   * Holds a nested binding rather than a bare view, so the config section's own children are
   * reached through this object.
   */
  public final LayoutVideoConfigCommonBinding layoutVideoConfigCommon;

  public final LinearLayout llModelConfig;

  public final BLLinearLayout topUploadContainer;

  public final AppCompatTextView tvConsumeDetails;

  public final TextView tvImage2videoBottomTip;

  public final TextView tvModelName;

  /**
   * Private, so bind is the only caller, and each argument has already passed its null check
   * before it gets here.
   */
  private FragmentImage2VideoNewBinding(BLConstraintLayout rootView, AppBarLayout appBarLayout,
      ConstraintLayout bottomLayout, BLLinearLayout btnCreateNow,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      CommonEditTextLayout etCreativityDescLayout, ImageUpload imageUpload,
      BLImageView ivCameraControl, BLImageView ivCreativeWizard, AppCompatImageView ivExpand,
      AppCompatImageView ivImage2videoBottomTipIcon, AppCompatImageView ivModelLogo,
      BLImageView ivMore, LayoutVideoConfigCommonBinding layoutVideoConfigCommon,
      LinearLayout llModelConfig, BLLinearLayout topUploadContainer,
      AppCompatTextView tvConsumeDetails, TextView tvImage2videoBottomTip, TextView tvModelName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.btnCreateNow = btnCreateNow;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.imageUpload = imageUpload;
    this.ivCameraControl = ivCameraControl;
    this.ivCreativeWizard = ivCreativeWizard;
    this.ivExpand = ivExpand;
    this.ivImage2videoBottomTipIcon = ivImage2videoBottomTipIcon;
    this.ivModelLogo = ivModelLogo;
    this.ivMore = ivMore;
    this.layoutVideoConfigCommon = layoutVideoConfigCommon;
    this.llModelConfig = llModelConfig;
    this.topUploadContainer = topUploadContainer;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvImage2videoBottomTip = tvImage2videoBottomTip;
    this.tvModelName = tvModelName;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root gets no layout params from a parent
   * and is left for the caller to add.
   */
  public static FragmentImage2VideoNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentImage2VideoNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attachToRoot
    // is false. The attach is done explicitly below, so the caller's flag alone decides whether it
    // happens.
    View root = inflater.inflate(R.layout.fragment_image2_video_new, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  public static FragmentImage2VideoNewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block: a failed lookup breaks out past the return straight to the throw, with id
    // still holding the ID just tried. Checks run in alphabetical order of ID, so if both ivMore
    // and tvModelName are absent, the error names ivMore.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewFinder.findChildView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewFinder.findChildView(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewFinder.findChildView(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewFinder.findChildView(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewFinder.findChildView(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewFinder.findChildView(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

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

      id = R.id.ivImage2videoBottomTipIcon;
      AppCompatImageView ivImage2videoBottomTipIcon = ViewFinder.findChildView(rootView, id);
      if (ivImage2videoBottomTipIcon == null) {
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

      id = R.id.layoutVideoConfigCommon;
      // Looked up as a plain View because only its nested binding is stored. It must be non-null
      // before bind is called on it, so an absent include is reported under this layout's own ID.
      View layoutVideoConfigCommon = ViewFinder.findChildView(rootView, id);
      if (layoutVideoConfigCommon == null) {
        break missingId;
      }
      LayoutVideoConfigCommonBinding binding_layoutVideoConfigCommon = LayoutVideoConfigCommonBinding.bind(layoutVideoConfigCommon);

      id = R.id.llModelConfig;
      LinearLayout llModelConfig = ViewFinder.findChildView(rootView, id);
      if (llModelConfig == null) {
        break missingId;
      }

      id = R.id.topUploadContainer;
      BLLinearLayout topUploadContainer = ViewFinder.findChildView(rootView, id);
      if (topUploadContainer == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewFinder.findChildView(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvImage2videoBottomTip;
      TextView tvImage2videoBottomTip = ViewFinder.findChildView(rootView, id);
      if (tvImage2videoBottomTip == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewFinder.findChildView(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast of the root happens here, after all the
      // children have been found.
      return new FragmentImage2VideoNewBinding((BLConstraintLayout) rootView, appBarLayout,
          bottomLayout, btnCreateNow, collapsingToolbar, coordinatorLayout, etCreativityDescLayout,
          imageUpload, ivCameraControl, ivCreativeWizard, ivExpand, ivImage2videoBottomTipIcon,
          ivModelLogo, ivMore, binding_layoutVideoConfigCommon, llModelConfig, topUploadContainer,
          tvConsumeDetails, tvImage2videoBottomTip, tvModelName);
    }
    // getResourceName returns the full name in package:type/entry form, so the message names the
    // exact absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
