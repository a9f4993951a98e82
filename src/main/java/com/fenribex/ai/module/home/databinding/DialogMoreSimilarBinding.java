/*
 * Binds the dialog_more_similar layout to typed fields, so callers reach its close icon, list and
 * username text without their own lookups. Both inflate overloads end in bind, which checks the
 * three required children in order. bind then either builds the binding or throws with the first
 * missing id. The ObservableHeightConstrainLayout root is exposed twice, through getRoot and as
 * containerMore.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.inspiration.widget.ObservableHeightConstrainLayout;

public final class DialogMoreSimilarBinding implements LayoutBinding {
  @NonNull
  private final ObservableHeightConstrainLayout rootView;

  /**
   * Same object as the private root view, because bind fills both from the one cast root.
   */
  @NonNull
  public final ObservableHeightConstrainLayout containerMore;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvUsername;

  private DialogMoreSimilarBinding(@NonNull ObservableHeightConstrainLayout rootView,
      @NonNull ObservableHeightConstrainLayout containerMore, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvUsername) {
    this.rootView = rootView;
    this.containerMore = containerMore;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ObservableHeightConstrainLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root and
    // not the parent. The parent still supplies layout params. If attachToParent is true, parent
    // must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.dialog_more_similar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreSimilarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // child is checked.
      ObservableHeightConstrainLayout containerMore = (ObservableHeightConstrainLayout) rootView;

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewFinder.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView tvUsername = ViewFinder.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new DialogMoreSimilarBinding((ObservableHeightConstrainLayout) rootView,
          containerMore, ivClose, rvList, tvUsername);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
