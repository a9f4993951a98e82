/*
 * Binds the pop_assets_top_more layout to its BLLinearLayout root and its one text view, tvDelete.
 * Inflation never attaches inside LayoutInflater; the three-argument inflate adds the root to the
 * parent itself when asked and then calls bind. bind returns an instance only when tvDelete is
 * found, and otherwise throws a NullPointerException with that view's resource name.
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

public final class PopAssetsTopMoreBinding implements LayoutBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDelete;

  private PopAssetsTopMoreBinding(@NonNull BLLinearLayout rootView,
      @NonNull AppCompatTextView tvDelete) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAssetsTopMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAssetsTopMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the root of this layout, not the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.pop_assets_top_more, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAssetsTopMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewFinder.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout, or this cast throws ClassCastException.
      return new PopAssetsTopMoreBinding((BLLinearLayout) rootView, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
