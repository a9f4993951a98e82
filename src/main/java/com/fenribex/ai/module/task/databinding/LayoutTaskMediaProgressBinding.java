/*
 * Builds a holder for a progress layout, exposing its ConstraintLayout root and five required
 * children: a ConstraintLayout, a FrameLayout, a WebpImageView, an AppCompatImageView and a
 * RainbowTextView. The inflate overloads inflate the layout and pass its root to bind. Bind looks
 * up each child by id in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first id it could not find. Fields are final and set once, so a
 * holder keeps pointing at the same views for its lifetime.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.widget.WebpImageView;
import com.fenribex.ai.module.task.R;
import com.ws.libs.common.widget.rainbow.RainbowTextView;

public final class LayoutTaskMediaProgressBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgressContent;

  @NonNull
  public final FrameLayout flProgressIcon;

  @NonNull
  public final WebpImageView ivProgress;

  @NonNull
  public final AppCompatImageView ivProgressStatic;

  @NonNull
  public final RainbowTextView tvProgressState;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so none of the child fields is
   * null.
   */
  private LayoutTaskMediaProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgressContent, @NonNull FrameLayout flProgressIcon,
      @NonNull WebpImageView ivProgress, @NonNull AppCompatImageView ivProgressStatic,
      @NonNull RainbowTextView tvProgressState) {
    this.rootView = rootView;
    this.clProgressContent = clProgressContent;
    this.flProgressIcon = flProgressIcon;
    this.ivProgress = ivProgress;
    this.ivProgressStatic = ivProgressStatic;
    this.tvProgressState = tvProgressState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskMediaProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskMediaProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent but not attached, so it gets parent-derived layout
    // params; attaching is a separate addView step that needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_task_media_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskMediaProgressBinding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be named in the exception.
    int id;
    // If, say, ivProgress and tvProgressState were both absent, the break happens at ivProgress
    // with id still holding its value, so only that view is named.
    missingId: {
      id = R.id.clProgressContent;
      ConstraintLayout clProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (clProgressContent == null) {
        break missingId;
      }

      id = R.id.flProgressIcon;
      FrameLayout flProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (flProgressIcon == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      WebpImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ivProgressStatic;
      AppCompatImageView ivProgressStatic = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressStatic == null) {
        break missingId;
      }

      id = R.id.tvProgressState;
      RainbowTextView tvProgressState = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutTaskMediaProgressBinding((ConstraintLayout) rootView, clProgressContent,
          flProgressIcon, ivProgress, ivProgressStatic, tvProgressState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
