/*
 * Holds final references to the input layout's children: a divider view, two edit texts, an image
 * view and two text labels, plus the root itself. Callers get an instance from inflate, which
 * builds the view tree and passes its root to bind. They can also call bind on a view that already
 * exists. bind looks up the children in a fixed order and creates the object only when every
 * lookup returns a view. Otherwise it throws before any field is set.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.R;

public final class CommonInputBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout commonInputContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText etPrompt;

  @NonNull
  public final EditText etTop;

  @NonNull
  public final ImageView ivClearBtn;

  @NonNull
  public final TextView tvPromptCount;

  @NonNull
  public final TextView tvTopCount;

  private CommonInputBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout commonInputContainer,
      @NonNull View divider, @NonNull AppCompatEditText etPrompt, @NonNull EditText etTop,
      @NonNull ImageView ivClearBtn, @NonNull TextView tvPromptCount,
      @NonNull TextView tvTopCount) {
    this.rootView = rootView;
    this.commonInputContainer = commonInputContainer;
    this.divider = divider;
    this.etPrompt = etPrompt;
    this.etTop = etTop;
    this.ivClearBtn = ivClearBtn;
    this.tvPromptCount = tvPromptCount;
    this.tvTopCount = tvTopCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root is reused as the container. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any child lookup runs.
      ConstraintLayout commonInputContainer = (ConstraintLayout) rootView;

      // id is set before each lookup, so a null result leaves the id of the first absent view for
      // the message. Views after it are not checked.
      id = R.id.divider;
      View divider = ViewFinder.find(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etPrompt;
      AppCompatEditText etPrompt = ViewFinder.find(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.etTop;
      EditText etTop = ViewFinder.find(rootView, id);
      if (etTop == null) {
        break missingId;
      }

      id = R.id.ivClearBtn;
      ImageView ivClearBtn = ViewFinder.find(rootView, id);
      if (ivClearBtn == null) {
        break missingId;
      }

      id = R.id.tvPromptCount;
      TextView tvPromptCount = ViewFinder.find(rootView, id);
      if (tvPromptCount == null) {
        break missingId;
      }

      id = R.id.tvTopCount;
      TextView tvTopCount = ViewFinder.find(rootView, id);
      if (tvTopCount == null) {
        break missingId;
      }

      return new CommonInputBinding((ConstraintLayout) rootView, commonInputContainer, divider,
          etPrompt, etTop, ivClearBtn, tvPromptCount, tvTopCount);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, an absent
    // etTop gives a message ending in id/etTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives the inflated root layout params from that container. Passing false
    // defers attaching, so the root is added at most once, below.
    View root = inflater.inflate(R.layout.common_input, parent, false);
    if (attachToParent) {
      // parent is marked nullable, so attachToParent true with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }
}
