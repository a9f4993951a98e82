/*
 * Holds typed references to the views of the view_task_frame_info layout: a LinearLayout root, the
 * rvPreview RecyclerView and the tvPrompt ExpandableTextView2. inflate builds the layout and hands
 * its root to bind, which looks up both children by id. bind either returns the binding or throws,
 * naming the first view it could not find.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.common.widget.ExpandableTextView2;
import com.fenribex.ai.module.task.R;

public final class ViewTaskFrameInfoBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final ExpandableTextView2 tvPrompt;

  private ViewTaskFrameInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPreview,
      @NonNull ExpandableTextView2 tvPrompt) {
    this.rootView = rootView;
    this.rvPreview = rvPreview;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskFrameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskFrameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the layout's own root comes back rather than the
    // parent. When asked, it is attached just below.
    View root = inflater.inflate(R.layout.view_task_frame_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskFrameInfoBinding bind(@NonNull View rootView) {
    int id;
    // break leaves the labelled block as soon as a view is missing, and id still holds that view's
    // id for the error message.
    missingId: {
      id = R.id.rvPreview;
      RecyclerView rvPreview = ViewFinder.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      ExpandableTextView2 tvPrompt = ViewFinder.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new ViewTaskFrameInfoBinding((LinearLayout) rootView, rvPreview, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
