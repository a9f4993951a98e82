/*
 * Wraps the inflated ps_remind_dialog layout, exposing its LinearLayout root, a plain View and two
 * MediumBoldTextView children as typed fields. Both inflate overloads pass the new tree to bind,
 * which resolves bottom_line, btnOk and tv_content in that order and throws on the first one
 * missing. Because the constructor is private and only bind calls it, a binding never holds a null
 * child.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

@SuppressWarnings("unused")
public final class PsRemindDialogBinding implements LayoutBinding {
  /**
   * Bound from the bottom_line id and typed only as View, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final MediumBoldTextView btnOk;

  @NonNull
  public final MediumBoldTextView tvContent;

  @NonNull
  private final LinearLayout rootView;

  private PsRemindDialogBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull MediumBoldTextView btnOk, @NonNull MediumBoldTextView tvContent) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent to supply layout params, so placing it in a container
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static PsRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params, and attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ps_remind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsRemindDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewFinder.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MediumBoldTextView btnOk = ViewFinder.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MediumBoldTextView tvContent = ViewFinder.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null. The cast requires the layout's
      // root to be a LinearLayout.
      return new PsRemindDialogBinding((LinearLayout) rootView, bottomLine, btnOk, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
