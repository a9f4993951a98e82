/*
 * Binds the layout_net_err_comm layout: a LinearLayoutCompat root with an ImageView and two
 * TextViews. The inflate overloads create the tree and call bind, which resolves the three
 * children in a fixed order. It constructs the instance only if all three are present; otherwise
 * it throws with the first absent id.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenribex.ai.module.common.R;

public final class LayoutNetErrCommBinding implements LayoutBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRefresh;

  private LayoutNetErrCommBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivError,
      @NonNull TextView tvDesc, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.tvDesc = tvDesc;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetErrCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetErrCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_net_err_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetErrCommBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      id = R.id.ivError;
      ImageView ivError = ViewFinder.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // The ids mix naming styles, tv_desc here beside ivError and tvRefresh. Each must match the
      // layout exactly or bind throws.
      id = R.id.tv_desc;
      TextView tvDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewFinder.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root type
      // would be.
      return new LayoutNetErrCommBinding((LinearLayoutCompat) rootView, ivError, tvDesc,
          tvRefresh);
    }
    // For example, if tv_desc is absent, the block breaks with id equal to R.id.tv_desc after
    // ivError was found. The message names tv_desc even if tvRefresh is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
