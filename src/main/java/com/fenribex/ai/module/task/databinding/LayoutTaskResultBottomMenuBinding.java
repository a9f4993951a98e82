/*
 * Binds a bottom menu layout to a holder with its ConstraintLayout root and six required children:
 * a CheckedTextView, three BLImageViews, a BLTextView and an AppCompatTextView. Both inflate
 * overloads end in bind, which resolves the children by id in declaration order and constructs the
 * holder only if every lookup returns a view. If one is missing, bind stops at it and throws a
 * NullPointerException carrying that view's resource name. A mismatch between the layout and this
 * holder therefore shows up when binding rather than when a field is first used.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class LayoutTaskResultBottomMenuBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView btnDownload;

  @NonNull
  public final BLImageView ivMore;

  @NonNull
  public final BLImageView ivPublish;

  @NonNull
  public final BLImageView ivShare;

  @NonNull
  public final BLTextView tvBubble;

  @NonNull
  public final AppCompatTextView tvPolicyTips;

  /**
   * Only bind invokes this, passing views in the order the fields are declared; the three
   * BLImageView parameters share a type, so nothing but position keeps them apart.
   */
  private LayoutTaskResultBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView btnDownload, @NonNull BLImageView ivMore,
      @NonNull BLImageView ivPublish, @NonNull BLImageView ivShare, @NonNull BLTextView tvBubble,
      @NonNull AppCompatTextView tvPolicyTips) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivMore = ivMore;
    this.ivPublish = ivPublish;
    this.ivShare = ivShare;
    this.tvBubble = tvBubble;
    this.tvPolicyTips = tvPolicyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskResultBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskResultBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creating the root with parent but with attach set to false gives it layout params from
    // parent; attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.layout_task_result_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskResultBottomMenuBinding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be named in the exception.
    int id;
    // For example, if btnDownload and ivMore are found but ivPublish is not, the block exits with
    // id equal to R.id.ivPublish, and ivShare, tvBubble and tvPolicyTips are never looked up.
    missingId: {
      id = R.id.btnDownload;
      CheckedTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ivMore;
      BLImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPublish;
      BLImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ivShare;
      BLImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvBubble;
      BLTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tvPolicyTips;
      AppCompatTextView tvPolicyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTips == null) {
        break missingId;
      }

      return new LayoutTaskResultBottomMenuBinding((ConstraintLayout) rootView, btnDownload, ivMore,
          ivPublish, ivShare, tvBubble, tvPolicyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
