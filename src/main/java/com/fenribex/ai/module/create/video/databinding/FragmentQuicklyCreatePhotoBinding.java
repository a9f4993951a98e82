/*
 * Gives typed references to the views of the quick photo-creation layout: a scrolling root holding
 * three grid views, a recycler view and four text views. The inflate overloads build the tree and
 * pass its root to bind. bind looks up all eight children by ID and throws, naming the first one
 * absent, before any instance is created, so a returned binding never holds a null view.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.fenribex.ai.module.common.widget.SimpleGridView;
import com.fenribex.ai.module.common.widget.SimpleRecyclerView;
import com.fenribex.ai.module.create.video.R;

public final class FragmentQuicklyCreatePhotoBinding implements LayoutBinding {
  /**
   * Typed as the scroll container so getRoot returns it directly; bind casts the view it receives
   * to this type.
   */
  private final NestedScrollView rootView;

  public final SimpleGridView gvNumOfGen;

  public final SimpleGridView gvPictureRatio;

  public final SimpleGridView gvResolution;

  public final SimpleRecyclerView rvModeTypes;

  public final AppCompatTextView tvModeType;

  public final AppCompatTextView tvNumOfGen;

  public final AppCompatTextView tvPictureRatio;

  public final AppCompatTextView tvResolution;

  /**
   * Private, so only bind constructs an instance, and only after every lookup has returned a
   * non-null view.
   */
  private FragmentQuicklyCreatePhotoBinding(NestedScrollView rootView, SimpleGridView gvNumOfGen,
      SimpleGridView gvPictureRatio, SimpleGridView gvResolution, SimpleRecyclerView rvModeTypes,
      AppCompatTextView tvModeType, AppCompatTextView tvNumOfGen,
      AppCompatTextView tvPictureRatio, AppCompatTextView tvResolution) {
    this.rootView = rootView;
    this.gvNumOfGen = gvNumOfGen;
    this.gvPictureRatio = gvPictureRatio;
    this.gvResolution = gvResolution;
    this.rvModeTypes = rvModeTypes;
    this.tvModeType = tvModeType;
    this.tvNumOfGen = tvNumOfGen;
    this.tvPictureRatio = tvPictureRatio;
    this.tvResolution = tvResolution;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, leaving the caller to add the root.
   */
  public static FragmentQuicklyCreatePhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentQuicklyCreatePhotoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching waits
    // for the flag. A true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_quickly_create_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentQuicklyCreatePhotoBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set to the ID just tried. Grids are checked before
    // text views, so an absent gvResolution is reported even if tvModeType is also absent.
    missingId: {
      id = R.id.gvNumOfGen;
      SimpleGridView gvNumOfGen = ViewFinder.findChildView(rootView, id);
      if (gvNumOfGen == null) {
        break missingId;
      }

      id = R.id.gvPictureRatio;
      SimpleGridView gvPictureRatio = ViewFinder.findChildView(rootView, id);
      if (gvPictureRatio == null) {
        break missingId;
      }

      id = R.id.gvResolution;
      SimpleGridView gvResolution = ViewFinder.findChildView(rootView, id);
      if (gvResolution == null) {
        break missingId;
      }

      id = R.id.rvModeTypes;
      SimpleRecyclerView rvModeTypes = ViewFinder.findChildView(rootView, id);
      if (rvModeTypes == null) {
        break missingId;
      }

      id = R.id.tvModeType;
      AppCompatTextView tvModeType = ViewFinder.findChildView(rootView, id);
      if (tvModeType == null) {
        break missingId;
      }

      id = R.id.tvNumOfGen;
      AppCompatTextView tvNumOfGen = ViewFinder.findChildView(rootView, id);
      if (tvNumOfGen == null) {
        break missingId;
      }

      id = R.id.tvPictureRatio;
      AppCompatTextView tvPictureRatio = ViewFinder.findChildView(rootView, id);
      if (tvPictureRatio == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      AppCompatTextView tvResolution = ViewFinder.findChildView(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      return new FragmentQuicklyCreatePhotoBinding((NestedScrollView) rootView, gvNumOfGen,
          gvPictureRatio, gvResolution, rvModeTypes, tvModeType, tvNumOfGen, tvPictureRatio,
          tvResolution);
    }
    // The resource name, not the integer ID, goes into the message so the absent view can be found
    // in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
