/*
 * Binds the item_my_prompt_dialog layout, a LinearLayout root with nine required children: a
 * BLFrameLayout, two AppCompatImageViews, three BLTextViews, two AppCompatTextViews and a
 * BLConstraintLayout. inflate creates the view tree and passes it to bind, and bind can also wrap
 * a tree inflated elsewhere. bind checks the children one by one and throws on the first one
 * absent, so a binding is built only when all nine exist. The fields are final and public, so
 * callers read the views directly, while the root is reached through getRoot.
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
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class ItemMyPromptDialogBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLFrameLayout deleteLayout;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivImageDelete;

  @NonNull
  public final BLTextView tvApply;

  @NonNull
  public final BLTextView tvDelete;

  @NonNull
  public final BLTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvPromptDesc;

  @NonNull
  public final AppCompatTextView tvPromptTitle;

  @NonNull
  public final BLConstraintLayout viewForeground;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemMyPromptDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BLFrameLayout deleteLayout, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivImageDelete, @NonNull BLTextView tvApply,
      @NonNull BLTextView tvDelete, @NonNull BLTextView tvEdit,
      @NonNull AppCompatTextView tvPromptDesc, @NonNull AppCompatTextView tvPromptTitle,
      @NonNull BLConstraintLayout viewForeground) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.ivEdit = ivEdit;
    this.ivImageDelete = ivImageDelete;
    this.tvApply = tvApply;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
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
  public static ItemMyPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent;
    // the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps attaching under the
    // caller's control; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPromptDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, from deleteLayout through viewForeground. id holds the
    // current one, so a break leaves it on the first missing view. If tvApply and tvEdit were both
    // absent, tvApply is found missing first and named in the message.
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

      id = R.id.tvApply;
      BLTextView tvApply = ViewFinder.findChildViewById(rootView, id);
      if (tvApply == null) {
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

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ItemMyPromptDialogBinding((LinearLayout) rootView, deleteLayout, ivEdit,
          ivImageDelete, tvApply, tvDelete, tvEdit, tvPromptDesc, tvPromptTitle, viewForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
