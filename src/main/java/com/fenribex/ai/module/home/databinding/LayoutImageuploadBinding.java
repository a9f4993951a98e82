/*
 * Binds the layout_imageupload layout, a BLFrameLayout root with six required children, into one
 * holder of final fields. inflate inflates the layout, optionally attaches it, and then delegates
 * to bind, which looks up the children by id and builds the holder only when all are present;
 * otherwise it throws a NullPointerException naming the first absent id. LayoutPublishBinding also
 * calls bind on one of its own child views, so these ids and the root type must hold for that view
 * too.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;
import com.ws.libs.common.widget.LoadingView;

public final class LayoutImageuploadBinding implements LayoutBinding {
  private final BLFrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root once for this field and passes the root again as
   * the constructor's root argument.
   */
  public final BLFrameLayout flCoverContainer;

  public final AppCompatImageView ivChange;

  public final BLImageView ivPic;

  public final BLImageView ivPicEmpty;

  public final BLLinearLayout llCoverContent;

  public final LoadingView lvLoading;

  public final BLTextView tvCovertip;

  private LayoutImageuploadBinding(BLFrameLayout rootView,
      BLFrameLayout flCoverContainer, AppCompatImageView ivChange,
      BLImageView ivPic, BLImageView ivPicEmpty,
      BLLinearLayout llCoverContent, LoadingView lvLoading,
      BLTextView tvCovertip) {
    this.rootView = rootView;
    this.flCoverContainer = flCoverContainer;
    this.ivChange = ivChange;
    this.ivPic = ivPic;
    this.ivPicEmpty = ivPicEmpty;
    this.llCoverContent = llCoverContent;
    this.lvLoading = lvLoading;
    this.tvCovertip = tvCovertip;
  }

  @Override
  public BLFrameLayout getRoot() {
    return rootView;
  }

  public static LayoutImageuploadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutImageuploadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params from it; the view is
    // added by hand only when attachToParent is true, so parent may be null only when that flag is
    // false.
    View view = inflater.inflate(R.layout.layout_imageupload, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LayoutImageuploadBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a BLFrameLayout throws ClassCastException
      // before any child id is checked, including when the root is the included view passed in
      // from LayoutPublishBinding.
      BLFrameLayout flCoverContainer = (BLFrameLayout) rootView;

      id = R.id.ivChange;
      AppCompatImageView ivChange = ViewFinder.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivPic;
      BLImageView ivPic = ViewFinder.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivPicEmpty;
      BLImageView ivPicEmpty = ViewFinder.findChildViewById(rootView, id);
      if (ivPicEmpty == null) {
        break missingId;
      }

      id = R.id.llCoverContent;
      BLLinearLayout llCoverContent = ViewFinder.findChildViewById(rootView, id);
      if (llCoverContent == null) {
        break missingId;
      }

      // The result is assigned to the LoadingView type, so a view with this id but of another
      // class fails with ClassCastException here, not with the missing-id message.
      id = R.id.lvLoading;
      LoadingView lvLoading = ViewFinder.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tvCovertip;
      BLTextView tvCovertip = ViewFinder.findChildViewById(rootView, id);
      if (tvCovertip == null) {
        break missingId;
      }

      return new LayoutImageuploadBinding((BLFrameLayout) rootView, flCoverContainer, ivChange,
          ivPic, ivPicEmpty, llCoverContent, lvLoading, tvCovertip);
    }
    // Reached only through a break; for example, with ivChange present but ivPic absent, id is
    // R.id.ivPic and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
