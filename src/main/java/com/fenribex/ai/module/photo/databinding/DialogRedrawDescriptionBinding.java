/*
 * Gives typed access to every required view of the redraw description dialog layout, plus a nested
 * binding for the included points-details layout. Both inflate overloads end in bind. bind looks
 * up each required id under the given root and builds the object only after every lookup succeeds,
 * so a returned instance never holds a null view. All fields are final and set once in the private
 * constructor.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.BindingUtils;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.photo.R;

public final class DialogRedrawDescriptionBinding implements LayoutBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout, so the layout's top
   * element must be of that type.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView btnCreateNow;

  public final BLConstraintLayout clContent;

  public final BLConstraintLayout clCreativityDesc;

  /**
   * Holds a binding rather than a raw view, so the included layout's children are reached through
   * that binding's own fields.
   */
  public final LayoutPhotoPointsDetailsBinding creditsDetailsLayout;

  public final View dimView;

  public final AppCompatEditText etCreativityDesc;

  public final AppCompatImageView ivClean;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivTogglePointsDetails;

  public final AppCompatTextView tvConsumeDetails;

  public final AppCompatTextView tvRedrawDescTitle;

  public final AppCompatTextView tvWordsCount;

  /**
   * Private, so the only way to get an instance is through bind, after all of its null checks have
   * passed.
   */
  private DialogRedrawDescriptionBinding(ConstraintLayout rootView,
      AppCompatTextView btnCreateNow, BLConstraintLayout clContent,
      BLConstraintLayout clCreativityDesc,
      LayoutPhotoPointsDetailsBinding creditsDetailsLayout, View dimView,
      AppCompatEditText etCreativityDesc, AppCompatImageView ivClean,
      AppCompatImageView ivClose, AppCompatImageView ivTogglePointsDetails,
      AppCompatTextView tvConsumeDetails, AppCompatTextView tvRedrawDescTitle,
      AppCompatTextView tvWordsCount) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.clContent = clContent;
    this.clCreativityDesc = clCreativityDesc;
    this.creditsDetailsLayout = creditsDetailsLayout;
    this.dimView = dimView;
    this.etCreativityDesc = etCreativityDesc;
    this.ivClean = ivClean;
    this.ivClose = ivClose;
    this.ivTogglePointsDetails = ivTogglePointsDetails;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvRedrawDescTitle = tvRedrawDescTitle;
    this.tvWordsCount = tvWordsCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogRedrawDescriptionBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static DialogRedrawDescriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies matching layout params, and the view
    // is added explicitly below. If attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_redraw_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRedrawDescriptionBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several views are absent the error names the first one
    // checked. For example, if ivClean and ivClose are both missing, the message reports ivClean.
    missingId: {
      id = R.id.btnCreateNow;
      AppCompatTextView btnCreateNow = BindingUtils.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.clContent;
      BLConstraintLayout clContent = BindingUtils.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clCreativityDesc;
      BLConstraintLayout clCreativityDesc = BindingUtils.findChildViewById(rootView, id);
      if (clCreativityDesc == null) {
        break missingId;
      }

      id = R.id.creditsDetailsLayout;
      // Looked up as a plain View because the included layout is wrapped by its own binding class
      // on the next step rather than cast here.
      View creditsDetailsLayout = BindingUtils.findChildViewById(rootView, id);
      if (creditsDetailsLayout == null) {
        break missingId;
      }
      // Not caught here, so any exception thrown by the nested bind propagates straight out of
      // this method.
      LayoutPhotoPointsDetailsBinding binding_creditsDetailsLayout = LayoutPhotoPointsDetailsBinding.bind(creditsDetailsLayout);

      id = R.id.dimView;
      View dimView = BindingUtils.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.etCreativityDesc;
      AppCompatEditText etCreativityDesc = BindingUtils.findChildViewById(rootView, id);
      if (etCreativityDesc == null) {
        break missingId;
      }

      id = R.id.ivClean;
      AppCompatImageView ivClean = BindingUtils.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = BindingUtils.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTogglePointsDetails;
      AppCompatImageView ivTogglePointsDetails = BindingUtils.findChildViewById(rootView, id);
      if (ivTogglePointsDetails == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = BindingUtils.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvRedrawDescTitle;
      AppCompatTextView tvRedrawDescTitle = BindingUtils.findChildViewById(rootView, id);
      if (tvRedrawDescTitle == null) {
        break missingId;
      }

      id = R.id.tvWordsCount;
      AppCompatTextView tvWordsCount = BindingUtils.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast runs last, so a root of the
      // wrong type shows up as a ClassCastException, not as a missing-view error.
      return new DialogRedrawDescriptionBinding((ConstraintLayout) rootView, btnCreateNow,
          clContent, clCreativityDesc, binding_creditsDetailsLayout, dimView, etCreativityDesc,
          ivClean, ivClose, ivTogglePointsDetails, tvConsumeDetails, tvRedrawDescTitle,
          tvWordsCount);
    }
    // Turns the failing id into its full resource name, of the form package:type/entry. If the id
    // were unknown to these resources, getResourceName would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
