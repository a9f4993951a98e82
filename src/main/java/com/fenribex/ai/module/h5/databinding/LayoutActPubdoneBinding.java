/*
 * Binds the layout_act_pubdone layout. inflate loads it, and bind resolves the close button, cover
 * image and two tip texts by id in that order. bind constructs the binding only when all four
 * exist; otherwise it throws a NullPointerException that names the first missing id.
 */
package com.fenribex.ai.module.h5.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.h5.R;

@SuppressWarnings("unchecked")
public final class LayoutActPubdoneBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvTips1;

  @NonNull
  public final AppCompatTextView tvTips2;

  /**
   * Only bind calls this, after checking every view, so no field is ever null.
   */
  private LayoutActPubdoneBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatTextView tvTips1, @NonNull AppCompatTextView tvTips2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActPubdoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActPubdoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind. The root is added to
    // the parent afterwards only on request, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_act_pubdone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActPubdoneBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup falls through to the break with id left on that view. For example, if only
    // tvTips2 is absent, the first three checks pass and the message names tvTips2.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose != null) {
        id = R.id.ivCover;
        AppCompatImageView ivCover = ViewFinder.findChildViewById(rootView, id);
        if (ivCover != null) {
          id = R.id.tvTips1;
          AppCompatTextView tvTips1 = ViewFinder.findChildViewById(rootView, id);
          if (tvTips1 != null) {
            id = R.id.tvTips2;
            AppCompatTextView tvTips2 = ViewFinder.findChildViewById(rootView, id);
            if (tvTips2 != null) {
              // The layout root must be a FrameLayout, or this cast throws.
              return new LayoutActPubdoneBinding((FrameLayout) rootView, ivClose, ivCover, tvTips1,
                  tvTips2);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
