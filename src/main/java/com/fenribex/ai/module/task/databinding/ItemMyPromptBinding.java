/*
 * Binds the item_my_prompt layout, whose LinearLayout root holds six required children: a
 * BLFrameLayout, two AppCompatImageViews, two AppCompatTextViews and a BLConstraintLayout. inflate
 * builds the tree from the layout and calls bind. bind looks the children up in the order the
 * constructor takes them and stops at the first one not found. Every field is final and set once
 * in the private constructor, so a returned binding always has all six views.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.fenribex.ai.module.task.R;

public final class ItemMyPromptBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLFrameLayout deleteLayout;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivImageDelete;

  @NonNull
  public final AppCompatTextView tvPromptDesc;

  @NonNull
  public final AppCompatTextView tvPromptTitle;

  @NonNull
  public final BLConstraintLayout viewForeground;

  private ItemMyPromptBinding(@NonNull LinearLayout rootView,
      @NonNull BLFrameLayout deleteLayout, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivImageDelete, @NonNull AppCompatTextView tvPromptDesc,
      @NonNull AppCompatTextView tvPromptTitle, @NonNull BLConstraintLayout viewForeground) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.ivEdit = ivEdit;
    this.ivImageDelete = ivImageDelete;
    this.tvPromptDesc = tvPromptDesc;
    this.tvPromptTitle = tvPromptTitle;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. The root is attached by the addView below when
    // requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPromptBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six lookups sets id first; a null result breaks out, and the code after the
    // block reports that id. For example, if tvPromptDesc is missing, the first three lookups
    // succeed and the message names tvPromptDesc.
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

      // All six views were found; the root must also be a LinearLayout or this cast throws
      // ClassCastException.
      return new ItemMyPromptBinding((LinearLayout) rootView, deleteLayout, ivEdit, ivImageDelete,
          tvPromptDesc, tvPromptTitle, viewForeground);
    }
    // getResourceName converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
