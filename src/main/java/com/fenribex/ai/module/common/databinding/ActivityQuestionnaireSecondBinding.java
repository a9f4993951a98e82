/*
 * Binds the second questionnaire screen. inflate builds the layout detached and hands the root to
 * bind, which resolves the list, title, submit, skip and last-step views by id and wraps them with
 * the root ConstraintLayout. The first view not found aborts bind with a NullPointerException
 * naming that id, so a returned object has all five views set. Unlike the first screen's binding,
 * this layout has a tvLastStep and a tvSubmit view, and no tvNext.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.R;

public final class ActivityQuestionnaireSecondBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQuestionnaire;

  /**
   * tvLastStep and tvSkip are both BLTextView, while tvSubmit and tvTitle are plain TextView; the
   * layout must declare matching classes for these ids.
   */
  @NonNull
  public final BLTextView tvLastStep;

  @NonNull
  public final BLTextView tvSkip;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private ActivityQuestionnaireSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvQuestionnaire, @NonNull BLTextView tvLastStep,
      @NonNull BLTextView tvSkip, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvQuestionnaire = rvQuestionnaire;
    this.tvLastStep = tvLastStep;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionnaireSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionnaireSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflated layout, not the parent, is returned as
    // root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_questionnaire_second, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionnaireSecondBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id naming the view just searched. The order is rvQuestionnaire,
    // tvLastStep, tvSkip, tvSubmit, tvTitle; if only tvSubmit is absent, the first three lookups
    // succeed and the message names tvSubmit.
    missingId: {
      id = R.id.rvQuestionnaire;
      RecyclerView rvQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionnaire == null) {
        break missingId;
      }

      id = R.id.tvLastStep;
      BLTextView tvLastStep = ViewBindings.findChildViewById(rootView, id);
      if (tvLastStep == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      BLTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's root to be that class.
      return new ActivityQuestionnaireSecondBinding((ConstraintLayout) rootView, rvQuestionnaire,
          tvLastStep, tvSkip, tvSubmit, tvTitle);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
