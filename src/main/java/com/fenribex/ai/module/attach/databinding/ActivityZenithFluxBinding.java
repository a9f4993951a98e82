/*
 * Wraps the inflated activity_zenith_flux layout, whose root is a NestedScrollView, and holds
 * typed references to sixteen of its child views so callers reach them as fields instead of
 * looking each one up. Both inflate overloads lead into bind, which looks up every child by
 * resource ID in a fixed order and builds the instance only when all are found. A missing view
 * stops the lookup at the first gap and raises a NullPointerException naming that view's resource,
 * so a layout that drops or renames an ID fails at bind time rather than later when a field is
 * used.
 */
package com.fenribex.ai.module.attach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import binding.LayoutBinding;
import binding.ViewFinder;

import com.fenribex.ai.module.attach.R;

public final class ActivityZenithFluxBinding implements LayoutBinding {
	/**
	 * Kept private and exposed only through getRoot, which returns it typed as NestedScrollView
	 * rather than as a plain View.
	 */
	private final NestedScrollView rootView;

	public final LinearLayout redundantChartContainer;

	public final View redundantColorStrip;

	public final TextView redundantHighlightBody;

	public final TextView redundantHighlightHeader;

	public final LinearLayout redundantInsightContainer;

	public final TextView redundantLogView;

	public final LinearLayout redundantMatrixContainer;

	public final LinearLayout redundantMetricsContainer;

	public final ProgressBar redundantSignalView;

	public final TextView redundantSubtitle;

	public final TextView redundantSummary;

	public final LinearLayout redundantTagContainer;

	public final LinearLayout redundantTimelineContainer;

	public final TextView redundantTitle;

	public final LinearLayout redundantToggleContainer;

	public final TextView redundantWaveView;

	/**
	 * Private, so bind is the only way to build an instance, and every field is therefore non-null
	 * once construction succeeds.
	 */
	private ActivityZenithFluxBinding(NestedScrollView rootView,
			LinearLayout redundantChartContainer, View redundantColorStrip,
			TextView redundantHighlightBody, TextView redundantHighlightHeader,
			LinearLayout redundantInsightContainer, TextView redundantLogView,
			LinearLayout redundantMatrixContainer, LinearLayout redundantMetricsContainer,
			ProgressBar redundantSignalView, TextView redundantSubtitle, TextView redundantSummary,
			LinearLayout redundantTagContainer, LinearLayout redundantTimelineContainer,
			TextView redundantTitle, LinearLayout redundantToggleContainer,
			TextView redundantWaveView) {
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
	public NestedScrollView getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent, so the root gets no layout params from a container and is left
	 * detached.
	 */
	public static ActivityZenithFluxBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ActivityZenithFluxBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		// Always inflates detached and attaches afterwards, because inflating with attachment
		// would return root instead of the layout's own view; passing root still lets the inflater
		// build layout params suited to that parent.
		View view = inflater.inflate(R.layout.activity_zenith_flux, root, false);
		// When attachToRoot is true, root must be non-null, since addView is called on it
		// directly.
		if (attachToRoot) {
			root.addView(view);
		}
		// Binding runs after any attachment, so a missing child is reported even though the view
		// may already have been added to root.
		return bind(view);
	}

	/**
	 * Accepts any view already inflated from this layout; the root must be a NestedScrollView, and
	 * that cast is only reached once all sixteen children have been found.
	 */
	public static ActivityZenithFluxBinding bind(View rootView) {
		// Any missing child view breaks out to report its resource name.
		int id;
		missingId: {
			// id is set before each lookup so that, after a break, it still holds the ID of the
			// view that was not found.
			id = R.id.redundantChartContainer;
			LinearLayout redundantChartContainer = ViewFinder.find(rootView, id);
			if (redundantChartContainer == null) {
				break missingId;
			}

			id = R.id.redundantColorStrip;
			View redundantColorStrip = ViewFinder.find(rootView, id);
			if (redundantColorStrip == null) {
				break missingId;
			}

			id = R.id.redundantHighlightBody;
			TextView redundantHighlightBody = ViewFinder.find(rootView, id);
			if (redundantHighlightBody == null) {
				break missingId;
			}

			id = R.id.redundantHighlightHeader;
			TextView redundantHighlightHeader = ViewFinder.find(rootView, id);
			if (redundantHighlightHeader == null) {
				break missingId;
			}

			id = R.id.redundantInsightContainer;
			LinearLayout redundantInsightContainer = ViewFinder.find(rootView, id);
			if (redundantInsightContainer == null) {
				break missingId;
			}

			id = R.id.redundantLogView;
			TextView redundantLogView = ViewFinder.find(rootView, id);
			if (redundantLogView == null) {
				break missingId;
			}

			id = R.id.redundantMatrixContainer;
			LinearLayout redundantMatrixContainer = ViewFinder.find(rootView, id);
			if (redundantMatrixContainer == null) {
				break missingId;
			}

			id = R.id.redundantMetricsContainer;
			LinearLayout redundantMetricsContainer = ViewFinder.find(rootView, id);
			if (redundantMetricsContainer == null) {
				break missingId;
			}

			id = R.id.redundantSignalView;
			ProgressBar redundantSignalView = ViewFinder.find(rootView, id);
			if (redundantSignalView == null) {
				break missingId;
			}

			id = R.id.redundantSubtitle;
			TextView redundantSubtitle = ViewFinder.find(rootView, id);
			if (redundantSubtitle == null) {
				break missingId;
			}

			id = R.id.redundantSummary;
			TextView redundantSummary = ViewFinder.find(rootView, id);
			if (redundantSummary == null) {
				break missingId;
			}

			id = R.id.redundantTagContainer;
			LinearLayout redundantTagContainer = ViewFinder.find(rootView, id);
			if (redundantTagContainer == null) {
				break missingId;
			}

			id = R.id.redundantTimelineContainer;
			LinearLayout redundantTimelineContainer = ViewFinder.find(rootView, id);
			if (redundantTimelineContainer == null) {
				break missingId;
			}

			id = R.id.redundantTitle;
			TextView redundantTitle = ViewFinder.find(rootView, id);
			if (redundantTitle == null) {
				break missingId;
			}

			id = R.id.redundantToggleContainer;
			LinearLayout redundantToggleContainer = ViewFinder.find(rootView, id);
			if (redundantToggleContainer == null) {
				break missingId;
			}

			id = R.id.redundantWaveView;
			TextView redundantWaveView = ViewFinder.find(rootView, id);
			if (redundantWaveView == null) {
				break missingId;
			}

			// Reached only when every lookup above returned non-null; the cast throws
			// ClassCastException if the layout's top element is not a NestedScrollView.
			return new ActivityZenithFluxBinding((NestedScrollView) rootView,
					redundantChartContainer, redundantColorStrip, redundantHighlightBody,
					redundantHighlightHeader, redundantInsightContainer, redundantLogView,
					redundantMatrixContainer, redundantMetricsContainer, redundantSignalView,
					redundantSubtitle, redundantSummary, redundantTagContainer,
					redundantTimelineContainer, redundantTitle, redundantToggleContainer,
					redundantWaveView);
		}
		// Resolves the failed ID to its full resource name in Android's package:type/entry form.
		// Example: if both redundantTitle and redundantWaveView are absent, only redundantTitle is
		// reported, because the lookups stop at the first miss.
		String missingId = rootView.getResources().getResourceName(id);
		// Raised at bind time so the failure appears where the layout is bound, not at a later use
		// of a field.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
