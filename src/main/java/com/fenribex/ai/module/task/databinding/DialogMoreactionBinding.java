/*
 * Gives typed access to the views of the more-actions dialog: a close icon, a list and a title.
 * inflate builds the tree from the dialog layout and optionally adds it to a parent, then calls
 * bind. bind looks up the three children in order and creates the object only if all are found;
 * otherwise it throws a NullPointerException naming the first id that is absent.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.task.R;

public final class DialogMoreactionBinding implements LayoutBinding {
  private final BLConstraintLayout rootView;

  public final AppCompatImageView ivClose;

  public final RecyclerView rvList;

  public final AppCompatTextView tvTitle;

  private DialogMoreactionBinding(BLConstraintLayout rootView, AppCompatImageView ivClose,
      RecyclerView rvList, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If ivClose is absent, the break happens at once with id set to ivClose's id, and rvList and
   * tvTitle are never searched.
   */
  public static DialogMoreactionBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewLookup.findChild(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewLookup.findChild(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewLookup.findChild(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to BLConstraintLayout runs only after all three lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new DialogMoreactionBinding((BLConstraintLayout) rootView, ivClose, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogMoreactionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without being attached and added by hand only when attachToParent is
   * true, which requires a non-null parent.
   */
  public static DialogMoreactionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_moreaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
