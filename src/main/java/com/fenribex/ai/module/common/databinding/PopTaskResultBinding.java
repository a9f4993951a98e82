/*
 * Wraps the inflated pop_task_result layout, holding its FrameLayout root and six child views as
 * typed final fields. Either inflate overload loads the layout, attaches it to a parent only if
 * asked, and passes the root to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when all six are found. Otherwise it throws, naming the first id that was
 * missing. Callers then reach the views through the public fields and the layout root through
 * getRoot.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.R;

public final class PopTaskResultBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverAudioDf;

  @NonNull
  public final AppCompatImageView ivCoverDf;

  @NonNull
  public final BLView ivCoverDfBk;

  @NonNull
  public final BLTextView tvBtn;

  @NonNull
  public final AppCompatTextView tvTips;

  private PopTaskResultBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivCoverAudioDf, @NonNull AppCompatImageView ivCoverDf,
      @NonNull BLView ivCoverDfBk, @NonNull BLTextView tvBtn, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverAudioDf = ivCoverAudioDf;
    this.ivCoverDf = ivCoverDf;
    this.ivCoverDfBk = ivCoverDfBk;
    this.tvBtn = tvBtn;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTaskResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached root that the caller must add to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps root as the layout's own root view rather than
    // the parent, so bind receives the view it casts.
    View root = inflater.inflate(R.layout.pop_task_result, parent, false);
    // When true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTaskResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path; id is assigned
    // before each lookup, so afterwards it holds the id that was not found.
    missingId: {
      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverAudioDf;
      AppCompatImageView ivCoverAudioDf = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverAudioDf == null) {
        break missingId;
      }

      id = R.id.ivCoverDf;
      AppCompatImageView ivCoverDf = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverDf == null) {
        break missingId;
      }

      id = R.id.ivCoverDfBk;
      BLView ivCoverDfBk = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverDfBk == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      BLTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // raises ClassCastException.
      return new PopTaskResultBinding((FrameLayout) rootView, ivCover, ivCoverAudioDf, ivCoverDf,
          ivCoverDfBk, tvBtn, tvTips);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
