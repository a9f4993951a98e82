/*
 * Binds the pop_task_push_works layout, whose root is a FrameLayout, and its four children: two
 * image views and two text views. Both inflate overloads end in the three-argument one, which
 * inflates detached, attaches to the parent on request and passes the root to bind. bind checks
 * ivClose, ivCover, tvTips1 and tvTips2 in that order and stops at the first one missing. That
 * view's resource name goes into the NullPointerException, and the instance is built only when all
 * four are found.
 */
package com.fenribex.ai.module.task.databinding;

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

import com.fenribex.ai.module.task.R;

public final class PopTaskPushWorksBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvTips1;

  @NonNull
  public final AppCompatTextView tvTips2;

  private PopTaskPushWorksBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatTextView tvTips1, @NonNull AppCompatTextView tvTips2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTaskPushWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTaskPushWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.pop_task_push_works, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTaskPushWorksBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewFinder.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      AppCompatTextView tvTips1 = ViewFinder.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      // If tvTips1 and everything before it are found, a missing tvTips2 leaves id as R.id.tvTips2
      // for the message.
      id = R.id.tvTips2;
      AppCompatTextView tvTips2 = ViewFinder.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another type throws ClassCastException.
      return new PopTaskPushWorksBinding((FrameLayout) rootView, ivClose, ivCover, tvTips1, tvTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
