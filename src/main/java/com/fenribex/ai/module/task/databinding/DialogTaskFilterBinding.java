/*
 * Gives typed access to the views of the task filter dialog: reset and confirm buttons, a close
 * icon, a divider view, a label list and a title. inflate builds the tree from the dialog layout
 * and optionally adds it to a parent, then calls bind. bind looks up all six children in field
 * order and creates the object only if every one is present; the first absent id is reported in a
 * NullPointerException.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.task.R;

public final class DialogTaskFilterBinding implements LayoutBinding {
  private final BLConstraintLayout rootView;

  public final Button btnRest;

  public final Button btnSure;

  public final AppCompatImageView ivClose;

  public final View line;

  public final RecyclerView rvLab;

  public final AppCompatTextView tvTitle;

  private DialogTaskFilterBinding(BLConstraintLayout rootView, Button btnRest, Button btnSure,
      AppCompatImageView ivClose, View line, RecyclerView rvLab, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnRest = btnRest;
    this.btnSure = btnSure;
    this.ivClose = ivClose;
    this.line = line;
    this.rvLab = rvLab;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id first, so a break carries the failing view's id out of the block. If
   * btnRest is absent, the message names btnRest, and no other view is searched.
   */
  public static DialogTaskFilterBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btnRest;
      Button btnRest = ViewLookup.findChild(rootView, id);
      if (btnRest == null) {
        break missingId;
      }

      id = R.id.btnSure;
      Button btnSure = ViewLookup.findChild(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewLookup.findChild(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This lookup asks only for a plain View, so any view class with this id passes.
      id = R.id.line;
      View line = ViewLookup.findChild(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rvLab;
      RecyclerView rvLab = ViewLookup.findChild(rootView, id);
      if (rvLab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewLookup.findChild(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to BLConstraintLayout is reached only after every lookup succeeds, so a root of
      // another type fails here with ClassCastException.
      return new DialogTaskFilterBinding((BLConstraintLayout) rootView, btnRest, btnSure, ivClose,
          line, rvLab, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogTaskFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added only when attachToParent is true, and in that case
   * parent must be non-null for addView.
   */
  public static DialogTaskFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_task_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
