/*
 * Holds typed references to the views of the dialog_report layout, whose root is a ScrollView, so
 * callers reach its button, text field, image views, two RecyclerViews and labels without
 * repeating id lookups. Either inflate overload builds the view tree from R.layout.dialog_report
 * and hands the root to bind. bind resolves twelve child ids in a fixed order and only then calls
 * the private constructor. Binding is all or nothing: the first id that comes back null stops it
 * with a NullPointerException naming that id, so an instance never carries a null field.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.R;

public final class DialogReportBinding implements LayoutBinding {
  /**
   * Private, so outside code reaches the root only through getRoot, where it is typed as
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BLTextView btnCreateNow;

  @NonNull
  public final BLConstraintLayout clCreativityDesc;

  @NonNull
  public final AppCompatEditText etCreativityDesc;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvListContent;

  @NonNull
  public final RecyclerView rvListEffect;

  @NonNull
  public final AppCompatTextView tvDialogName;

  @NonNull
  public final AppCompatTextView tvMyPrompt;

  @NonNull
  public final AppCompatTextView tvSubtitle1;

  @NonNull
  public final AppCompatTextView tvSubtitle2;

  @NonNull
  public final AppCompatTextView tvWordsCount;

  private DialogReportBinding(@NonNull ScrollView rootView, @NonNull BLTextView btnCreateNow,
      @NonNull BLConstraintLayout clCreativityDesc, @NonNull AppCompatEditText etCreativityDesc,
      @NonNull AppCompatImageView ivClean, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvListContent, @NonNull RecyclerView rvListEffect,
      @NonNull AppCompatTextView tvDialogName, @NonNull AppCompatTextView tvMyPrompt,
      @NonNull AppCompatTextView tvSubtitle1, @NonNull AppCompatTextView tvSubtitle2,
      @NonNull AppCompatTextView tvWordsCount) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.clCreativityDesc = clCreativityDesc;
    this.etCreativityDesc = etCreativityDesc;
    this.ivClean = ivClean;
    this.ivClose = ivClose;
    this.rvListContent = rvListContent;
    this.rvListEffect = rvListEffect;
    this.tvDialogName = tvDialogName;
    this.tvMyPrompt = tvMyPrompt;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvWordsCount = tvWordsCount;
  }

  /**
   * Returns the same ScrollView object that was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container supplies layout params for the root and nothing is
   * attached.
   */
  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so a parent, when given, only supplies layout params.
    // Attaching is done below by hand, which keeps the bound root the same object that was
    // inflated.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was
    // missing.
    int id;
    // Labelled block: each failed lookup breaks to the error path below, so the return inside is
    // reached only when all twelve views exist.
    missingId: {
      id = R.id.btnCreateNow;
      BLTextView btnCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.clCreativityDesc;
      BLConstraintLayout clCreativityDesc = ViewBindings.findChildViewById(rootView, id);
      if (clCreativityDesc == null) {
        break missingId;
      }

      id = R.id.etCreativityDesc;
      AppCompatEditText etCreativityDesc = ViewBindings.findChildViewById(rootView, id);
      if (etCreativityDesc == null) {
        break missingId;
      }

      id = R.id.ivClean;
      AppCompatImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvListContent;
      RecyclerView rvListContent = ViewBindings.findChildViewById(rootView, id);
      if (rvListContent == null) {
        break missingId;
      }

      id = R.id.rvListEffect;
      RecyclerView rvListEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvListEffect == null) {
        break missingId;
      }

      id = R.id.tvDialogName;
      AppCompatTextView tvDialogName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogName == null) {
        break missingId;
      }

      id = R.id.tvMyPrompt;
      AppCompatTextView tvMyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPrompt == null) {
        break missingId;
      }

      id = R.id.tvSubtitle1;
      AppCompatTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      AppCompatTextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvWordsCount;
      AppCompatTextView tvWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView. Any other root type fails here with
      // a ClassCastException rather than with a missing-id message.
      return new DialogReportBinding((ScrollView) rootView, btnCreateNow, clCreativityDesc,
          etCreativityDesc, ivClean, ivClose, rvListContent, rvListEffect, tvDialogName, tvMyPrompt,
          tvSubtitle1, tvSubtitle2, tvWordsCount);
    }
    // Example: if btnCreateNow is found but clCreativityDesc is not, id equals
    // R.id.clCreativityDesc at the break, so that resource name is what the exception message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
