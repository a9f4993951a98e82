/*
 * Binds the popup_downloadtip layout's ConstraintLayout root to an arrow image, a BLLinearLayout
 * container and a text view. Inflation always happens detached, with an optional add to the parent
 * afterwards, and then bind resolves the children. bind checks ivArrow, llCtrlLayout and tvRename
 * in that order. The first missing one is named in the NullPointerException, so the other views
 * are built into the instance only when all three lookups succeed.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.task.R;

public final class PopupDownloadtipBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final BLLinearLayout llCtrlLayout;

  @NonNull
  public final AppCompatTextView tvRename;

  private PopupDownloadtipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull BLLinearLayout llCtrlLayout,
      @NonNull AppCompatTextView tvRename) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llCtrlLayout = llCtrlLayout;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDownloadtipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDownloadtipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflated root, not the parent, the value that bind receives.
    View root = inflater.inflate(R.layout.popup_downloadtip, parent, false);
    // Attaching with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDownloadtipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewFinder.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The container is looked up as a typed child like the leaf views, so it must carry this id
      // in the layout.
      id = R.id.llCtrlLayout;
      BLLinearLayout llCtrlLayout = ViewFinder.findChildViewById(rootView, id);
      if (llCtrlLayout == null) {
        break missingId;
      }

      id = R.id.tvRename;
      AppCompatTextView tvRename = ViewFinder.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // Reached only after all three lookups pass; the cast needs a ConstraintLayout root.
      return new PopupDownloadtipBinding((ConstraintLayout) rootView, ivArrow, llCtrlLayout,
          tvRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
