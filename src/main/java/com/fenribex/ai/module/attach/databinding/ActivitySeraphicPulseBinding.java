/*
 * Connects a layout tree rooted at a NestedScrollView to sixteen typed, non-null view references
 * found by id. The inflate methods build the tree and always hand it to bind, and callers that
 * already hold a tree can call bind directly. bind checks each id in a fixed order and throws at
 * the first one it cannot find, naming that id. Only when every id is found does it call the
 * private constructor. All fields are final and set once, so an instance stays tied to the tree it
 * was built from.
 */
package com.fenribex.ai.module.attach.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.fenribex.ai.module.attach.R;

public final class ActivitySeraphicPulseBinding implements LayoutBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field points at a descendant of rootView and never changes, so a freshly inflated
   * layout needs a new binding.
   */
  @NonNull
  public final LinearLayout redundantChartContainer;

  @NonNull
  public final View redundantColorStrip;

  @NonNull
  public final TextView redundantHighlightBody;

  @NonNull
  public final TextView redundantHighlightHeader;

  @NonNull
  public final LinearLayout redundantInsightContainer;

  @NonNull
  public final TextView redundantLogView;

  @NonNull
  public final LinearLayout redundantMatrixContainer;

  @NonNull
  public final LinearLayout redundantMetricsContainer;

  @NonNull
  public final ProgressBar redundantSignalView;

  @NonNull
  public final TextView redundantSubtitle;

  @NonNull
  public final TextView redundantSummary;

  @NonNull
  public final LinearLayout redundantTagContainer;

  @NonNull
  public final LinearLayout redundantTimelineContainer;

  @NonNull
  public final TextView redundantTitle;

  @NonNull
  public final LinearLayout redundantToggleContainer;

  @NonNull
  public final TextView redundantWaveView;

  /**
   * Private, so every instance passes through the checks in bind. Several parameters share a type,
   * so swapping two of them in the call below would compile but mix up the views.
   */
  private ActivitySeraphicPulseBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout redundantChartContainer, @NonNull View redundantColorStrip,
      @NonNull TextView redundantHighlightBody, @NonNull TextView redundantHighlightHeader,
      @NonNull LinearLayout redundantInsightContainer, @NonNull TextView redundantLogView,
      @NonNull LinearLayout redundantMatrixContainer,
      @NonNull LinearLayout redundantMetricsContainer, @NonNull ProgressBar redundantSignalView,
      @NonNull TextView redundantSubtitle, @NonNull TextView redundantSummary,
      @NonNull LinearLayout redundantTagContainer,
      @NonNull LinearLayout redundantTimelineContainer, @NonNull TextView redundantTitle,
      @NonNull LinearLayout redundantToggleContainer, @NonNull TextView redundantWaveView) {
    this.rootView = rootView;
    this.redundantChartContainer = redundantChartContainer;
    this.redundantColorStrip = redundantColorStrip;
    this.redundantHighlightBody = redundantHighlightBody;
    this.redundantHighlightHeader = redundantHighlightHeader;
    this.redundantInsightContainer = redundantInsightContainer;
    this.redundantLogView = redundantLogView;
    this.redundantMatrixContainer = redundantMatrixContainer;
    this.redundantMetricsContainer = redundantMetricsContainer;
    this.redundantSignalView = redundantSignalView;
    this.redundantSubtitle = redundantSubtitle;
    this.redundantSummary = redundantSummary;
    this.redundantTagContainer = redundantTagContainer;
    this.redundantTimelineContainer = redundantTimelineContainer;
    this.redundantTitle = redundantTitle;
    this.redundantToggleContainer = redundantToggleContainer;
    this.redundantWaveView = redundantWaveView;
  }

  /**
   * Hands back the root already typed as NestedScrollView, the type bind cast it to, so callers
   * need no cast of their own.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have no container to build
   * layout params from.
   */
  @NonNull
  public static ActivitySeraphicPulseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeraphicPulseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so that the inflater can derive layout params from
    // it and still return the layout's own root. With true it would return parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_seraphic_pulse, parent, false);
    // parent must be non-null when attachToParent is true. The add happens before bind, so a
    // missing id still throws after the view has joined parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a NestedScrollView and that holds all sixteen ids. Because the
   * lookups run in the order below, the error names only the first missing id: if
   * redundantChartContainer and redundantTitle are both absent, it names redundantChartContainer.
   */
  @NonNull
  public static ActivitySeraphicPulseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the id that failed;
    // the only other exit is the return at its end.
    missingId: {
      id = R.id.redundantChartContainer;
      LinearLayout redundantChartContainer = ViewFinder.findChildViewById(rootView, id);
      if (redundantChartContainer == null) {
        break missingId;
      }

      id = R.id.redundantColorStrip;
      View redundantColorStrip = ViewFinder.findChildViewById(rootView, id);
      if (redundantColorStrip == null) {
        break missingId;
      }

      id = R.id.redundantHighlightBody;
      TextView redundantHighlightBody = ViewFinder.findChildViewById(rootView, id);
      if (redundantHighlightBody == null) {
        break missingId;
      }

      id = R.id.redundantHighlightHeader;
      TextView redundantHighlightHeader = ViewFinder.findChildViewById(rootView, id);
      if (redundantHighlightHeader == null) {
        break missingId;
      }

      id = R.id.redundantInsightContainer;
      LinearLayout redundantInsightContainer = ViewFinder.findChildViewById(rootView, id);
      if (redundantInsightContainer == null) {
        break missingId;
      }

      id = R.id.redundantLogView;
      TextView redundantLogView = ViewFinder.findChildViewById(rootView, id);
      if (redundantLogView == null) {
        break missingId;
      }

      id = R.id.redundantMatrixContainer;
      LinearLayout redundantMatrixContainer = ViewFinder.findChildViewById(rootView, id);
      if (redundantMatrixContainer == null) {
        break missingId;
      }

      id = R.id.redundantMetricsContainer;
      LinearLayout redundantMetricsContainer = ViewFinder.findChildViewById(rootView, id);
      if (redundantMetricsContainer == null) {
        break missingId;
      }

      id = R.id.redundantSignalView;
      ProgressBar redundantSignalView = ViewFinder.findChildViewById(rootView, id);
      if (redundantSignalView == null) {
        break missingId;
      }

      id = R.id.redundantSubtitle;
      TextView redundantSubtitle = ViewFinder.findChildViewById(rootView, id);
      if (redundantSubtitle == null) {
        break missingId;
      }

      id = R.id.redundantSummary;
      TextView redundantSummary = ViewFinder.findChildViewById(rootView, id);
      if (redundantSummary == null) {
        break missingId;
      }

      id = R.id.redundantTagContainer;
      LinearLayout redundantTagContainer = ViewFinder.findChildViewById(rootView, id);
      if (redundantTagContainer == null) {
        break missingId;
      }

      id = R.id.redundantTimelineContainer;
      LinearLayout redundantTimelineContainer = ViewFinder.findChildViewById(rootView, id);
      if (redundantTimelineContainer == null) {
        break missingId;
      }

      id = R.id.redundantTitle;
      TextView redundantTitle = ViewFinder.findChildViewById(rootView, id);
      if (redundantTitle == null) {
        break missingId;
      }

      id = R.id.redundantToggleContainer;
      LinearLayout redundantToggleContainer = ViewFinder.findChildViewById(rootView, id);
      if (redundantToggleContainer == null) {
        break missingId;
      }

      id = R.id.redundantWaveView;
      TextView redundantWaveView = ViewFinder.findChildViewById(rootView, id);
      if (redundantWaveView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. A root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivitySeraphicPulseBinding((NestedScrollView) rootView,
          redundantChartContainer, redundantColorStrip, redundantHighlightBody,
          redundantHighlightHeader, redundantInsightContainer, redundantLogView,
          redundantMatrixContainer, redundantMetricsContainer, redundantSignalView,
          redundantSubtitle, redundantSummary, redundantTagContainer, redundantTimelineContainer,
          redundantTitle, redundantToggleContainer, redundantWaveView);
    }
    // Reached only through a break, so id belongs to the failed lookup. getResourceName gives its
    // package:type/entry form, which is readable where the raw integer is not.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise; callers that must tolerate
    // a mismatched layout have to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
