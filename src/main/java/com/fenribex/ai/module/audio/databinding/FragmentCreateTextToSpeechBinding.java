/*
 * Binds the views of the text-to-speech creation fragment layout into one holder of typed fields.
 * inflate inflates the layout and hands the root to bind, and bind can also be called directly on
 * a root inflated elsewhere. bind looks up each required child by ID in a fixed order and stops at
 * the first one that is absent, throwing an exception that names it. Otherwise it passes all the
 * children to the private constructor. Here the root is typed as a plain ConstraintLayout, and
 * rootLayout is looked up by its own ID instead of being taken from the root.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.audio.R;
import com.fenribex.ai.module.common.widget.ExpandConfigPanelLayout;
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout;
import com.ws.libs.common.widget.LoadingView;

public final class FragmentCreateTextToSpeechBinding implements LayoutBinding {
  /**
   * Root of the inflated hierarchy and the value getRoot returns; bind casts the passed view to
   * ConstraintLayout, so this layout's root must be one.
   */
  private final ConstraintLayout rootView;

  public final BLConstraintLayout bottomLayout;

  public final BLLinearLayout btnCreateNow;

  public final BLConstraintLayout clModelSelected;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View divider;

  public final CommonEditTextLayout etCreativityDescLayout;

  public final AppCompatImageView ivExpand;

  public final AppCompatImageView ivImage2videoBottomTipIcon;

  public final AppCompatImageView ivModelLogo;

  public final BLImageView ivMore;

  public final AppCompatImageView ivQuestion;

  public final BLLinearLayout llModelConfig;

  public final LoadingView loadingToneList;

  public final ExpandConfigPanelLayout panelLayout;

  /**
   * Found by ID like the other children rather than taken from the root, so a layout that has no
   * view with this ID fails bind.
   */
  public final BLConstraintLayout rootLayout;

  public final RecyclerView rvTones;

  public final ConstraintLayout tonelist;

  public final BLTextView tvAllTones;

  public final AppCompatTextView tvAudioType;

  public final AppCompatTextView tvConsumeDetails;

  public final AppCompatTextView tvDataError;

  public final TextView tvImage2videoBottomTip;

  public final TextView tvModelName;

  public final AppCompatTextView tvTones;

  /**
   * Called only from bind once every child has been found; the argument order must match the call
   * at the end of bind, which also supplies the cast root.
   */
  private FragmentCreateTextToSpeechBinding(ConstraintLayout rootView,
      BLConstraintLayout bottomLayout, BLLinearLayout btnCreateNow,
      BLConstraintLayout clModelSelected, View divider, CommonEditTextLayout etCreativityDescLayout,
      AppCompatImageView ivExpand, AppCompatImageView ivImage2videoBottomTipIcon,
      AppCompatImageView ivModelLogo, BLImageView ivMore, AppCompatImageView ivQuestion,
      BLLinearLayout llModelConfig, LoadingView loadingToneList, ExpandConfigPanelLayout panelLayout,
      BLConstraintLayout rootLayout, RecyclerView rvTones, ConstraintLayout tonelist,
      BLTextView tvAllTones, AppCompatTextView tvAudioType, AppCompatTextView tvConsumeDetails,
      AppCompatTextView tvDataError, TextView tvImage2videoBottomTip, TextView tvModelName,
      AppCompatTextView tvTones) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCreateNow = btnCreateNow;
    this.clModelSelected = clModelSelected;
    this.divider = divider;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.ivExpand = ivExpand;
    this.ivImage2videoBottomTipIcon = ivImage2videoBottomTipIcon;
    this.ivModelLogo = ivModelLogo;
    this.ivMore = ivMore;
    this.ivQuestion = ivQuestion;
    this.llModelConfig = llModelConfig;
    this.loadingToneList = loadingToneList;
    this.panelLayout = panelLayout;
    this.rootLayout = rootLayout;
    this.rvTones = rvTones;
    this.tonelist = tonelist;
    this.tvAllTones = tvAllTones;
    this.tvAudioType = tvAudioType;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvDataError = tvDataError;
    this.tvImage2videoBottomTip = tvImage2videoBottomTip;
    this.tvModelName = tvModelName;
    this.tvTones = tvTones;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCreateTextToSpeechBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static FragmentCreateTextToSpeechBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // container, while the view is added by hand below. With attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_create_text_to_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the root only, so it is the same whether or not the view was
    // attached.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout. A root lacking any of the IDs below
   * fails at the first missing one, and a root that is not a ConstraintLayout throws
   * ClassCastException at the constructor call.
   */
  public static FragmentCreateTextToSpeechBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Breaking out of this labeled block is the only way to reach the error path, because full
    // success returns from inside it. The lookups follow the constructor's parameter order, and
    // that order decides which ID is reported when several are missing.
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

      id = R.id.clModelSelected;
      BLConstraintLayout clModelSelected = ViewLookup.findChild(rootView, id);
      if (clModelSelected == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewLookup.findChild(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewLookup.findChild(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewLookup.findChild(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivImage2videoBottomTipIcon;
      AppCompatImageView ivImage2videoBottomTipIcon = ViewLookup.findChild(rootView, id);
      if (ivImage2videoBottomTipIcon == null) {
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

      id = R.id.ivQuestion;
      AppCompatImageView ivQuestion = ViewLookup.findChild(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.llModelConfig;
      BLLinearLayout llModelConfig = ViewLookup.findChild(rootView, id);
      if (llModelConfig == null) {
        break missingId;
      }

      id = R.id.loadingToneList;
      LoadingView loadingToneList = ViewLookup.findChild(rootView, id);
      if (loadingToneList == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      ExpandConfigPanelLayout panelLayout = ViewLookup.findChild(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      // rootLayout is required like any other child here, so a layout that drops this ID fails
      // even if every other view is present.
      id = R.id.rootLayout;
      BLConstraintLayout rootLayout = ViewLookup.findChild(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rvTones;
      RecyclerView rvTones = ViewLookup.findChild(rootView, id);
      if (rvTones == null) {
        break missingId;
      }

      id = R.id.tonelist;
      ConstraintLayout tonelist = ViewLookup.findChild(rootView, id);
      if (tonelist == null) {
        break missingId;
      }

      id = R.id.tvAllTones;
      BLTextView tvAllTones = ViewLookup.findChild(rootView, id);
      if (tvAllTones == null) {
        break missingId;
      }

      id = R.id.tvAudioType;
      AppCompatTextView tvAudioType = ViewLookup.findChild(rootView, id);
      if (tvAudioType == null) {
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

      id = R.id.tvImage2videoBottomTip;
      TextView tvImage2videoBottomTip = ViewLookup.findChild(rootView, id);
      if (tvImage2videoBottomTip == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewLookup.findChild(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tvTones;
      AppCompatTextView tvTones = ViewLookup.findChild(rootView, id);
      if (tvTones == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root of the wrong type can therefore pass
      // every ID check and only then throw ClassCastException.
      return new FragmentCreateTextToSpeechBinding((ConstraintLayout) rootView, bottomLayout,
          btnCreateNow, clModelSelected, divider, etCreativityDescLayout, ivExpand,
          ivImage2videoBottomTipIcon, ivModelLogo, ivMore, ivQuestion, llModelConfig,
          loadingToneList, panelLayout, rootLayout, rvTones, tonelist, tvAllTones, tvAudioType,
          tvConsumeDetails, tvDataError, tvImage2videoBottomTip, tvModelName, tvTones);
    }
    // getResourceName gives the full name, such as package:id/tvTones, so the message shows which
    // view is missing. Example: if rvTones and tvTones are both absent, the rvTones check breaks
    // first and only rvTones is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is thrown as a NullPointerException, callers catching that type also catch a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
