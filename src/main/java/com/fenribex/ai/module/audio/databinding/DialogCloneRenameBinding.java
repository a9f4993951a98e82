/*
 * Binds the dialog_clone_rename layout, with its yes and no buttons, rename field, counter, title
 * and spacer views, to final typed fields. The inflate overloads create the view tree and pass it
 * to bind. bind checks ten required ids one by one and builds the holder only when every one is
 * present. Otherwise it throws, naming the first absent id. The fields are set once and never
 * changed, so one binding serves a single inflated tree.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.audio.R;

public final class DialogCloneRenameBinding implements LayoutBinding {
  /**
   * Returned by getRoot. Unlike the activity bindings, it is not also exposed through a public
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final BLTextView btnYes;

  @NonNull
  public final BLConstraintLayout clTitleLayout;

  @NonNull
  public final AppCompatEditText editRename;

  /**
   * Declared as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View ivDiver;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final AppCompatTextView tvPromptCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTopSpace;

  @NonNull
  public final View vTopTextSpace;

  private DialogCloneRenameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
      @NonNull BLTextView btnYes, @NonNull BLConstraintLayout clTitleLayout,
      @NonNull AppCompatEditText editRename, @NonNull View ivDiver, @NonNull LinearLayout llBtn,
      @NonNull AppCompatTextView tvPromptCount, @NonNull TextView tvTitle, @NonNull View vTopSpace,
      @NonNull View vTopTextSpace) {
    // Assigns the references as passed. They are final, so if the view tree is inflated again, a
    // new bind call is needed to get fresh references.
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.clTitleLayout = clTitleLayout;
    this.editRename = editRename;
    this.ivDiver = ivDiver;
    this.llBtn = llBtn;
    this.tvPromptCount = tvPromptCount;
    this.tvTitle = tvTitle;
    this.vTopSpace = vTopSpace;
    this.vTopTextSpace = vTopTextSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloneRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the root, for
    // example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloneRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the new root rather than parent, which
    // bind requires. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_clone_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloneRenameBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the constructor's parameters. A break carries out the
    // id that just failed, so with editRename and vTopSpace both missing, the message names
    // editRename.
    missingId: {
      id = R.id.btnNo;
      TextView btnNo = ViewFinder.findChild(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      BLTextView btnYes = ViewFinder.findChild(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.clTitleLayout;
      BLConstraintLayout clTitleLayout = ViewFinder.findChild(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.editRename;
      AppCompatEditText editRename = ViewFinder.findChild(rootView, id);
      if (editRename == null) {
        break missingId;
      }

      id = R.id.ivDiver;
      View ivDiver = ViewFinder.findChild(rootView, id);
      if (ivDiver == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewFinder.findChild(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tvPromptCount;
      AppCompatTextView tvPromptCount = ViewFinder.findChild(rootView, id);
      if (tvPromptCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChild(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTopSpace;
      View vTopSpace = ViewFinder.findChild(rootView, id);
      if (vTopSpace == null) {
        break missingId;
      }

      id = R.id.vTopTextSpace;
      View vTopTextSpace = ViewFinder.findChild(rootView, id);
      if (vTopTextSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children are found. A wrong root
      // type shows up here as ClassCastException, not as a missing-view error.
      return new DialogCloneRenameBinding((ConstraintLayout) rootView, btnNo, btnYes, clTitleLayout,
          editRename, ivDiver, llBtn, tvPromptCount, tvTitle, vTopSpace, vTopTextSpace);
    }
    // Resolving the id to its resource name makes the NullPointerException text point at the exact
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
