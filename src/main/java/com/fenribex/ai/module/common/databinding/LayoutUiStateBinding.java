/*
 * Binds the layout_ui_state layout, which is inflated into a caller's parent; that parent then
 * acts as the root. By their ids, the nine views split into an empty-state group, a network-error
 * group with a retry view, and an AnimatedWebpImageView. inflate attaches the layout's views to
 * parent and calls bind on parent. bind resolves all nine children in a fixed order and throws
 * with the first id it cannot find, so an instance exists only when every field is set.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.R;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;

public final class LayoutUiStateBinding implements LayoutBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, not a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLTextView btnEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNetworkError;

  @NonNull
  public final AnimatedWebpImageView lvLoading;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final BLTextView tvRetry;

  private LayoutUiStateBinding(@NonNull View rootView, @NonNull BLTextView btnEmpty,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivNetworkError,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llNetworkError,
      @NonNull AnimatedWebpImageView lvLoading, @NonNull TextView tvEmpty,
      @NonNull TextView tvNetworkError, @NonNull BLTextView tvRetry) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.ivEmpty = ivEmpty;
    this.ivNetworkError = ivNetworkError;
    this.llEmpty = llEmpty;
    this.llNetworkError = llNetworkError;
    this.lvLoading = lvLoading;
    this.tvEmpty = tvEmpty;
    this.tvNetworkError = tvNetworkError;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout's views are added into it, and it then becomes the
   * root that bind searches.
   */
  @NonNull
  public static LayoutUiStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_ui_state, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUiStateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      // For example, if ll_empty and tv_retry are both absent, the three lookups before ll_empty
      // succeed and the block breaks at ll_empty. That is the id reported, and tv_retry is never
      // checked.
      id = R.id.btn_empty;
      BLTextView btnEmpty = ViewFinder.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewFinder.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = ViewFinder.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewFinder.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_network_error;
      LinearLayout llNetworkError = ViewFinder.findChildViewById(rootView, id);
      if (llNetworkError == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      AnimatedWebpImageView lvLoading = ViewFinder.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewFinder.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewFinder.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      BLTextView tvRetry = ViewFinder.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. rootView is passed without a cast because
      // the field is a plain View.
      return new LayoutUiStateBinding(rootView, btnEmpty, ivEmpty, ivNetworkError, llEmpty,
          llNetworkError, lvLoading, tvEmpty, tvNetworkError, tvRetry);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
