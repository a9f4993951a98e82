/*
 * Binds the view_empty_error layout to typed fields: a LinearLayout holding empty and error pairs
 * of image and text views, plus a BLTextView named tvRefresh. FragMsgSysBinding.bind passes its
 * layoutEmptyError include to this bind. A copy of this layout lacking any of the five ids
 * therefore fails the whole fragment binding with this class's exception. Standalone use goes
 * through inflate, which creates the view and calls the same bind.
 */
package com.fenribex.ai.module.msgbox.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.msgbox.R;

public final class ViewEmptyErrorBinding implements LayoutBinding {
  /**
   * The root is cast to LinearLayout in bind, so an include of this layout must keep a
   * LinearLayout as its top element.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView ivEmpty;

  public final AppCompatImageView ivError;

  public final AppCompatTextView tvEmpty;

  public final AppCompatTextView tvError;

  public final BLTextView tvRefresh;

  private ViewEmptyErrorBinding(LinearLayout rootView, AppCompatImageView ivEmpty,
      AppCompatImageView ivError, AppCompatTextView tvEmpty, AppCompatTextView tvError,
      BLTextView tvRefresh) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.ivError = ivError;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
    this.tvRefresh = tvRefresh;
  }

  public static ViewEmptyErrorBinding bind(View rootView) {
    int id;
    // All five ids are required together. A layout that has the empty pair but lacks ivError, for
    // example, ends in the exception naming ivError.
    missingId: {
      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewFinder.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewFinder.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewFinder.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewFinder.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      BLTextView tvRefresh = ViewFinder.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new ViewEmptyErrorBinding((LinearLayout) rootView, ivEmpty, ivError, tvEmpty, tvError,
          tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewEmptyErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewEmptyErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding manually returns the LinearLayout itself, which
    // bind needs for its cast; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.view_empty_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
