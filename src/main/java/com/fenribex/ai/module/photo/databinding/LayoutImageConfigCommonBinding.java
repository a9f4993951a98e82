/*
 * Binds the eight child views of the image-config layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind, or a caller can run bind on a root it already has. bind resolves the views in a fixed
 * order and builds the binding only when all eight are found; otherwise it throws, naming the
 * first ID that is absent.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.widget.SimpleGridView;
import com.fenribex.ai.module.photo.R;

public final class LayoutImageConfigCommonBinding implements LayoutBinding {
  /**
   * Typed as BLConstraintLayout because bind casts the root it receives to that type.
   */
  private final BLConstraintLayout rootView;

  public final SimpleGridView gvNumOfGen;

  public final SimpleGridView gvPictureRatio;

  public final SimpleGridView gvResolution;

  public final AppCompatImageView ivClose;

  public final AppCompatTextView tvNumOfGen;

  public final AppCompatTextView tvPictureRatio;

  public final AppCompatTextView tvResolution;

  public final AppCompatTextView tvTitle;

  /**
   * Private so that only bind creates instances, and bind calls it only after every lookup
   * succeeded, so no public field of an existing instance is null.
   */
  private LayoutImageConfigCommonBinding(BLConstraintLayout rootView, SimpleGridView gvNumOfGen,
      SimpleGridView gvPictureRatio, SimpleGridView gvResolution, AppCompatImageView ivClose,
      AppCompatTextView tvNumOfGen, AppCompatTextView tvPictureRatio,
      AppCompatTextView tvResolution, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.gvNumOfGen = gvNumOfGen;
    this.gvPictureRatio = gvPictureRatio;
    this.gvResolution = gvResolution;
    this.ivClose = ivClose;
    this.tvNumOfGen = tvNumOfGen;
    this.tvPictureRatio = tvPictureRatio;
    this.tvResolution = tvResolution;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutImageConfigCommonBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container until
    // the caller adds getRoot to one.
    return inflate(inflater, null, false);
  }

  public static LayoutImageConfigCommonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params, but with attachToRoot
    // fixed to false so the returned view is the layout root itself; attaching is done by hand
    // below.
    View view = inflater.inflate(R.layout.layout_image_config_common, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LayoutImageConfigCommonBinding bind(View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first missing
    // view in the order below.
    missingId: {
      id = R.id.gvNumOfGen;
      SimpleGridView gvNumOfGen = ViewFinder.findView(rootView, id);
      if (gvNumOfGen == null) {
        break missingId;
      }

      id = R.id.gvPictureRatio;
      SimpleGridView gvPictureRatio = ViewFinder.findView(rootView, id);
      if (gvPictureRatio == null) {
        break missingId;
      }

      id = R.id.gvResolution;
      SimpleGridView gvResolution = ViewFinder.findView(rootView, id);
      if (gvResolution == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvNumOfGen;
      AppCompatTextView tvNumOfGen = ViewFinder.findView(rootView, id);
      if (tvNumOfGen == null) {
        break missingId;
      }

      id = R.id.tvPictureRatio;
      AppCompatTextView tvPictureRatio = ViewFinder.findView(rootView, id);
      if (tvPictureRatio == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      AppCompatTextView tvResolution = ViewFinder.findView(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a BLConstraintLayout
      // fails here with ClassCastException.
      return new LayoutImageConfigCommonBinding((BLConstraintLayout) rootView, gvNumOfGen,
          gvPictureRatio, gvResolution, ivClose, tvNumOfGen, tvPictureRatio, tvResolution, tvTitle);
    }
    // Turns the numeric ID into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
