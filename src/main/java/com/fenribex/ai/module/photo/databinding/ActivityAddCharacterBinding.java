/*
 * Binds the add-character layout. inflate builds the view tree, and bind finds nine child views
 * and stores them in public final fields: btnSave, btnTopSave, etCharacterName, flBottom, ivBack,
 * ivCharacter, tvCharacterCount, tvCharacterName and tvTitle. getRoot returns the root
 * ConstraintLayout. Callers reach the views through these fields after inflate or bind. A missing
 * child aborts with a NullPointerException that names it, rather than yielding a partial binding.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.photo.R;

public final class ActivityAddCharacterBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnSave;

  @NonNull
  public final BLTextView btnTopSave;

  @NonNull
  public final BLEditText etCharacterName;

  @NonNull
  public final BLFrameLayout flBottom;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCharacter;

  @NonNull
  public final AppCompatTextView tvCharacterCount;

  @NonNull
  public final AppCompatTextView tvCharacterName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has checked that every
   * argument was found under rootView.
   */
  private ActivityAddCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnSave, @NonNull BLTextView btnTopSave,
      @NonNull BLEditText etCharacterName, @NonNull BLFrameLayout flBottom,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCharacter,
      @NonNull AppCompatTextView tvCharacterCount, @NonNull AppCompatTextView tvCharacterName,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnTopSave = btnTopSave;
    this.etCharacterName = etCharacterName;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.ivCharacter = ivCharacter;
    this.tvCharacterCount = tvCharacterCount;
    this.tvCharacterName = tvCharacterName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own top view, and addView below attaches it
    // only when asked. attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_add_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCharacterBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first failure. id is set before each search, so
    // the id that failed is still in it after the break.
    missingId: {
      id = R.id.btnSave;
      BLTextView btnSave = ViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTopSave;
      BLTextView btnTopSave = ViewFinder.findChildViewById(rootView, id);
      if (btnTopSave == null) {
        break missingId;
      }

      id = R.id.etCharacterName;
      BLEditText etCharacterName = ViewFinder.findChildViewById(rootView, id);
      if (etCharacterName == null) {
        break missingId;
      }

      id = R.id.flBottom;
      BLFrameLayout flBottom = ViewFinder.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCharacter;
      AppCompatImageView ivCharacter = ViewFinder.findChildViewById(rootView, id);
      if (ivCharacter == null) {
        break missingId;
      }

      id = R.id.tvCharacterCount;
      AppCompatTextView tvCharacterCount = ViewFinder.findChildViewById(rootView, id);
      if (tvCharacterCount == null) {
        break missingId;
      }

      id = R.id.tvCharacterName;
      AppCompatTextView tvCharacterName = ViewFinder.findChildViewById(rootView, id);
      if (tvCharacterName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast needs the root to be a
      // ConstraintLayout.
      return new ActivityAddCharacterBinding((ConstraintLayout) rootView, btnSave, btnTopSave,
          etCharacterName, flBottom, ivBack, ivCharacter, tvCharacterCount, tvCharacterName,
          tvTitle);
    }
    // For example, if only ivCharacter is absent, btnSave through ivBack pass and id holds
    // R.id.ivCharacter. getResourceName turns it into a full resource name for the message, and
    // the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
