/*
 * Binds the create-photo fragment layout to typed fields: the radio buttons and group, the label
 * list, several dim and mask views, a fragment container, and two included layouts, each wrapped
 * in its own binding class. Callers inflate through either inflate overload or pass an inflated
 * root to bind. bind checks all seventeen required ids in a fixed order and builds the binding
 * only once every view is found. The first absent id ends construction with a NullPointerException
 * carrying its resource name, so a returned instance has no null fields.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.BindingUtils;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLRadioGroup;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.photo.R;

public final class FragmentCreatePhotoBinding implements LayoutBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's top element must
   * be of that type.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView btnCreateNow;

  public final BLConstraintLayout clPhotoConfigLabels;

  public final View configDimView;

  public final BLView createNowBgView;

  /**
   * An included layout exposed through its own binding, so its inner views are accessed through
   * that binding's fields rather than from this class.
   */
  public final LayoutCreatePhotoConfigBinding createPhotoConfigLayout;

  /**
   * Also an included layout with its own binding. The same binding type appears in the redraw
   * description dialog, so that sub-layout is shared by both screens.
   */
  public final LayoutPhotoPointsDetailsBinding creditsDetailsLayout;

  public final View detailsDimView;

  public final FrameLayout fragContainer;

  public final AppCompatImageView ivExpand;

  public final AppCompatImageView ivTogglePointsDetails;

  public final View maskView;

  public final BLRadioButton rbReferenceToImage;

  public final BLRadioButton rbTextToImage;

  public final BLRadioGroup rgRedrawType;

  public final RecyclerView rvPhotoConfigLabels;

  /**
   * Uses the Space class from androidx.legacy, so the view in the layout must be of that class for
   * this field to hold it.
   */
  public final Space space;

  public final AppCompatTextView tvConsumeDetails;

  /**
   * Private, so instances come only from bind, which has already checked all seventeen views for
   * null.
   */
  private FragmentCreatePhotoBinding(ConstraintLayout rootView,
      AppCompatTextView btnCreateNow, BLConstraintLayout clPhotoConfigLabels,
      View configDimView, BLView createNowBgView,
      LayoutCreatePhotoConfigBinding createPhotoConfigLayout,
      LayoutPhotoPointsDetailsBinding creditsDetailsLayout, View detailsDimView,
      FrameLayout fragContainer, AppCompatImageView ivExpand,
      AppCompatImageView ivTogglePointsDetails, View maskView,
      BLRadioButton rbReferenceToImage, BLRadioButton rbTextToImage,
      BLRadioGroup rgRedrawType, RecyclerView rvPhotoConfigLabels,
      Space space, AppCompatTextView tvConsumeDetails) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.clPhotoConfigLabels = clPhotoConfigLabels;
    this.configDimView = configDimView;
    this.createNowBgView = createNowBgView;
    this.createPhotoConfigLayout = createPhotoConfigLayout;
    this.creditsDetailsLayout = creditsDetailsLayout;
    this.detailsDimView = detailsDimView;
    this.fragContainer = fragContainer;
    this.ivExpand = ivExpand;
    this.ivTogglePointsDetails = ivTogglePointsDetails;
    this.maskView = maskView;
    this.rbReferenceToImage = rbReferenceToImage;
    this.rbTextToImage = rbTextToImage;
    this.rgRedrawType = rgRedrawType;
    this.rvPhotoConfigLabels = rvPhotoConfigLabels;
    this.space = space;
    this.tvConsumeDetails = tvConsumeDetails;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCreatePhotoBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentCreatePhotoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies layout params, and the view is
    // attached explicitly below. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_create_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCreatePhotoBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Ids are checked in field order, so the first missing one is reported. For example, if both
    // maskView and space are absent, the message names maskView.
    missingId: {
      id = R.id.btnCreateNow;
      AppCompatTextView btnCreateNow = BindingUtils.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.clPhotoConfigLabels;
      BLConstraintLayout clPhotoConfigLabels = BindingUtils.findChildViewById(rootView, id);
      if (clPhotoConfigLabels == null) {
        break missingId;
      }

      id = R.id.configDimView;
      View configDimView = BindingUtils.findChildViewById(rootView, id);
      if (configDimView == null) {
        break missingId;
      }

      id = R.id.createNowBgView;
      BLView createNowBgView = BindingUtils.findChildViewById(rootView, id);
      if (createNowBgView == null) {
        break missingId;
      }

      id = R.id.createPhotoConfigLayout;
      // Found as a plain View because the included layout is wrapped by
      // LayoutCreatePhotoConfigBinding on the next step, not cast here.
      View createPhotoConfigLayout = BindingUtils.findChildViewById(rootView, id);
      if (createPhotoConfigLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from this nested bind leaves the method
      // before later ids are even checked. It is not caught here.
      LayoutCreatePhotoConfigBinding binding_createPhotoConfigLayout = LayoutCreatePhotoConfigBinding.bind(createPhotoConfigLayout);

      id = R.id.creditsDetailsLayout;
      View creditsDetailsLayout = BindingUtils.findChildViewById(rootView, id);
      if (creditsDetailsLayout == null) {
        break missingId;
      }
      // Same pattern for the second included layout. Any exception from its bind propagates out
      // unchanged.
      LayoutPhotoPointsDetailsBinding binding_creditsDetailsLayout = LayoutPhotoPointsDetailsBinding.bind(creditsDetailsLayout);

      id = R.id.detailsDimView;
      View detailsDimView = BindingUtils.findChildViewById(rootView, id);
      if (detailsDimView == null) {
        break missingId;
      }

      id = R.id.fragContainer;
      FrameLayout fragContainer = BindingUtils.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = BindingUtils.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivTogglePointsDetails;
      AppCompatImageView ivTogglePointsDetails = BindingUtils.findChildViewById(rootView, id);
      if (ivTogglePointsDetails == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = BindingUtils.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rbReferenceToImage;
      BLRadioButton rbReferenceToImage = BindingUtils.findChildViewById(rootView, id);
      if (rbReferenceToImage == null) {
        break missingId;
      }

      id = R.id.rbTextToImage;
      BLRadioButton rbTextToImage = BindingUtils.findChildViewById(rootView, id);
      if (rbTextToImage == null) {
        break missingId;
      }

      id = R.id.rgRedrawType;
      BLRadioGroup rgRedrawType = BindingUtils.findChildViewById(rootView, id);
      if (rgRedrawType == null) {
        break missingId;
      }

      id = R.id.rvPhotoConfigLabels;
      RecyclerView rvPhotoConfigLabels = BindingUtils.findChildViewById(rootView, id);
      if (rvPhotoConfigLabels == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = BindingUtils.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = BindingUtils.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast comes last, so a root of the wrong
      // type surfaces as ClassCastException rather than a missing-view error.
      return new FragmentCreatePhotoBinding((ConstraintLayout) rootView, btnCreateNow,
          clPhotoConfigLabels, configDimView, createNowBgView, binding_createPhotoConfigLayout,
          binding_creditsDetailsLayout, detailsDimView, fragContainer, ivExpand,
          ivTogglePointsDetails, maskView, rbReferenceToImage, rbTextToImage, rgRedrawType,
          rvPhotoConfigLabels, space, tvConsumeDetails);
    }
    // Resolves the id held at the break into its package:type/entry resource name. An id unknown
    // to these resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
