/*
 * Holds typed references to the views of the activity_preview layout, so callers reach the close
 * icon, the zoomable image and the confirm row without repeated lookups. Both inflate overloads
 * lead into bind, which resolves each required child and builds the instance, and getRoot then
 * exposes the top-level ConstraintLayout.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class ActivityPreviewBinding implements LayoutBinding {
  /**
   * This is the same object as rootView, because bind casts the root view to ConstraintLayout and
   * passes it in both constructor slots.
   */
  public final ConstraintLayout main;
  private final ConstraintLayout rootView;
  public final AppCompatImageView ivClose;
  public final PhotoView ivImage;
  public final LinearLayout llConfirm;
  public final TextView tvConfirm;

  private ActivityPreviewBinding(ConstraintLayout rootView, AppCompatImageView ivClose,
      PhotoView ivImage, LinearLayout llConfirm, ConstraintLayout main, TextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llConfirm = llConfirm;
    this.main = main;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to supply layout params and is never attached here. Attaching is
    // done by addView below, so bind always receives the layout's own root. Passing attachToParent
    // true with a null parent fails at addView.
    View view = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActivityPreviewBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the first view that
    // was not found. For example, if ivImage is absent, id is R.id.ivImage, and ivClose had
    // already been resolved.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      PhotoView ivImage = ViewFinder.findChildView(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      LinearLayout llConfirm = ViewFinder.findChildView(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewFinder.findChildView(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityPreviewBinding((ConstraintLayout) rootView, ivClose, ivImage, llConfirm,
          main, tvConfirm);
    }
    // getResourceName gives the full package:id/name form, so the message names the exact child
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
