/*
 * Inflates or wraps the activity_stellar_drift layout and exposes its root NestedScrollView and
 * sixteen child views as typed final fields. Either inflate overload inflates the layout and
 * passes the root to bind, and callers with an already inflated root can call bind directly. bind
 * looks up each child by id in a fixed order and builds the binding only after all sixteen are
 * found, so an instance never holds a null view. If a lookup fails, it throws a
 * NullPointerException naming the first missing id.
 */
package com.fenribex.ai.module.attach.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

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
 * Instances come only from bind because the constructor is private, and getRoot satisfies
 * LayoutBinding.
 */
public final class ActivityStellarDriftBinding implements LayoutBinding {
  /**
   * Root of the bound hierarchy, kept private and reachable through getRoot; bind casts the view
   * it receives to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is assigned once and is non-null by construction, because bind throws
   * before reaching the constructor whenever a lookup yields null.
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
   * Only stores references; every lookup and null check happens in bind, so no partly populated
   * binding can be built from outside.
   */
  private ActivityStellarDriftBinding(@NonNull NestedScrollView rootView,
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

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot into a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityStellarDriftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStellarDriftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is what bind needs; parent is still passed so layout parameters can be
    // generated from it.
    View root = inflater.inflate(R.layout.activity_stellar_drift, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStellarDriftBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Labelled block acting as one shared exit: each failed lookup breaks to the error path after
    // it, and success leaves only through the return inside.
    missingId: {
      // Lookups stop at the first null; for example, if the chart container is found but the color
      // strip is not, id is left as R.id.redundantColorStrip and that view is the one reported.
      id = R.id.redundantChartContainer;
      LinearLayout redundantChartContainer = ViewLookup.findChildView(rootView, id);
      if (redundantChartContainer == null) {
        break missingId;
      }

      id = R.id.redundantColorStrip;
      View redundantColorStrip = ViewLookup.findChildView(rootView, id);
      if (redundantColorStrip == null) {
        break missingId;
      }

      id = R.id.redundantHighlightBody;
      TextView redundantHighlightBody = ViewLookup.findChildView(rootView, id);
      if (redundantHighlightBody == null) {
        break missingId;
      }

      id = R.id.redundantHighlightHeader;
      TextView redundantHighlightHeader = ViewLookup.findChildView(rootView, id);
      if (redundantHighlightHeader == null) {
        break missingId;
      }

      id = R.id.redundantInsightContainer;
      LinearLayout redundantInsightContainer = ViewLookup.findChildView(rootView, id);
      if (redundantInsightContainer == null) {
        break missingId;
      }

      id = R.id.redundantLogView;
      TextView redundantLogView = ViewLookup.findChildView(rootView, id);
      if (redundantLogView == null) {
        break missingId;
      }

      id = R.id.redundantMatrixContainer;
      LinearLayout redundantMatrixContainer = ViewLookup.findChildView(rootView, id);
      if (redundantMatrixContainer == null) {
        break missingId;
      }

      id = R.id.redundantMetricsContainer;
      LinearLayout redundantMetricsContainer = ViewLookup.findChildView(rootView, id);
      if (redundantMetricsContainer == null) {
        break missingId;
      }

      id = R.id.redundantSignalView;
      ProgressBar redundantSignalView = ViewLookup.findChildView(rootView, id);
      if (redundantSignalView == null) {
        break missingId;
      }

      id = R.id.redundantSubtitle;
      TextView redundantSubtitle = ViewLookup.findChildView(rootView, id);
      if (redundantSubtitle == null) {
        break missingId;
      }

      id = R.id.redundantSummary;
      TextView redundantSummary = ViewLookup.findChildView(rootView, id);
      if (redundantSummary == null) {
        break missingId;
      }

      id = R.id.redundantTagContainer;
      LinearLayout redundantTagContainer = ViewLookup.findChildView(rootView, id);
      if (redundantTagContainer == null) {
        break missingId;
      }

      id = R.id.redundantTimelineContainer;
      LinearLayout redundantTimelineContainer = ViewLookup.findChildView(rootView, id);
      if (redundantTimelineContainer == null) {
        break missingId;
      }

      id = R.id.redundantTitle;
      TextView redundantTitle = ViewLookup.findChildView(rootView, id);
      if (redundantTitle == null) {
        break missingId;
      }

      id = R.id.redundantToggleContainer;
      LinearLayout redundantToggleContainer = ViewLookup.findChildView(rootView, id);
      if (redundantToggleContainer == null) {
        break missingId;
      }

      id = R.id.redundantWaveView;
      TextView redundantWaveView = ViewLookup.findChildView(rootView, id);
      if (redundantWaveView == null) {
        break missingId;
      }

      // Assumes the root is a NestedScrollView; any other root type fails here with a
      // ClassCastException even when every child view exists.
      return new ActivityStellarDriftBinding((NestedScrollView) rootView, redundantChartContainer,
          redundantColorStrip, redundantHighlightBody, redundantHighlightHeader,
          redundantInsightContainer, redundantLogView, redundantMatrixContainer,
          redundantMetricsContainer, redundantSignalView, redundantSubtitle, redundantSummary,
          redundantTagContainer, redundantTimelineContainer, redundantTitle,
          redundantToggleContainer, redundantWaveView);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
