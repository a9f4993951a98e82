/*
 * Binds the first questionnaire screen layout. inflate creates the layout without attaching it,
 * then bind finds the list, the title and the two action text views by id. It returns an object
 * exposing them together with the root ConstraintLayout. A missing view stops bind with an
 * exception naming its id, so every field of a returned instance is non-null.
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

public final class ActivityQuestionnaireFirstBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQuestionnaire;

  @NonNull
  public final TextView tvNext;

  /**
   * tvSkip is a BLTextView while the title and next views are plain TextViews; bind assigns the
   * lookup result to that declared type.
   */
  @NonNull
  public final BLTextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private ActivityQuestionnaireFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvQuestionnaire, @NonNull TextView tvNext, @NonNull BLTextView tvSkip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvQuestionnaire = rvQuestionnaire;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionnaireFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionnaireFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout itself stays the returned root; a given
    // parent still supplies layout params and is added to afterwards only on request.
    View root = inflater.inflate(R.layout.activity_questionnaire_first, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionnaireFirstBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a null result breaks out with id still naming that view.
    // Lookups run rvQuestionnaire, tvNext, tvSkip, tvTitle, so with tvNext and tvTitle both absent
    // the message names tvNext.
    missingId: {
      id = R.id.rvQuestionnaire;
      RecyclerView rvQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionnaire == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      BLTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityQuestionnaireFirstBinding((ConstraintLayout) rootView, rvQuestionnaire,
          tvNext, tvSkip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
