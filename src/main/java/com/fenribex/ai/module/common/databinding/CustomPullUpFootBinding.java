/*
 * Inflates the footer layout into a given parent and binds that parent, keeping the progress bar
 * with id iv_refresh_loading. The parent serves as the root returned by getRoot. Because binding
 * follows inflation, the progress bar only has to be present once the layout is merged in.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.fenribex.ai.module.common.R;

public final class CustomPullUpFootBinding implements LayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar ivRefreshLoading;

  private CustomPullUpFootBinding(@NonNull View rootView,
      @NonNull ProgressBar ivRefreshLoading) {
    this.rootView = rootView;
    this.ivRefreshLoading = ivRefreshLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPullUpFootBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // This is the only required child, so a failed bind can only name iv_refresh_loading.
      id = R.id.iv_refresh_loading;
      ProgressBar ivRefreshLoading = ViewFinder.find(rootView, id);
      if (ivRefreshLoading == null) {
        break missingId;
      }

      return new CustomPullUpFootBinding(rootView, ivRefreshLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomPullUpFootBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null check before inflating, so a null parent throws NullPointerException with message
    // parent and never reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation attaches into parent here; there is no attachToParent flag to turn this off.
    inflater.inflate(R.layout.custom_pull_up_foot, parent);
    return CustomPullUpFootBinding.bind(parent);
  }
}
