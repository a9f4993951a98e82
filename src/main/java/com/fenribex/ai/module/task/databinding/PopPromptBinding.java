/*
 * Binds the pop_prompt layout, whose root is itself a BubblePopupView, and its BLTextView tvCopy.
 * Inflation runs detached and attaches to the parent only on request, then bind takes over. Unlike
 * the child views, the bubble is taken from the root, not looked up by id, so only tvCopy can be
 * reported missing.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.BubblePopupView;
import com.fenribex.ai.module.task.R;

public final class PopPromptBinding implements LayoutBinding {
  @NonNull
  private final BubblePopupView rootView;

  /**
   * The same object as rootView, exposed as a public field under its own name.
   */
  @NonNull
  public final BubblePopupView bubbleRoot;

  @NonNull
  public final BLTextView tvCopy;

  private PopPromptBinding(@NonNull BubblePopupView rootView, @NonNull BubblePopupView bubbleRoot,
      @NonNull BLTextView tvCopy) {
    this.rootView = rootView;
    this.bubbleRoot = bubbleRoot;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public BubblePopupView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the bubble root itself, which bind casts.
    View root = inflater.inflate(R.layout.pop_prompt, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPromptBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The root is cast rather than searched, so it carries no id to report; a root of another
      // type throws ClassCastException here, before any lookup.
      BubblePopupView bubbleRoot = (BubblePopupView) rootView;

      id = R.id.tvCopy;
      BLTextView tvCopy = ViewFinder.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // rootView and bubbleRoot are passed as the same object.
      return new PopPromptBinding((BubblePopupView) rootView, bubbleRoot, tvCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
