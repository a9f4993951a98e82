/*
 * Gives callers direct field access to the root and four text views of one inflated dialog layout:
 * agree, not-agree, a description and a title. The inflate overloads create the hierarchy and pass
 * it to bind. bind looks each child up by id in order and either constructs the instance or throws
 * with the resource name of the first missing id.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.R;

public final class DialogPrivacyBinding implements LayoutBinding {
  /**
   * The same view passed to bind, cast to BLConstraintLayout; it is what getRoot returns.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnNotAgree;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind reaches this constructor, and only once all four text views are non-null.
   */
  private DialogPrivacyBinding(@NonNull BLConstraintLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnNotAgree, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnNotAgree = btnNotAgree;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent afterwards, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported after the block.
    int id;
    // id tracks the lookup in progress. If btnAgree and btnNotAgree are found but tvDes is null,
    // the break leaves id at tvDes and the message reports that name.
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = ViewFinder.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnNotAgree;
      TextView btnNotAgree = ViewFinder.findChildViewById(rootView, id);
      if (btnNotAgree == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewFinder.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root of another type.
      return new DialogPrivacyBinding((BLConstraintLayout) rootView, btnAgree, btnNotAgree, tvDes,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
