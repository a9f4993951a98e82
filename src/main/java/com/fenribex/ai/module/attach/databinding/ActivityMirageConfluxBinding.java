/*
 * Makes the views of the activity_mirage_conflux layout available as typed fields, so callers do
 * not have to look them up by id again and again. A caller can inflate the layout through either
 * inflate method, or supply an inflated root to bind directly. Both routes reach bind, which looks
 * up sixteen child views by id in a set order and hands them, with the root, to the private
 * constructor. Since every reference is final, a binding keeps the views it found even if the tree
 * changes later.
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
 * The private constructor means every instance comes out of bind, either directly or from inflate.
 */
public final class ActivityMirageConfluxBinding implements LayoutBinding {
  /**
   * Private, and read through getRoot, which returns it as a NestedScrollView rather than a plain
   * View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout redundantChartContainer;

  /**
   * Typed only as View, so any widget-specific call on this strip needs a cast.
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
   * Assigns each argument as is. bind breaks out before this call if any lookup returns null, so
   * every public field of an instance holds a view.
   */
  private ActivityMirageConfluxBinding(@NonNull NestedScrollView rootView,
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

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root that bind was given, which is the view a caller attaches to a window or
    // parent.
    return rootView;
  }

  @NonNull
  public static ActivityMirageConfluxBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater creates no layout params for the root and does not attach
    // it, so the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMirageConfluxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets LayoutInflater produce layout params that fit it. Passing false makes it
    // return the layout root instead of parent, which is the view bind looks inside.
    View root = inflater.inflate(R.layout.activity_mirage_conflux, parent, false);
    // The attach is done manually, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate call ends here, so a missing view fails the same way however the root was
    // produced.
    return bind(root);
  }

  @NonNull
  public static ActivityMirageConfluxBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up, so the error path after the block can name it.
    int id;
    // A null result breaks out of this labeled block, so the return inside it runs only when all
    // sixteen lookups succeed. Checks follow declaration order; if redundantColorStrip and
    // redundantMatrixContainer are both absent, the message names redundantColorStrip.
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

      // The cast needs the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here even with every child present.
      return new ActivityMirageConfluxBinding((NestedScrollView) rootView, redundantChartContainer,
          redundantColorStrip, redundantHighlightBody, redundantHighlightHeader,
          redundantInsightContainer, redundantLogView, redundantMatrixContainer,
          redundantMetricsContainer, redundantSignalView, redundantSubtitle, redundantSummary,
          redundantTagContainer, redundantTimelineContainer, redundantTitle, redundantToggleContainer,
          redundantWaveView);
    }
    // Runs only after a break. getResourceName converts the id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by name when bind runs, rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
