/*
 * Holds direct references to the eight child views of one prompt-list row so callers avoid
 * repeated lookups. Both inflate methods create the row from R.layout.item_my_prompt_list and pass
 * its root to bind. bind finds each child by id in a fixed order and builds the object only when
 * all are present. A missing child ends binding with an exception naming that id.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class ItemMyPromptListBinding implements LayoutBinding {
  private final LinearLayout rootView;

  public final BLFrameLayout deleteLayout;

  public final AppCompatImageView ivEdit;

  public final AppCompatImageView ivImageDelete;

  public final BLTextView tvDelete;

  public final BLTextView tvEdit;

  public final AppCompatTextView tvPromptDesc;

  public final AppCompatTextView tvPromptTitle;

  public final BLConstraintLayout viewForeground;

  private ItemMyPromptListBinding(LinearLayout rootView, BLFrameLayout deleteLayout,
      AppCompatImageView ivEdit, AppCompatImageView ivImageDelete, BLTextView tvDelete,
      BLTextView tvEdit, AppCompatTextView tvPromptDesc, AppCompatTextView tvPromptTitle,
      BLConstraintLayout viewForeground) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.ivEdit = ivEdit;
    this.ivImageDelete = ivImageDelete;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvPromptDesc = tvPromptDesc;
    this.tvPromptTitle = tvPromptTitle;
    this.viewForeground = viewForeground;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMyPromptListBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  public static ItemMyPromptListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only so the inflater can give the root matching layout params. Attaching is
    // done separately so bind always receives the row's own root. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_my_prompt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMyPromptListBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, if deleteLayout is found but ivEdit is not, id still holds R.id.ivEdit when the
    // block is left. The message then names ivEdit, and the remaining ids are never checked.
    missingId: {
      id = R.id.deleteLayout;
      BLFrameLayout deleteLayout = ViewFinder.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewFinder.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivImageDelete;
      AppCompatImageView ivImageDelete = ViewFinder.findChildViewById(rootView, id);
      if (ivImageDelete == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      BLTextView tvDelete = ViewFinder.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      BLTextView tvEdit = ViewFinder.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvPromptDesc;
      AppCompatTextView tvPromptDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvPromptDesc == null) {
        break missingId;
      }

      id = R.id.tvPromptTitle;
      AppCompatTextView tvPromptTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      id = R.id.viewForeground;
      BLConstraintLayout viewForeground = ViewFinder.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      return new ItemMyPromptListBinding((LinearLayout) rootView, deleteLayout, ivEdit,
          ivImageDelete, tvDelete, tvEdit, tvPromptDesc, tvPromptTitle, viewForeground);
    }
    // Converts the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
