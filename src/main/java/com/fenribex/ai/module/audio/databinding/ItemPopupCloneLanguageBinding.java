/*
 * Binds the clone-language popup item layout. bind finds ivCheck, rootLayout and tvName by id in
 * that order inside a FrameLayout root, and throws a NullPointerException naming the first one
 * missing. Unlike the fragment binding, rootLayout here is a child found by id, so it is a
 * different view from getRoot().
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.audio.R;

public final class ItemPopupCloneLanguageBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  /**
   * A BLLinearLayout child found by id. It is not the FrameLayout returned by getRoot().
   */
  @NonNull
  public final BLLinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemPopupCloneLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull BLLinearLayout rootLayout,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupCloneLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupCloneLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView. bind always receives the
    // inflated FrameLayout root.
    View root = inflater.inflate(R.layout.item_popup_clone_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupCloneLanguageBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // The lookup order decides which missing view is reported: with ivCheck present and both
    // rootLayout and tvName absent, the message names rootLayout.
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewFinder.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      BLLinearLayout rootLayout = ViewFinder.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the popup item's root is not a FrameLayout.
      return new ItemPopupCloneLanguageBinding((FrameLayout) rootView, ivCheck, rootLayout, tvName);
    }
    // id holds the id of the first view found missing. getResourceName turns it into a readable
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
