/*
 * Binds the views of the music-creation fragment layout into one holder, so callers reach each
 * widget through a typed field instead of repeated lookups. Callers either use an inflate
 * overload, which inflates the layout and hands the root to bind, or call bind directly on a root
 * that is already inflated. bind checks each required child before passing them all to the private
 * constructor. A missing child ends in an exception that names its resource, so every looked-up
 * child in a returned binding is non-null. The binding holds view references only and keeps no
 * other state.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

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

public final class FragmentCreateMusicBinding implements LayoutBinding {
  /**
   * Root of the inflated hierarchy and the value getRoot returns; the same object is also exposed
   * as rootLayout.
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
   * Not looked up by ID: bind sets it to the root view itself, so it is the same instance as
   * rootView.
   */
  public final BLConstraintLayout rootLayout;

  public final AppCompatTextView tvAiContentWarning;

  public final AppCompatTextView tvConsumeDetails;

  public final AppCompatTextView tvDataError;

  public final TextView tvModelName;

  public final ViewPager2 viewpagerChooseType;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument has already been
   * null-checked; the argument order must match the order bind passes them in.
   */
  private FragmentCreateMusicBinding(BLConstraintLayout rootView, BLConstraintLayout bottomLayout,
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
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCreateMusicBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentCreateMusicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, while passing
    // parent so the inflater builds layout params for that container. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_create_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the root alone, so the returned binding is the same whether or not the view
    // was attached.
    return bind(root);
  }

  /**
   * Works on any inflated root of this layout. The root must be a BLConstraintLayout, or the casts
   * below throw ClassCastException.
   */
  public static FragmentCreateMusicBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, and full success
    // returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.bottomLayout;
      BLConstraintLayout bottomLayout = ViewLookup.findChild(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewLookup.findChild(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.clCreateBottomLayout;
      BLLinearLayout clCreateBottomLayout = ViewLookup.findChild(rootView, id);
      if (clCreateBottomLayout == null) {
        break missingId;
      }

      id = R.id.clModelSelected;
      BLConstraintLayout clModelSelected = ViewLookup.findChild(rootView, id);
      if (clModelSelected == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewLookup.findChild(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.ivCreativeWizard;
      BLImageView ivCreativeWizard = ViewLookup.findChild(rootView, id);
      if (ivCreativeWizard == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewLookup.findChild(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivModelLogo;
      AppCompatImageView ivModelLogo = ViewLookup.findChild(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.ivMore;
      BLImageView ivMore = ViewLookup.findChild(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llModelConfig;
      LinearLayout llModelConfig = ViewLookup.findChild(rootView, id);
      if (llModelConfig == null) {
        break missingId;
      }

      id = R.id.lvCategory;
      LoadingView lvCategory = ViewLookup.findChild(rootView, id);
      if (lvCategory == null) {
        break missingId;
      }

      id = R.id.musicTitleIndicator;
      MagicIndicator musicTitleIndicator = ViewLookup.findChild(rootView, id);
      if (musicTitleIndicator == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      ExpandConfigPanelLayout panelLayout = ViewLookup.findChild(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      // The root doubles as rootLayout, so this step does no lookup or null check and leaves id
      // unchanged.
      BLConstraintLayout rootLayout = (BLConstraintLayout) rootView;

      id = R.id.tvAiContentWarning;
      AppCompatTextView tvAiContentWarning = ViewLookup.findChild(rootView, id);
      if (tvAiContentWarning == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewLookup.findChild(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvDataError;
      AppCompatTextView tvDataError = ViewLookup.findChild(rootView, id);
      if (tvDataError == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewLookup.findChild(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.viewpagerChooseType;
      ViewPager2 viewpagerChooseType = ViewLookup.findChild(rootView, id);
      if (viewpagerChooseType == null) {
        break missingId;
      }

      return new FragmentCreateMusicBinding((BLConstraintLayout) rootView, bottomLayout,
          btnCreateNow, clCreateBottomLayout, clModelSelected, etCreativityDescLayout,
          ivCreativeWizard, ivExpand, ivModelLogo, ivMore, llModelConfig, lvCategory,
          musicTitleIndicator, panelLayout, rootLayout, tvAiContentWarning, tvConsumeDetails,
          tvDataError, tvModelName, viewpagerChooseType);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/name, so the
    // message is readable. Example: if ivExpand and tvDataError are both absent, the ivExpand
    // check breaks first, so only ivExpand is named and tvDataError is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is thrown as a NullPointerException, a caller catching that type also catches a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
