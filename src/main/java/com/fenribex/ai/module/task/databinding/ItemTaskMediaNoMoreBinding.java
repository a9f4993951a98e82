/*
 * Wraps the item_task_media_no_more layout: a text view flanked by two BLView children, all three
 * required. bind looks them up in order and throws with the first missing child's resource name;
 * otherwise it returns a holder whose fields never change.
 */
package com.fenribex.ai.module.task.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.task.R;

public final class ItemTaskMediaNoMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView blViewL;

  @NonNull
  public final BLView blViewR;

  @NonNull
  public final TextView tvNoMore;

  private ItemTaskMediaNoMoreBinding(@NonNull ConstraintLayout rootView, @NonNull BLView blViewL,
      @NonNull BLView blViewR, @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.blViewL = blViewL;
    this.blViewR = blViewR;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskMediaNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskMediaNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true it is added
    // below and must not be null.
    View root = inflater.inflate(R.layout.item_task_media_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMediaNoMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // If blViewL and blViewR are both found but tvNoMore is not, id still equals R.id.tvNoMore
    // when the block breaks, and the message names that id.
    missingId: {
      id = R.id.blViewL;
      BLView blViewL = ViewBindings.findChildViewById(rootView, id);
      if (blViewL == null) {
        break missingId;
      }

      id = R.id.blViewR;
      BLView blViewR = ViewBindings.findChildViewById(rootView, id);
      if (blViewR == null) {
        break missingId;
      }

      id = R.id.tvNoMore;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      // This layout's root is a plain ConstraintLayout, not the BLConstraintLayout used by the
      // media item bindings.
      return new ItemTaskMediaNoMoreBinding((ConstraintLayout) rootView, blViewL, blViewR, tvNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
