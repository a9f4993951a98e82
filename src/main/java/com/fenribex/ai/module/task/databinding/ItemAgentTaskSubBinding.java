/*
 * Gives typed access to the item_agent_task_sub layout, whose root is itself an AdaptSizeLayout
 * exposed both by getRoot and as the adaptSizeLayout field. The inflate overloads create the tree
 * and call bind, which casts the root and then looks up nine children in a fixed order, from
 * adlLoading to tvTips. The binding is built only after all nine are found; the first one absent
 * aborts binding with a NullPointerException naming its id. The fields are final, so each binding
 * stays tied to the one view tree it was made from.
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

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.widget.WebpImageView;
import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.AdaptSizeLayout;
import com.fenribex.ai.module.task.widget.AdaptSizeLinearLayout;
import com.fenribex.ai.module.task.widget.RatioImageView;
import com.ws.libs.common.widget.rainbow.RainbowTextView;

public final class ItemAgentTaskSubBinding implements LayoutBinding {
  @NonNull
  private final AdaptSizeLayout rootView;

  @NonNull
  public final AdaptSizeLayout adaptSizeLayout;

  @NonNull
  public final AdaptSizeLinearLayout adlLoading;

  @NonNull
  public final BLView adlLoadingMask;

  @NonNull
  public final FrameLayout flProgressContainer;

  @NonNull
  public final RatioImageView ivCover;

  @NonNull
  public final AppCompatImageView ivPlayVideo;

  @NonNull
  public final WebpImageView ivProgress;

  @NonNull
  public final AppCompatImageView ivProgressStatic;

  @NonNull
  public final BLTextView tvDuration;

  @NonNull
  public final RainbowTextView tvTips;

  private ItemAgentTaskSubBinding(@NonNull AdaptSizeLayout rootView,
      @NonNull AdaptSizeLayout adaptSizeLayout, @NonNull AdaptSizeLinearLayout adlLoading,
      @NonNull BLView adlLoadingMask, @NonNull FrameLayout flProgressContainer,
      @NonNull RatioImageView ivCover, @NonNull AppCompatImageView ivPlayVideo,
      @NonNull WebpImageView ivProgress, @NonNull AppCompatImageView ivProgressStatic,
      @NonNull BLTextView tvDuration, @NonNull RainbowTextView tvTips) {
    this.rootView = rootView;
    this.adaptSizeLayout = adaptSizeLayout;
    this.adlLoading = adlLoading;
    this.adlLoadingMask = adlLoadingMask;
    this.flProgressContainer = flProgressContainer;
    this.ivCover = ivCover;
    this.ivPlayVideo = ivPlayVideo;
    this.ivProgress = ivProgress;
    this.ivProgressStatic = ivProgressStatic;
    this.tvDuration = tvDuration;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public AdaptSizeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentTaskSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentTaskSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the item's own AdaptSizeLayout root, which
    // bind has to cast; the manual addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.item_agent_task_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentTaskSubBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken as the adaptSizeLayout field without a lookup, so it can never be
      // reported missing; if the layout's top element is not an AdaptSizeLayout, this cast throws
      // ClassCastException before any child is checked.
      AdaptSizeLayout adaptSizeLayout = (AdaptSizeLayout) rootView;

      id = R.id.adlLoading;
      AdaptSizeLinearLayout adlLoading = ViewBindings.findChildViewById(rootView, id);
      if (adlLoading == null) {
        break missingId;
      }

      id = R.id.adlLoadingMask;
      BLView adlLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (adlLoadingMask == null) {
        break missingId;
      }

      id = R.id.flProgressContainer;
      FrameLayout flProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (flProgressContainer == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RatioImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlayVideo;
      AppCompatImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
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

      // This id is tv_duration, unlike the field name tvDuration, so a missing view here is
      // reported under that resource name.
      id = R.id.tv_duration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTips;
      RainbowTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView and adaptSizeLayout are the same object, so anything set through either field
      // acts on one view.
      return new ItemAgentTaskSubBinding((AdaptSizeLayout) rootView, adaptSizeLayout, adlLoading,
          adlLoadingMask, flProgressContainer, ivCover, ivPlayVideo, ivProgress,
          ivProgressStatic, tvDuration, tvTips);
    }
    // Reached only by a break, with id set by the failed lookup; for example, if ivCover is
    // absent, adlLoading through flProgressContainer were found and the message names ivCover's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
