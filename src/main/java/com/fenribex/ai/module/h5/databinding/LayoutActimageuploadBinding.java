/*
 * Binds the layout_actimageupload layout, whose root is a BLFrameLayout that also serves as the
 * cover container. bind takes the root directly, then resolves six children by id in order and
 * builds the binding once all are found. A missing child raises a NullPointerException naming it.
 * ActivityH5publishBinding calls bind on the view it finds under R.id.actImageUpload.
 */
package com.fenribex.ai.module.h5.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.h5.R;
import com.ws.libs.common.widget.LoadingView;

@SuppressWarnings("unchecked")
public final class LayoutActimageuploadBinding implements LayoutBinding {
  /**
   * Same object as flCoverContainer; both are set from the view passed to bind.
   */
  @NonNull
  private final BLFrameLayout rootView;

  /**
   * Not looked up by id but taken from the root, so it is present whenever the binding exists.
   */
  @NonNull
  public final BLFrameLayout flCoverContainer;

  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final BLImageView ivPic;

  @NonNull
  public final BLImageView ivPicEmpty;

  @NonNull
  public final BLLinearLayout llCoverContent;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final BLTextView tvCovertip;

  private LayoutActimageuploadBinding(@NonNull BLFrameLayout rootView,
      @NonNull BLFrameLayout flCoverContainer, @NonNull FrameLayout flPic,
      @NonNull BLImageView ivPic, @NonNull BLImageView ivPicEmpty,
      @NonNull BLLinearLayout llCoverContent, @NonNull LoadingView lvLoading,
      @NonNull BLTextView tvCovertip) {
    this.rootView = rootView;
    this.flCoverContainer = flCoverContainer;
    this.flPic = flPic;
    this.ivPic = ivPic;
    this.ivPicEmpty = ivPicEmpty;
    this.llCoverContent = llCoverContent;
    this.lvLoading = lvLoading;
    this.tvCovertip = tvCovertip;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActimageuploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActimageuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_actimageupload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to BLFrameLayout before any lookup, so a root of another type fails with
   * ClassCastException before any missing-view message can be produced.
   */
  @NonNull
  public static LayoutActimageuploadBinding bind(@NonNull View rootView) {
    // The root view itself is the cover container
    BLFrameLayout flCoverContainer = (BLFrameLayout) rootView;
    // Holds the id currently sought; the failure path reports whatever it last held.
    int id;
    missingId: {
      id = R.id.flPic;
      FrameLayout flPic = ViewFinder.findChildViewById(rootView, id);
      if (flPic != null) {
        id = R.id.ivPic;
        BLImageView ivPic = ViewFinder.findChildViewById(rootView, id);
        if (ivPic != null) {
          id = R.id.ivPicEmpty;
          BLImageView ivPicEmpty = ViewFinder.findChildViewById(rootView, id);
          if (ivPicEmpty != null) {
            id = R.id.llCoverContent;
            BLLinearLayout llCoverContent = ViewFinder.findChildViewById(rootView, id);
            if (llCoverContent != null) {
              id = R.id.lvLoading;
              LoadingView lvLoading = ViewFinder.findChildViewById(rootView, id);
              if (lvLoading != null) {
                id = R.id.tvCovertip;
                BLTextView tvCovertip = ViewFinder.findChildViewById(rootView, id);
                if (tvCovertip != null) {
                  // Reached only after all six lookups succeed; rootView is passed twice, once as
                  // the root and once as flCoverContainer.
                  return new LayoutActimageuploadBinding((BLFrameLayout) rootView,
                      flCoverContainer, flPic, ivPic, ivPicEmpty, llCoverContent, lvLoading,
                      tvCovertip);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // For example, if lvLoading is absent after the first four lookups succeed, id still holds
    // R.id.lvLoading and the message ends with id/lvLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
