/*
 * Binds the ps_common_dialog layout: a RelativeLayout root with a title, a content text, cancel
 * and commit buttons and a bottom line view. inflate builds the view detached or appends it with
 * addView. bind then resolves the five children in order and builds the holder, and the first
 * failed lookup aborts with the missing id's resource name.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;

public final class PsCommonDialogBinding implements LayoutBinding {
  private final RelativeLayout rootView;

  /**
   * This is held as a plain View, so only View methods are available on it without a cast.
   */
  public final View bottomLine;

  public final Button btnCancel;

  public final Button btnCommit;

  public final TextView tvContent;

  public final TextView tvTitle;

  private PsCommonDialogBinding(RelativeLayout rootView, View bottomLine, Button btnCancel,
      Button btnCommit, TextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PsCommonDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PsCommonDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent, while
    // bind receives the inflated root, not the parent.
    View view = inflater.inflate(R.layout.ps_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static PsCommonDialogBinding bind(View rootView) {
    int id;
    // Each id is set before its lookup, so after a break, id names the missing child. For example,
    // a layout lacking btn_commit reports btn_commit even though bottom_line and btn_cancel were
    // found.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewFinder.findChildView(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewFinder.findChildView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      Button btnCommit = ViewFinder.findChildView(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewFinder.findChildView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PsCommonDialogBinding((RelativeLayout) rootView, bottomLine, btnCancel,
          btnCommit, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
