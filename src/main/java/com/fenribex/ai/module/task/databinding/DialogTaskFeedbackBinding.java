/*
 * Gives typed access to the views of the task feedback dialog: a confirm button, a close icon, a
 * label list, a text input, a "more" text and a title. inflate builds the tree from the dialog
 * layout and optionally adds it to a parent, then calls bind. bind checks each required child by
 * id in field order and creates the object only when all six are found. The first absent view
 * stops binding with a NullPointerException naming its id.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.common.widget.input.CommonInput;
import com.fenribex.ai.module.task.R;

public final class DialogTaskFeedbackBinding implements LayoutBinding {
  /**
   * Unlike the other dialogs, this root is a BLLinearLayout, so the layout's top element must be
   * of that class.
   */
  private final BLLinearLayout rootView;

  public final Button btnSure;

  public final AppCompatImageView ivClose;

  public final RecyclerView rvLab;

  public final CommonInput textInput;

  public final TextView tvMore;

  public final AppCompatTextView tvTitle;

  private DialogTaskFeedbackBinding(BLLinearLayout rootView, Button btnSure,
      AppCompatImageView ivClose, RecyclerView rvLab, CommonInput textInput, TextView tvMore,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ivClose = ivClose;
    this.rvLab = rvLab;
    this.textInput = textInput;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Because the lookups stop at the first null, the reported id is the earliest absent one in this
   * order. For example, with both textInput and tvTitle absent, the message names textInput.
   */
  public static DialogTaskFeedbackBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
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

      id = R.id.rvLab;
      RecyclerView rvLab = ViewLookup.findChild(rootView, id);
      if (rvLab == null) {
        break missingId;
      }

      id = R.id.textInput;
      CommonInput textInput = ViewLookup.findChild(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewLookup.findChild(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewLookup.findChild(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is reached only after all six lookups succeed, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new DialogTaskFeedbackBinding((BLLinearLayout) rootView, btnSure, ivClose, rvLab,
          textInput, tvMore, tvTitle);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogTaskFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload passes a null parent and false, which gives the root no parent
   * layout params and skips addView.
   */
  public static DialogTaskFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_task_feedback, parent, false);
    // Attaching calls addView directly, so a null parent with attachToParent set to true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
