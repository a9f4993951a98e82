/*
 * Holds typed references to the child views of the robot-side conversation item layout, whose root
 * is a BLConstraintLayout. Callers get an instance from inflate, which inflates
 * R.layout.item_ai_script_conversation_robot and passes the new view to bind, or by calling bind
 * directly on a view already inflated from that layout. bind resolves all eighteen children up
 * front and throws a NullPointerException naming the first missing one, so every public field is
 * set once and is never null afterward.
 */
package com.fenribex.ai.module.creative.guide.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.creative.guide.R;
import com.fenribex.ai.module.creative.guide.widget.LoadingTextView;

/**
 * Implements LayoutBinding so generic code can reach the root through getRoot; the constructor is
 * private, so bind is the only way instances are made.
 */
public final class ItemAiScriptConversationRobotBinding implements LayoutBinding {
  /**
   * Private and exposed only through getRoot; typed as BLConstraintLayout because bind casts the
   * bound view to that type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final BLConstraintLayout clCopy;

  @NonNull
  public final BLConstraintLayout clRetry;

  @NonNull
  public final BLConstraintLayout clUseImgTxt;

  @NonNull
  public final BLConstraintLayout clUsePrompt;

  @NonNull
  public final BLView divider;

  @NonNull
  public final ImageView ivDeepThinkArrow;

  @NonNull
  public final ImageView ivRetryLabel;

  @NonNull
  public final BLConstraintLayout messageLayout;

  @NonNull
  public final View spaceView;

  @NonNull
  public final BLTextView tvApply;

  @NonNull
  public final BLTextView tvCopy;

  @NonNull
  public final TextView tvDeepThink;

  @NonNull
  public final LoadingTextView tvDeepThinkMessage;

  @NonNull
  public final LoadingTextView tvMessage;

  @NonNull
  public final BLTextView tvRetry;

  @NonNull
  public final TextView tvRetryFailed;

  @NonNull
  public final BLTextView tvUseImgTxt;

  /**
   * Only stores the references; bind has already checked each one for null, so no check is
   * repeated here.
   */
  private ItemAiScriptConversationRobotBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull BLConstraintLayout clCopy,
      @NonNull BLConstraintLayout clRetry, @NonNull BLConstraintLayout clUseImgTxt,
      @NonNull BLConstraintLayout clUsePrompt, @NonNull BLView divider,
      @NonNull ImageView ivDeepThinkArrow, @NonNull ImageView ivRetryLabel,
      @NonNull BLConstraintLayout messageLayout, @NonNull View spaceView,
      @NonNull BLTextView tvApply, @NonNull BLTextView tvCopy, @NonNull TextView tvDeepThink,
      @NonNull LoadingTextView tvDeepThinkMessage, @NonNull LoadingTextView tvMessage,
      @NonNull BLTextView tvRetry, @NonNull TextView tvRetryFailed, @NonNull BLTextView tvUseImgTxt) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clCopy = clCopy;
    this.clRetry = clRetry;
    this.clUseImgTxt = clUseImgTxt;
    this.clUsePrompt = clUsePrompt;
    this.divider = divider;
    this.ivDeepThinkArrow = ivDeepThinkArrow;
    this.ivRetryLabel = ivRetryLabel;
    this.messageLayout = messageLayout;
    this.spaceView = spaceView;
    this.tvApply = tvApply;
    this.tvCopy = tvCopy;
    this.tvDeepThink = tvDeepThink;
    this.tvDeepThinkMessage = tvDeepThinkMessage;
    this.tvMessage = tvMessage;
    this.tvRetry = tvRetry;
    this.tvRetryFailed = tvRetryFailed;
    this.tvUseImgTxt = tvUseImgTxt;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into layout params
   * and the caller must attach the view itself.
   */
  @NonNull
  public static ItemAiScriptConversationRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when asked to attach, so a non-null parent only supplies
   * layout params; the view is then added with addView before binding. attachToParent true needs a
   * non-null parent, otherwise parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ItemAiScriptConversationRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_script_conversation_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eighteen children in declaration order, storing each resource ID in id before its
   * lookup so that a break out of missingId leaves id holding the first view that was not found.
   * Example: if clCopy is absent, clContent is found, id becomes R.id.clCopy, the break skips the
   * return, and the message names that ID.
   */
  @NonNull
  public static ItemAiScriptConversationRobotBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewLookup.findChild(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clCopy;
      BLConstraintLayout clCopy = ViewLookup.findChild(rootView, id);
      if (clCopy == null) {
        break missingId;
      }

      id = R.id.clRetry;
      BLConstraintLayout clRetry = ViewLookup.findChild(rootView, id);
      if (clRetry == null) {
        break missingId;
      }

      id = R.id.clUseImgTxt;
      BLConstraintLayout clUseImgTxt = ViewLookup.findChild(rootView, id);
      if (clUseImgTxt == null) {
        break missingId;
      }

      id = R.id.clUsePrompt;
      BLConstraintLayout clUsePrompt = ViewLookup.findChild(rootView, id);
      if (clUsePrompt == null) {
        break missingId;
      }

      id = R.id.divider;
      BLView divider = ViewLookup.findChild(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivDeepThinkArrow;
      ImageView ivDeepThinkArrow = ViewLookup.findChild(rootView, id);
      if (ivDeepThinkArrow == null) {
        break missingId;
      }

      id = R.id.ivRetryLabel;
      ImageView ivRetryLabel = ViewLookup.findChild(rootView, id);
      if (ivRetryLabel == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      BLConstraintLayout messageLayout = ViewLookup.findChild(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewLookup.findChild(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvApply;
      BLTextView tvApply = ViewLookup.findChild(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      BLTextView tvCopy = ViewLookup.findChild(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDeepThink;
      TextView tvDeepThink = ViewLookup.findChild(rootView, id);
      if (tvDeepThink == null) {
        break missingId;
      }

      id = R.id.tvDeepThinkMessage;
      LoadingTextView tvDeepThinkMessage = ViewLookup.findChild(rootView, id);
      if (tvDeepThinkMessage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      LoadingTextView tvMessage = ViewLookup.findChild(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      BLTextView tvRetry = ViewLookup.findChild(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvRetryFailed;
      TextView tvRetryFailed = ViewLookup.findChild(rootView, id);
      if (tvRetryFailed == null) {
        break missingId;
      }

      id = R.id.tvUseImgTxt;
      BLTextView tvUseImgTxt = ViewLookup.findChild(rootView, id);
      if (tvUseImgTxt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a BLConstraintLayout.
      return new ItemAiScriptConversationRobotBinding((BLConstraintLayout) rootView, clContent,
          clCopy, clRetry, clUseImgTxt, clUsePrompt, divider, ivDeepThinkArrow, ivRetryLabel,
          messageLayout, spaceView, tvApply, tvCopy, tvDeepThink, tvDeepThinkMessage, tvMessage,
          tvRetry, tvRetryFailed, tvUseImgTxt);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
