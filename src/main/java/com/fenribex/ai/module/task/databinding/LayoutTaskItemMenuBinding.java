/*
 * Inflates or wraps the task item menu layout and exposes its LinearLayout root and five required
 * action views. Four of these are BLTextViews and one is a BLFrameLayout. inflate delegates to
 * bind. bind finds each by id in a fixed order and throws on the first absent one, so a returned
 * binding holds all five.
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

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class LayoutTaskItemMenuBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnAgent;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLFrameLayout btnDelete;

  @NonNull
  public final BLTextView btnEdit;

  @NonNull
  public final BLTextView btnRecreate;

  /**
   * Only bind constructs this, and only once every lookup has returned a view, so none of the
   * final fields can be null.
   */
  private LayoutTaskItemMenuBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnAgent, @NonNull BLTextView btnCancel,
      @NonNull BLFrameLayout btnDelete, @NonNull BLTextView btnEdit,
      @NonNull BLTextView btnRecreate) {
    this.rootView = rootView;
    this.btnAgent = btnAgent;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnRecreate = btnRecreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params, because attachToRoot is false. This keeps
    // the return value the LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.layout_task_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskItemMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnAgent;
      BLTextView btnAgent = ViewFinder.findChildViewById(rootView, id);
      if (btnAgent == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      BLTextView btnCancel = ViewFinder.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      BLFrameLayout btnDelete = ViewFinder.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      BLTextView btnEdit = ViewFinder.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnRecreate;
      BLTextView btnRecreate = ViewFinder.findChildViewById(rootView, id);
      if (btnRecreate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout with a different root type throws
      // ClassCastException here after all lookups have passed.
      return new LayoutTaskItemMenuBinding((LinearLayout) rootView, btnAgent, btnCancel, btnDelete,
          btnEdit, btnRecreate);
    }
    // A break leaves id at the first missing view. For example, with btnAgent and btnCancel found
    // but btnDelete missing, the message names btnDelete, and btnEdit and btnRecreate are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
