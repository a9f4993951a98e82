/*
 * Binds a layout that is inflated directly into a caller-supplied parent. The parent is kept as
 * the root, along with the loading image view found under it. inflate attaches first and binds
 * second, so the parent must be non-null and must contain iv_loading once inflation is done.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenribex.ai.module.common.R;

public final class CustomPullDownHeaderBinding implements LayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLoading;

  private CustomPullDownHeaderBinding(@NonNull View rootView, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPullDownHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewFinder.find(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      return new CustomPullDownHeaderBinding(rootView, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No detached overload exists: the layout is added to parent each time, and getRoot returns that
   * parent, not a new child view.
   */
  @NonNull
  public static CustomPullDownHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null argument at runtime, so this check fails fast,
    // before inflation, with just the parameter name as message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_pull_down_header, parent);
    // The parent is bound rather than a separate child, because two-argument inflate with a
    // non-null root attaches the layout into it. The lookup therefore searches the parent.
    return CustomPullDownHeaderBinding.bind(parent);
  }
}
