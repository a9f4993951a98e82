/*
 * Turns the activity_aurora_cascade layout into a holder of typed child views. Callers either
 * inflate, which builds the tree, optionally adds it to a parent, and then delegates to bind, or
 * call bind directly on an existing root. bind resolves sixteen children by id one after another
 * and creates the holder only when none is missing; otherwise it throws, so no instance ever has a
 * null field. All references are final and assigned once in the private constructor.
 */
package com.fenribex.ai.module.attach.databinding;

import binding.ChildViewLookup;
import binding.LayoutBinding;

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

public final class ActivityAuroraCascadeBinding implements LayoutBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout redundantChartContainer;

  /**
   * Typed as a bare View, so callers needing a specific widget type must cast it themselves.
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
   * The single ProgressBar in the holder. Except for redundantColorStrip, the rest are
   * LinearLayout containers or TextViews.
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
   * Only bind can call this, after every argument has passed its null check. Parameter order
   * mirrors the field order, and two swapped arguments of the same type would compile yet bind the
   * wrong views.
   */
  private ActivityAuroraCascadeBinding(@NonNull NestedScrollView rootView,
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
    return rootView;
  }

  @NonNull
  public static ActivityAuroraCascadeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container-supplied layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuroraCascadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The later addView call requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aurora_cascade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuroraCascadeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Breaking out of this block skips the return and reaches the error path, with id left at the
    // id whose lookup failed.
    missingId: {
      // The ids are tried alphabetically by name. If redundantChartContainer and redundantSummary
      // were both absent, the message would name redundantChartContainer, since it is checked
      // first.
      id = R.id.redundantChartContainer;
      LinearLayout redundantChartContainer = ChildViewLookup.findById(rootView, id);
      if (redundantChartContainer == null) {
        break missingId;
      }

      id = R.id.redundantColorStrip;
      View redundantColorStrip = ChildViewLookup.findById(rootView, id);
      if (redundantColorStrip == null) {
        break missingId;
      }

      id = R.id.redundantHighlightBody;
      TextView redundantHighlightBody = ChildViewLookup.findById(rootView, id);
      if (redundantHighlightBody == null) {
        break missingId;
      }

      id = R.id.redundantHighlightHeader;
      TextView redundantHighlightHeader = ChildViewLookup.findById(rootView, id);
      if (redundantHighlightHeader == null) {
        break missingId;
      }

      id = R.id.redundantInsightContainer;
      LinearLayout redundantInsightContainer = ChildViewLookup.findById(rootView, id);
      if (redundantInsightContainer == null) {
        break missingId;
      }

      id = R.id.redundantLogView;
      TextView redundantLogView = ChildViewLookup.findById(rootView, id);
      if (redundantLogView == null) {
        break missingId;
      }

      id = R.id.redundantMatrixContainer;
      LinearLayout redundantMatrixContainer = ChildViewLookup.findById(rootView, id);
      if (redundantMatrixContainer == null) {
        break missingId;
      }

      id = R.id.redundantMetricsContainer;
      LinearLayout redundantMetricsContainer = ChildViewLookup.findById(rootView, id);
      if (redundantMetricsContainer == null) {
        break missingId;
      }

      id = R.id.redundantSignalView;
      ProgressBar redundantSignalView = ChildViewLookup.findById(rootView, id);
      if (redundantSignalView == null) {
        break missingId;
      }

      id = R.id.redundantSubtitle;
      TextView redundantSubtitle = ChildViewLookup.findById(rootView, id);
      if (redundantSubtitle == null) {
        break missingId;
      }

      id = R.id.redundantSummary;
      TextView redundantSummary = ChildViewLookup.findById(rootView, id);
      if (redundantSummary == null) {
        break missingId;
      }

      id = R.id.redundantTagContainer;
      LinearLayout redundantTagContainer = ChildViewLookup.findById(rootView, id);
      if (redundantTagContainer == null) {
        break missingId;
      }

      id = R.id.redundantTimelineContainer;
      LinearLayout redundantTimelineContainer = ChildViewLookup.findById(rootView, id);
      if (redundantTimelineContainer == null) {
        break missingId;
      }

      id = R.id.redundantTitle;
      TextView redundantTitle = ChildViewLookup.findById(rootView, id);
      if (redundantTitle == null) {
        break missingId;
      }

      id = R.id.redundantToggleContainer;
      LinearLayout redundantToggleContainer = ChildViewLookup.findById(rootView, id);
      if (redundantToggleContainer == null) {
        break missingId;
      }

      id = R.id.redundantWaveView;
      TextView redundantWaveView = ChildViewLookup.findById(rootView, id);
      if (redundantWaveView == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView as the layout's root; another root type raises
      // ClassCastException here, after every child lookup has succeeded.
      return new ActivityAuroraCascadeBinding((NestedScrollView) rootView,
          redundantChartContainer, redundantColorStrip, redundantHighlightBody,
          redundantHighlightHeader, redundantInsightContainer, redundantLogView,
          redundantMatrixContainer, redundantMetricsContainer, redundantSignalView,
          redundantSubtitle, redundantSummary, redundantTagContainer, redundantTimelineContainer,
          redundantTitle, redundantToggleContainer, redundantWaveView);
    }
    // getResourceName maps the numeric id to "package:id/name", for example ending in
    // "id/redundantLogView". An id unknown to these resources makes it throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing outright avoids returning a holder whose non-null fields would be partly unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
