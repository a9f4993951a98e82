/*
 * Binds the pop_assets_bottom_more layout, whose root must be a BLLinearLayout, and exposes its
 * single text view as a final field. Either inflate overload builds the views detached, adds them
 * to the parent only on request, and hands the root to bind. bind fails with a
 * NullPointerException that names the view's resource when tvReferImgGenera cannot be found.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.task.R;

public final class PopAssetsBottomMoreBinding implements LayoutBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvReferImgGenera;

  private PopAssetsBottomMoreBinding(@NonNull BLLinearLayout rootView,
      @NonNull AppCompatTextView tvReferImgGenera) {
    this.rootView = rootView;
    this.tvReferImgGenera = tvReferImgGenera;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAssetsBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attaching and no parent-supplied layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAssetsBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself; the optional add below does
    // the attaching instead.
    View root = inflater.inflate(R.layout.pop_assets_bottom_more, parent, false);
    // A true flag with a null parent fails on this call, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAssetsBottomMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.tvReferImgGenera;
      AppCompatTextView tvReferImgGenera = ViewFinder.findChildViewById(rootView, id);
      if (tvReferImgGenera == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; a root of another type throws ClassCastException
      // at this cast.
      return new PopAssetsBottomMoreBinding((BLLinearLayout) rootView, tvReferImgGenera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
