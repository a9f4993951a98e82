/*
 * Gives callers direct field access to the root and four child views of one inflated dialog
 * layout: a cancel image, a confirm text, a title and a WheelView. Each inflate overload inflates
 * the layout, optionally adds it to a parent, and then calls bind. bind resolves each child by id
 * in a fixed order and throws at the first one that is missing.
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

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.R;
import com.ws.libs.wheelview.widget.WheelView;

public final class DialogCommonWheelBinding implements LayoutBinding {
  /**
   * Returned by getRoot and is the same view bind was given, cast to BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheelView;

  /**
   * Private, and bind is the only caller, so every instance comes from a successful bind with all
   * four children present.
   */
  private DialogCommonWheelBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null, because it is then added to by hand.
    View root = inflater.inflate(R.layout.dialog_common_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWheelBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported after the block.
    int id;
    // Lookups run in field order. A break keeps the id of the failed lookup in id, so if only
    // wheelView is absent the exception names wheelView.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewFinder.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewFinder.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewFinder.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException even when all four
      // children were found.
      return new DialogCommonWheelBinding((BLConstraintLayout) rootView, ivCancel, tvConfirm,
          tvTitle, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
