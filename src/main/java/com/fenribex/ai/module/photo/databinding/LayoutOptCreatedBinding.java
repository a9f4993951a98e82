/*
 * Binds seventeen child views of the creation-options layout to typed final fields. Instances come
 * from inflate, which inflates the layout and hands its root to bind, or from bind run on an
 * existing root. bind resolves the views in the order they are declared and calls the private
 * constructor only after every lookup succeeds. The first missing view aborts with a
 * NullPointerException naming its resource, so no public field of an existing instance is null.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.common.widget.taginput.TagEditTextLayout;
import com.fenribex.ai.module.photo.R;

public final class LayoutOptCreatedBinding implements LayoutBinding {
  /**
   * Typed as BLConstraintLayout to match the cast in bind, so getRoot returns the narrower type
   * and callers need no cast.
   */
  private final BLConstraintLayout rootView;

  public final BLLinearLayout btnCreateNow;

  public final ConstraintLayout clModel;

  public final BLConstraintLayout clModelBg;

  public final TagEditTextLayout etCreativityDescLayout;

  public final AppCompatImageView ivBottomTipIcon;

  public final AppCompatImageView ivCreativeWizard;

  public final AppCompatImageView ivExpand;

  public final AppCompatImageView ivModelLogo;

  public final AppCompatImageView ivMore;

  public final AppCompatImageView ivUnlimitedGeneration;

  public final LinearLayout llBottom;

  public final LinearLayout llModelConfig;

  public final SwitchCompat swSwitch;

  /**
   * Declared only as View, so the lookup accepts any widget under this ID, and only View methods
   * are available without a cast.
   */
  public final View topSpace;

  public final TextView tvBottomTip;

  public final AppCompatTextView tvConsumeDetails;

  public final TextView tvModelName;

  /**
   * Arguments arrive in the same order as the lookups in bind; swapping two of the six
   * AppCompatImageView parameters, for example, would still compile but would bind the wrong views
   * to those fields.
   */
  private LayoutOptCreatedBinding(BLConstraintLayout rootView, BLLinearLayout btnCreateNow,
      ConstraintLayout clModel, BLConstraintLayout clModelBg, TagEditTextLayout etCreativityDescLayout,
      AppCompatImageView ivBottomTipIcon, AppCompatImageView ivCreativeWizard,
      AppCompatImageView ivExpand, AppCompatImageView ivModelLogo, AppCompatImageView ivMore,
      AppCompatImageView ivUnlimitedGeneration, LinearLayout llBottom, LinearLayout llModelConfig,
      SwitchCompat swSwitch, View topSpace, TextView tvBottomTip, AppCompatTextView tvConsumeDetails,
      TextView tvModelName) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.clModel = clModel;
    this.clModelBg = clModelBg;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.ivBottomTipIcon = ivBottomTipIcon;
    this.ivCreativeWizard = ivCreativeWizard;
    this.ivExpand = ivExpand;
    this.ivModelLogo = ivModelLogo;
    this.ivMore = ivMore;
    this.ivUnlimitedGeneration = ivUnlimitedGeneration;
    this.llBottom = llBottom;
    this.llModelConfig = llModelConfig;
    this.swSwitch = swSwitch;
    this.topSpace = topSpace;
    this.tvBottomTip = tvBottomTip;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvModelName = tvModelName;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutOptCreatedBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied until the
    // caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  public static LayoutOptCreatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but with attachToRoot
    // false so the returned view is the layout root; attaching happens by hand below.
    View view = inflater.inflate(R.layout.layout_opt_created, parent, false);
    // attachToParent true requires a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LayoutOptCreatedBinding bind(View rootView) {
    // Set before each lookup, so when a lookup fails it still holds that view's ID for the error
    // path below the block.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the error path.
    missingId: {
      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewFinder.findView(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.clModel;
      ConstraintLayout clModel = ViewFinder.findView(rootView, id);
      if (clModel == null) {
        break missingId;
      }

      id = R.id.clModelBg;
      BLConstraintLayout clModelBg = ViewFinder.findView(rootView, id);
      if (clModelBg == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      TagEditTextLayout etCreativityDescLayout = ViewFinder.findView(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.ivBottomTipIcon;
      AppCompatImageView ivBottomTipIcon = ViewFinder.findView(rootView, id);
      if (ivBottomTipIcon == null) {
        break missingId;
      }

      id = R.id.ivCreativeWizard;
      AppCompatImageView ivCreativeWizard = ViewFinder.findView(rootView, id);
      if (ivCreativeWizard == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewFinder.findView(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivModelLogo;
      AppCompatImageView ivModelLogo = ViewFinder.findView(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewFinder.findView(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivUnlimitedGeneration;
      AppCompatImageView ivUnlimitedGeneration = ViewFinder.findView(rootView, id);
      if (ivUnlimitedGeneration == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewFinder.findView(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llModelConfig;
      LinearLayout llModelConfig = ViewFinder.findView(rootView, id);
      if (llModelConfig == null) {
        break missingId;
      }

      id = R.id.swSwitch;
      SwitchCompat swSwitch = ViewFinder.findView(rootView, id);
      if (swSwitch == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewFinder.findView(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      TextView tvBottomTip = ViewFinder.findView(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewFinder.findView(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewFinder.findView(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded; if the root is not a
      // BLConstraintLayout, the cast throws ClassCastException here.
      return new LayoutOptCreatedBinding((BLConstraintLayout) rootView, btnCreateNow, clModel,
          clModelBg, etCreativityDescLayout, ivBottomTipIcon, ivCreativeWizard, ivExpand,
          ivModelLogo, ivMore, ivUnlimitedGeneration, llBottom, llModelConfig, swSwitch, topSpace,
          tvBottomTip, tvConsumeDetails, tvModelName);
    }
    // Resource names take the form package:id/entry, so a missing ivMore yields a message ending
    // in :id/ivMore.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers can tell which view is absent only from the
    // message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
