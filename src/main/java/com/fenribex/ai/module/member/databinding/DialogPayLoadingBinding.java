/*
 * Binds the two views of the payment loading dialog, a LoadingView and a text view, under a
 * BLLinearLayout root. inflate builds R.layout.dialog_pay_loading and passes its root to bind.
 * bind returns a holder only when both children are found; otherwise it throws and names the
 * missing id.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.member.R;
import com.ws.libs.common.widget.LoadingView;

public final class DialogPayLoadingBinding implements LayoutBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final AppCompatTextView text;

  private DialogPayLoadingBinding(@NonNull BLLinearLayout rootView,
      @NonNull LoadingView lvLoading, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.text = text;
  }

  @NonNull
  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching is done by hand
    // below, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With two lookups, id ends as R.id.lvLoading when the loading view is absent and as R.id.text
    // when only the text view is absent.
    missingId: {
      id = R.id.lvLoading;
      LoadingView lvLoading = ViewLookup.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewLookup.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BLLinearLayout.
      return new DialogPayLoadingBinding((BLLinearLayout) rootView, lvLoading, text);
    }
    // The numeric id is turned into its package:id/entry name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
