/*
 * Binds the layout_create_photo_config layout, a BLFrameLayout, to nine typed child views: three
 * SimpleGridViews, four AppCompatTextViews, a SimpleRecyclerView and an image view. Both inflate
 * overloads pass the new root to bind. bind looks up the nine children in field order and builds
 * the binding only when all are present; the first null lookup ends the search and throws a
 * NullPointerException with that view's resource name. Callers can therefore rely on every public
 * field being non-null.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLFrameLayout;
import com.fenribex.ai.module.common.widget.SimpleGridView;
import com.fenribex.ai.module.common.widget.SimpleRecyclerView;
import com.fenribex.ai.module.photo.R;

public final class LayoutCreatePhotoConfigBinding implements LayoutBinding {
  private final BLFrameLayout rootView;

  public final SimpleGridView gvNumOfGen;

  public final SimpleGridView gvPictureRatio;

  public final SimpleGridView gvResolution;

  public final AppCompatImageView ivCollapse;

  public final SimpleRecyclerView rvModeTypes;

  public final AppCompatTextView tvModeType;

  public final AppCompatTextView tvNumOfGen;

  public final AppCompatTextView tvPictureRatio;

  public final AppCompatTextView tvResolution;

  /**
   * Private and reached only from bind after all nine views have passed their null checks, so none
   * of the fields is ever null.
   */
  private LayoutCreatePhotoConfigBinding(BLFrameLayout rootView, SimpleGridView gvNumOfGen,
      SimpleGridView gvPictureRatio, SimpleGridView gvResolution, AppCompatImageView ivCollapse,
      SimpleRecyclerView rvModeTypes, AppCompatTextView tvModeType, AppCompatTextView tvNumOfGen,
      AppCompatTextView tvPictureRatio, AppCompatTextView tvResolution) {
    this.rootView = rootView;
    this.gvNumOfGen = gvNumOfGen;
    this.gvPictureRatio = gvPictureRatio;
    this.gvResolution = gvResolution;
    this.ivCollapse = ivCollapse;
    this.rvModeTypes = rvModeTypes;
    this.tvModeType = tvModeType;
    this.tvNumOfGen = tvNumOfGen;
    this.tvPictureRatio = tvPictureRatio;
    this.tvResolution = tvResolution;
  }

  @Override
  public BLFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root comes back unplaced for the caller,
   * and its layout_* attributes from the file are not applied.
   */
  public static LayoutCreatePhotoConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the returned view as the panel root rather than parent.
   * When attachToParent is true, the root is then added by hand, which requires a non-null parent.
   */
  public static LayoutCreatePhotoConfigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_create_photo_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCreatePhotoConfigBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters only for error reporting: with gvResolution and tvModeType both missing, the
    // block exits at gvResolution, the third lookup. The exception names that id alone and leaves
    // the later views unchecked.
    missingId: {
      id = R.id.gvNumOfGen;
      SimpleGridView gvNumOfGen = ViewFinder.findChildViewById(rootView, id);
      if (gvNumOfGen == null) {
        break missingId;
      }

      id = R.id.gvPictureRatio;
      SimpleGridView gvPictureRatio = ViewFinder.findChildViewById(rootView, id);
      if (gvPictureRatio == null) {
        break missingId;
      }

      id = R.id.gvResolution;
      SimpleGridView gvResolution = ViewFinder.findChildViewById(rootView, id);
      if (gvResolution == null) {
        break missingId;
      }

      id = R.id.ivCollapse;
      AppCompatImageView ivCollapse = ViewFinder.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.rvModeTypes;
      SimpleRecyclerView rvModeTypes = ViewFinder.findChildViewById(rootView, id);
      if (rvModeTypes == null) {
        break missingId;
      }

      id = R.id.tvModeType;
      AppCompatTextView tvModeType = ViewFinder.findChildViewById(rootView, id);
      if (tvModeType == null) {
        break missingId;
      }

      id = R.id.tvNumOfGen;
      AppCompatTextView tvNumOfGen = ViewFinder.findChildViewById(rootView, id);
      if (tvNumOfGen == null) {
        break missingId;
      }

      id = R.id.tvPictureRatio;
      AppCompatTextView tvPictureRatio = ViewFinder.findChildViewById(rootView, id);
      if (tvPictureRatio == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      AppCompatTextView tvResolution = ViewFinder.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // The cast requires the root to be a BLFrameLayout, matching getRoot's return type; any
      // other root type throws ClassCastException here.
      return new LayoutCreatePhotoConfigBinding((BLFrameLayout) rootView, gvNumOfGen,
          gvPictureRatio, gvResolution, ivCollapse, rvModeTypes, tvModeType, tvNumOfGen,
          tvPictureRatio, tvResolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
