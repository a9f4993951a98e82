/*
 * Binds the activity_publish_work layout, giving typed access to sixteen child views. inflate
 * creates the tree from R.layout.activity_publish_work and hands its root to bind; bind can also
 * be called on a tree inflated elsewhere. bind walks the ids one at a time in a fixed order and
 * stops at the first lookup that returns null. Only when all sixteen are found does it call the
 * private constructor, so every instance has all fields set.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.common.widget.CommonToolbarLayout;
import com.fenribex.ai.module.common.widget.GramophoneView;
import com.fenribex.ai.module.common.widget.input.CommonInput;
import com.fenribex.ai.module.task.R;
import com.fenribex.ai.module.task.widget.TaskFrameInfoView;

public final class ActivityPublishWorkBinding implements LayoutBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot. It is the same object
   * that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GramophoneView audio;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final CommonInput input;

  @NonNull
  public final AppCompatImageView ivFailed;

  @NonNull
  public final AnimatedWebpImageView ivLoading;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvWorks;

  @NonNull
  public final TaskFrameInfoView taskFrameInfoView;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final BLTextView tvBubble;

  @NonNull
  public final BLTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvPromptTitle;

  @NonNull
  public final AppCompatTextView tvWorksTitle;

  @NonNull
  public final View viewSpace;

  /**
   * Only bind calls this, and it does no checks of its own; it relies on bind having rejected
   * every null view first.
   */
  private ActivityPublishWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull GramophoneView audio, @NonNull TextView btnPublish,
      @NonNull ConstraintLayout clPreview, @NonNull CommonInput input,
      @NonNull AppCompatImageView ivFailed, @NonNull AnimatedWebpImageView ivLoading,
      @NonNull AppCompatImageView ivPhoto, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvWorks, @NonNull TaskFrameInfoView taskFrameInfoView,
      @NonNull CommonToolbarLayout toolbar, @NonNull BLTextView tvBubble,
      @NonNull BLTextView tvDuration, @NonNull AppCompatTextView tvPromptTitle,
      @NonNull AppCompatTextView tvWorksTitle, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.audio = audio;
    this.btnPublish = btnPublish;
    this.clPreview = clPreview;
    this.input = input;
    this.ivFailed = ivFailed;
    this.ivLoading = ivLoading;
    this.ivPhoto = ivPhoto;
    this.nsv = nsv;
    this.rvWorks = rvWorks;
    this.taskFrameInfoView = taskFrameInfoView;
    this.toolbar = toolbar;
    this.tvBubble = tvBubble;
    this.tvDuration = tvDuration;
    this.tvPromptTitle = tvPromptTitle;
    this.tvWorksTitle = tvWorksTitle;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, not a parent, even when inflate attached it to one.
    return rootView;
  }

  @NonNull
  public static ActivityPublishWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. Passing parent
    // still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.activity_publish_work, parent, false);
    // Attachment happens only after inflation. In this case parent must be non-null, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishWorkBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it still holds the id that was
    // not found.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. With both input
      // and toolbar absent, the break at input comes first, so the message names input and toolbar
      // is never searched.
      id = R.id.audio;
      GramophoneView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.clPreview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.input;
      CommonInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.ivFailed;
      AppCompatImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      AnimatedWebpImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvWorks;
      RecyclerView rvWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvWorks == null) {
        break missingId;
      }

      id = R.id.taskFrameInfoView;
      TaskFrameInfoView taskFrameInfoView = ViewBindings.findChildViewById(rootView, id);
      if (taskFrameInfoView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBubble;
      BLTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPromptTitle;
      AppCompatTextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      id = R.id.tvWorksTitle;
      AppCompatTextView tvWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorksTitle == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast requires the layout root
      // to be a ConstraintLayout.
      return new ActivityPublishWorkBinding((ConstraintLayout) rootView, audio, btnPublish,
          clPreview, input, ivFailed, ivLoading, ivPhoto, nsv, rvWorks, taskFrameInfoView, toolbar,
          tvBubble, tvDuration, tvPromptTitle, tvWorksTitle, viewSpace);
    }
    // getResourceName expands the int to its full name of the form package:id/entry. It throws
    // Resources.NotFoundException if the value is not a valid resource id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
