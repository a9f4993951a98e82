/*
 * Binds the layout_uploadloading layout, a LinearLayoutCompat root with three required children,
 * into a holder of final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks the three ids in order and builds the holder only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.home.R;

public final class LayoutUploadloadingBinding implements LayoutBinding {
  private final LinearLayoutCompat rootView;

  public final ImageView ivVideoCancelUpdate;

  public final AnimatedWebpImageView ivVideoUploadLoading;

  public final TextView tvVideoUpdateTips;

  /**
   * Same object as rootView; bind fills both from the same root view.
   */
  public final LinearLayoutCompat videoUploadLoadingContainer;

  private LayoutUploadloadingBinding(LinearLayoutCompat rootView,
      ImageView ivVideoCancelUpdate,
      AnimatedWebpImageView ivVideoUploadLoading, TextView tvVideoUpdateTips,
      LinearLayoutCompat videoUploadLoadingContainer) {
    this.rootView = rootView;
    this.ivVideoCancelUpdate = ivVideoCancelUpdate;
    this.ivVideoUploadLoading = ivVideoUploadLoading;
    this.tvVideoUpdateTips = tvVideoUpdateTips;
    this.videoUploadLoadingContainer = videoUploadLoadingContainer;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static LayoutUploadloadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutUploadloadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns this layout's root; attaching is then done
    // by hand when asked, which needs a non-null parent.
    View view = inflater.inflate(R.layout.layout_uploadloading, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LayoutUploadloadingBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivVideoCancelUpdate;
      ImageView ivVideoCancelUpdate = ViewFinder.findChildViewById(rootView, id);
      if (ivVideoCancelUpdate == null) {
        break missingId;
      }

      id = R.id.ivVideoUploadLoading;
      AnimatedWebpImageView ivVideoUploadLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivVideoUploadLoading == null) {
        break missingId;
      }

      id = R.id.tvVideoUpdateTips;
      TextView tvVideoUpdateTips = ViewFinder.findChildViewById(rootView, id);
      if (tvVideoUpdateTips == null) {
        break missingId;
      }

      // The root is cast only after the three lookups, so when a child is missing and the root is
      // also the wrong type, the missing-id error wins; when all children are present, a root of
      // another type throws ClassCastException here.
      LinearLayoutCompat videoUploadLoadingContainer = (LinearLayoutCompat) rootView;

      return new LayoutUploadloadingBinding((LinearLayoutCompat) rootView, ivVideoCancelUpdate,
          ivVideoUploadLoading, tvVideoUpdateTips, videoUploadLoadingContainer);
    }
    // For example, with ivVideoCancelUpdate found but ivVideoUploadLoading absent, id is
    // R.id.ivVideoUploadLoading and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
