/*
 * Binds the repaint mode dialog layout to typed fields covering a loading view, an error state, a
 * RecyclerView of mode types and a title. The two inflate overloads both delegate to bind. bind
 * requires every listed id to be present under the root and constructs the binding only when all
 * are found, otherwise it throws naming the first missing id.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.BindingUtils;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.photo.R;
import com.ws.libs.common.widget.LoadingView;

public final class DialogRepaintModeBinding implements LayoutBinding {
  /**
   * The layout's top element must be a BLConstraintLayout, because bind casts the root to that
   * type.
   */
  private final BLConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once, so the
   * error views can be shown or hidden together through this field.
   */
  public final Group errorGroup;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivError;

  public final LoadingView lvLoading;

  public final RecyclerView rvModeTypes;

  public final AppCompatTextView tvError;

  public final AppCompatTextView tvTitle;

  private DialogRepaintModeBinding(BLConstraintLayout rootView,
      Group errorGroup, AppCompatImageView ivClose,
      AppCompatImageView ivError, LoadingView lvLoading,
      RecyclerView rvModeTypes, AppCompatTextView tvError,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.errorGroup = errorGroup;
    this.ivClose = ivClose;
    this.ivError = ivError;
    this.lvLoading = lvLoading;
    this.rvModeTypes = rvModeTypes;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogRepaintModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRepaintModeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The parent only shapes layout params, and attaching happens in
    // the explicit addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_repaint_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRepaintModeBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // When more than one view is absent, the error names the first one checked. For example,
    // missing ivError and tvError yields an error about ivError.
    missingId: {
      id = R.id.errorGroup;
      Group errorGroup = BindingUtils.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = BindingUtils.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = BindingUtils.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = BindingUtils.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rvModeTypes;
      RecyclerView rvModeTypes = BindingUtils.findChildViewById(rootView, id);
      if (rvModeTypes == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = BindingUtils.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = BindingUtils.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups have returned non-null. A root of the wrong class fails
      // this cast with ClassCastException.
      return new DialogRepaintModeBinding((BLConstraintLayout) rootView, errorGroup, ivClose,
          ivError, lvLoading, rvModeTypes, tvError, tvTitle);
    }
    // Builds the message from the resource name of the id held when the block was left. An id
    // unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
