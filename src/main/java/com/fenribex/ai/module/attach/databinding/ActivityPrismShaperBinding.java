/*
 * Connects the activity_prism_shaper layout to code by inflating it and collecting sixteen named
 * descendant views into final fields. Either inflate overload creates the view tree and hands its
 * root to bind. bind looks up each id in a fixed order and stops at the first one that is absent.
 * Only when every lookup succeeds does bind call the private constructor, so callers never hold a
 * partly filled binding.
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

/**
 * Instances are immutable once built: every field is final and is assigned exactly once, in the
 * constructor.
 */
public final class ActivityPrismShaperBinding implements LayoutBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same object that bind
   * received and cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout redundantChartContainer;

  /**
   * Declared as plain View, so callers get only base View methods here without a cast of their
   * own.
   */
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

  /**
   * The only ProgressBar in the set; the other fields are LinearLayout, TextView or View.
   */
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
   * Private, so bind is the only way to build one; by the time it runs, all sixteen arguments have
   * already been checked for null.
   */
  private ActivityPrismShaperBinding(@NonNull NestedScrollView rootView,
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
   * Returns the top of the inflated tree, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrismShaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrismShaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent only supplies layout params, and
    // attaching is done by hand below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_prism_shaper, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so callers
    // passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrismShaperBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id of the first view that
    // was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw. Example:
    // if redundantSubtitle is absent, the first nine lookups succeed, id is left at
    // R.id.redundantSubtitle, and the remaining lookups are never tried.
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

      // Throws ClassCastException if the root passed to bind is not a NestedScrollView, even when
      // all sixteen children were found.
      return new ActivityPrismShaperBinding((NestedScrollView) rootView, redundantChartContainer,
          redundantColorStrip, redundantHighlightBody, redundantHighlightHeader,
          redundantInsightContainer, redundantLogView, redundantMatrixContainer,
          redundantMetricsContainer, redundantSignalView, redundantSubtitle, redundantSummary,
          redundantTagContainer, redundantTimelineContainer, redundantTitle,
          redundantToggleContainer, redundantWaveView);
    }
    // Turns the numeric id into its full resource name (package:type/entry), so the message names
    // the missing view instead of giving only a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, which matches the
    // non-null contract of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
