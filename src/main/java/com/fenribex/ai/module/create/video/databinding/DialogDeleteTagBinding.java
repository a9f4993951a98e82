/*
 * Binds the dialog_delete_tag layout, a BLLinearLayout root with a title, a content text and two
 * BLTextViews, to typed final fields. Either inflate overload creates the tree and hands it to
 * bind, which finds all four children by ID before building the instance.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.create.video.R;

public final class DialogDeleteTagBinding implements LayoutBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final BLTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogDeleteTagBinding(@NonNull BLLinearLayout rootView, @NonNull BLTextView tvCancel,
      @NonNull AppCompatTextView tvContent, @NonNull BLTextView tvDelete,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the BLLinearLayout root given to bind; callers display this view to show the whole
   * dialog layout.
   */
  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and no container layout params apply.
   */
  @NonNull
  public static DialogDeleteTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is controlled by the flag below, not by the inflater, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_delete_tag, parent, false);
    if (attachToParent) {
      // NullPointerException here if the flag is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tvCancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      BLTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast after the four lookups, so a root of the wrong type surfaces as
      // ClassCastException only once every child has been found.
      return new DialogDeleteTagBinding((BLLinearLayout) rootView, tvCancel, tvContent, tvDelete,
          tvTitle);
    }
    // Entered only by break, with id set to the absent child. A missing tvDelete, for example,
    // produces a message naming R.id.tvDelete, and tvCancel and tvContent are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
