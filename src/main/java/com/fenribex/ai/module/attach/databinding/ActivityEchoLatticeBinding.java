/*
 * Turns an inflated activity_echo_lattice tree into one object that holds typed, non-null
 * references to its root NestedScrollView and sixteen named child views. Both inflate methods end
 * in bind, and bind can also be handed a tree that is already inflated. bind looks up every
 * required id in a fixed order and calls the private constructor only after all sixteen lookups
 * succeed. The first id that cannot be found stops binding with a NullPointerException that names
 * the resource, and no instance is built.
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

public final class ActivityEchoLatticeBinding implements LayoutBinding {
  /**
   * The root of the bound tree is kept private and exposed only through getRoot; it is the same
   * object that was passed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout redundantChartContainer;

  /**
   * This field is declared as a plain View rather than a widget subclass, so the layout may use
   * any view class for this id and callers get only the View API.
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
   * The constructor is private, so bind is the only way to create an instance, which is why every
   * public field can be relied on as non-null; the arguments are stored unchecked.
   */
  private ActivityEchoLatticeBinding(@NonNull NestedScrollView rootView,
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
   * With no parent, the root's layout_ attributes are not turned into layout parameters, and the
   * caller must add the root to a window or container itself.
   */
  @NonNull
  public static ActivityEchoLatticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if attachToParent is true and parent is
   * null, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityEchoLatticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build matching layout parameters, but attachment is
    // always false because an attaching inflate returns the parent, not the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.activity_echo_lattice, parent, false);
    // The root is added to parent before bind has checked any child id, so if an id is missing the
    // exception is thrown with the view already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEchoLatticeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is declared outside the labeled block so that
    // after a break it still names the view that was not found.
    int id;
    // Any failed lookup breaks out of this block, which skips the return at its end and falls
    // through to the error path; the lookups run from the chart container to the wave view.
    missingId: {
      id = R.id.redundantChartContainer;
      LinearLayout redundantChartContainer = ViewFinder.findChildView(rootView, id);
      if (redundantChartContainer == null) {
        break missingId;
      }

      id = R.id.redundantColorStrip;
      View redundantColorStrip = ViewFinder.findChildView(rootView, id);
      if (redundantColorStrip == null) {
        break missingId;
      }

      id = R.id.redundantHighlightBody;
      TextView redundantHighlightBody = ViewFinder.findChildView(rootView, id);
      if (redundantHighlightBody == null) {
        break missingId;
      }

      id = R.id.redundantHighlightHeader;
      TextView redundantHighlightHeader = ViewFinder.findChildView(rootView, id);
      if (redundantHighlightHeader == null) {
        break missingId;
      }

      id = R.id.redundantInsightContainer;
      LinearLayout redundantInsightContainer = ViewFinder.findChildView(rootView, id);
      if (redundantInsightContainer == null) {
        break missingId;
      }

      id = R.id.redundantLogView;
      TextView redundantLogView = ViewFinder.findChildView(rootView, id);
      if (redundantLogView == null) {
        break missingId;
      }

      id = R.id.redundantMatrixContainer;
      LinearLayout redundantMatrixContainer = ViewFinder.findChildView(rootView, id);
      if (redundantMatrixContainer == null) {
        break missingId;
      }

      id = R.id.redundantMetricsContainer;
      LinearLayout redundantMetricsContainer = ViewFinder.findChildView(rootView, id);
      if (redundantMetricsContainer == null) {
        break missingId;
      }

      id = R.id.redundantSignalView;
      ProgressBar redundantSignalView = ViewFinder.findChildView(rootView, id);
      if (redundantSignalView == null) {
        break missingId;
      }

      id = R.id.redundantSubtitle;
      TextView redundantSubtitle = ViewFinder.findChildView(rootView, id);
      if (redundantSubtitle == null) {
        break missingId;
      }

      id = R.id.redundantSummary;
      TextView redundantSummary = ViewFinder.findChildView(rootView, id);
      if (redundantSummary == null) {
        break missingId;
      }

      id = R.id.redundantTagContainer;
      LinearLayout redundantTagContainer = ViewFinder.findChildView(rootView, id);
      if (redundantTagContainer == null) {
        break missingId;
      }

      id = R.id.redundantTimelineContainer;
      LinearLayout redundantTimelineContainer = ViewFinder.findChildView(rootView, id);
      if (redundantTimelineContainer == null) {
        break missingId;
      }

      id = R.id.redundantTitle;
      TextView redundantTitle = ViewFinder.findChildView(rootView, id);
      if (redundantTitle == null) {
        break missingId;
      }

      id = R.id.redundantToggleContainer;
      LinearLayout redundantToggleContainer = ViewFinder.findChildView(rootView, id);
      if (redundantToggleContainer == null) {
        break missingId;
      }

      id = R.id.redundantWaveView;
      TextView redundantWaveView = ViewFinder.findChildView(rootView, id);
      if (redundantWaveView == null) {
        break missingId;
      }

      // The cast is checked only at run time, so a root that is not a NestedScrollView throws
      // ClassCastException even when all sixteen children were found.
      return new ActivityEchoLatticeBinding((NestedScrollView) rootView, redundantChartContainer,
          redundantColorStrip, redundantHighlightBody, redundantHighlightHeader,
          redundantInsightContainer, redundantLogView, redundantMatrixContainer,
          redundantMetricsContainer, redundantSignalView, redundantSubtitle, redundantSummary,
          redundantTagContainer, redundantTimelineContainer, redundantTitle,
          redundantToggleContainer, redundantWaveView);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, so a
    // missing title view is reported with entry redundantTitle; if several ids are missing, only
    // the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
