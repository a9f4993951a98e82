/*
 * Wraps the view_input layout in a holder of eight typed child references plus the root. The
 * inflate overloads build the tree and pass it to bind, which resolves each child by id in a fixed
 * order. It either returns a fully populated binding or throws, naming the first id that came back
 * null. Callers can also skip inflation and call bind on an existing view whose root is a
 * ConstraintLayout.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ViewInputBinding implements LayoutBinding {
  /**
   * Kept private and reached through getRoot; the cast in bind enforces its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivTitleArrow;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every child has been found non-null.
   */
  private ViewInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCreate,
      @NonNull ImageView ivBlur, @NonNull ImageView ivTitleArrow, @NonNull LinearLayout llImage,
      @NonNull LinearLayoutCompat llRoot, @NonNull LinearLayoutCompat llTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.ivBlur = ivBlur;
    this.ivTitleArrow = ivTitleArrow;
    this.llImage = llImage;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so the inflater only borrows the parent's layout params. The
    // explicit addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnCreate;
      Button btnCreate = ViewFinder.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      ImageView ivBlur = ViewFinder.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivTitleArrow;
      ImageView ivTitleArrow = ViewFinder.findChildViewById(rootView, id);
      if (ivTitleArrow == null) {
        break missingId;
      }

      id = R.id.llImage;
      LinearLayout llImage = ViewFinder.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      // llRoot is a child looked up by id, not the binding's root view, which getRoot returns.
      id = R.id.llRoot;
      LinearLayoutCompat llRoot = ViewFinder.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayoutCompat llTitle = ViewFinder.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewFinder.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewInputBinding((ConstraintLayout) rootView, btnCreate, ivBlur, ivTitleArrow,
          llImage, llRoot, llTitle, tvContent, tvTitle);
    }
    // id still holds the value assigned just before the failing lookup; with btnCreate through
    // llTitle found and tvContent null, the message carries the resource name of R.id.tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
