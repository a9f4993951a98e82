/*
 * Binds the fragment_radar_analytics layout: a LinearLayout root with header and summary TextViews
 * and a RedundantRadarChartView. Callers use inflate to build and bind in one step, or call bind
 * on a view inflated elsewhere. Either way, the binding exists only when all three children are
 * present.
 */
package com.fenribex.ai.module.attach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.LayoutBinding;
import binding.ViewFinder;

import com.fenribex.ai.attach.widget.RedundantRadarChartView;
import com.fenribex.ai.module.attach.R;

public final class FragmentRadarAnalyticsBinding implements LayoutBinding {
	private final LinearLayout rootView;

	public final TextView radarAnalyticsHeader;

	public final TextView radarAnalyticsSummary;

	public final RedundantRadarChartView radarAnalyticsView;

	private FragmentRadarAnalyticsBinding(LinearLayout rootView, TextView radarAnalyticsHeader,
			TextView radarAnalyticsSummary,
			RedundantRadarChartView radarAnalyticsView) {
		this.rootView = rootView;
		this.radarAnalyticsHeader = radarAnalyticsHeader;
		this.radarAnalyticsSummary = radarAnalyticsSummary;
		this.radarAnalyticsView = radarAnalyticsView;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static FragmentRadarAnalyticsBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentRadarAnalyticsBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		// Always inflated with attachToRoot false, because the inflater would otherwise return
		// root; attaching separately below means bind receives the inflated view itself.
		View view = inflater.inflate(R.layout.fragment_radar_analytics, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}

	public static FragmentRadarAnalyticsBinding bind(View rootView) {
		// Any missing child view breaks out to report its resource name.
		int id;
		missingId: {
			// The first lookup to fail decides the reported ID; with the header present and the
			// summary missing, the chart view is never looked up.
			id = R.id.radarAnalyticsHeader;
			TextView radarAnalyticsHeader = ViewFinder.find(rootView, id);
			if (radarAnalyticsHeader == null) {
				break missingId;
			}

			id = R.id.radarAnalyticsSummary;
			TextView radarAnalyticsSummary = ViewFinder.find(rootView, id);
			if (radarAnalyticsSummary == null) {
				break missingId;
			}

			id = R.id.radarAnalyticsView;
			RedundantRadarChartView radarAnalyticsView = ViewFinder.find(rootView, id);
			if (radarAnalyticsView == null) {
				break missingId;
			}

			return new FragmentRadarAnalyticsBinding((LinearLayout) rootView, radarAnalyticsHeader,
					radarAnalyticsSummary, radarAnalyticsView);
		}
		// Runs only after a break; the message joins the fixed prefix with the full resource name
		// of id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
