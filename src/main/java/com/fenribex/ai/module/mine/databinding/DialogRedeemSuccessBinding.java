/*
 * Binds the redeem-success dialog layout and exposes its five required children, including a start
 * button, a close icon and two text views. inflate produces the root and hands it to bind, which
 * finds each view by id and throws as soon as one is missing.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.mine.R;

public final class DialogRedeemSuccessBinding implements LayoutBinding {
  /**
   * Root of the dialog layout, typed by the cast in bind and returned by getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnStart;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Reachable only from bind, once every view has been located.
   */
  private DialogRedeemSuccessBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnStart, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivSuccess, @NonNull TextView tvMember,
      @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivClose = ivClose;
    this.ivSuccess = ivSuccess;
    this.tvMember = tvMember;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root is what gets bound. A separate addView handles
    // attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_redeem_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and leaves id set to the first view that was
    // not found.
    missingId: {
      id = R.id.btnStart;
      BLTextView btnStart = ViewFinder.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      AppCompatImageView ivSuccess = ViewFinder.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewFinder.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewFinder.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass. A root of another class throws
      // ClassCastException here.
      return new DialogRedeemSuccessBinding((BLConstraintLayout) rootView, btnStart, ivClose,
          ivSuccess, tvMember, tvSuccess);
    }
    // For example, a missing btnStart yields a message ending in its resource name,
    // package:id/btnStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
