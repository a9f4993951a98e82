/*
 * Binds the share dialog layout: a ConstraintLayout root holding a RecyclerView list and a text
 * view for a user name. bind resolves rvList, then tvUsername, and builds the object with the cast
 * root. It throws a NullPointerException naming the first id it cannot find. The list gets no
 * adapter or layout manager here, so callers set those on rvList.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.common.R;

public final class DialogCommonShareBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Returned as found, with no adapter or layout manager attached by this class.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvUsername;

  private DialogCommonShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvUsername) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The list is checked first, so when both children are absent the message names rvList.
      id = R.id.rvList;
      RecyclerView rvList = ViewFinder.find(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView tvUsername = ViewFinder.find(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast here, after both lookups. A root of another type throws
      // ClassCastException.
      return new DialogCommonShareBinding((ConstraintLayout) rootView, rvList, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.dialog_common_share, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, equivalent to passing null and false.
    return inflate(inflater, null, false);
  }
}
