/*
 * Binds the fragment_metric_pulse layout, whose LinearLayout root holds an action text view, a
 * nested LinearLayout container and a summary text view. inflate creates the view tree and hands
 * it to bind, which checks each child in turn and builds the binding only if none is missing.
 */
package com.fenribex.ai.module.attach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.LayoutBinding;
import binding.ViewFinder;

import com.fenribex.ai.module.attach.R;

public final class FragmentMetricPulseBinding implements LayoutBinding {
	private final LinearLayout rootView;

	public final TextView metricPulseAction;

	public final LinearLayout metricPulseContainer;

	public final TextView metricPulseSummary;

	private FragmentMetricPulseBinding(LinearLayout rootView, TextView metricPulseAction,
			LinearLayout metricPulseContainer, TextView metricPulseSummary) {
		this.rootView = rootView;
		this.metricPulseAction = metricPulseAction;
		this.metricPulseContainer = metricPulseContainer;
		this.metricPulseSummary = metricPulseSummary;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static FragmentMetricPulseBinding inflate(LayoutInflater inflater) {
		// Same as inflating with no parent and no attachment, so the returned root carries no
		// parent-derived layout params.
		return inflate(inflater, null, false);
	}

	public static FragmentMetricPulseBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		View view = inflater.inflate(R.layout.fragment_metric_pulse, root, false);
		// root is dereferenced here, so calling with attachToRoot true and a null root throws
		// NullPointerException before any binding happens.
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}

	public static FragmentMetricPulseBinding bind(View rootView) {
		// Any missing child view breaks out to report its resource name.
		int id;
		missingId: {
			id = R.id.metricPulseAction;
			TextView metricPulseAction = ViewFinder.find(rootView, id);
			if (metricPulseAction == null) {
				break missingId;
			}

			id = R.id.metricPulseContainer;
			LinearLayout metricPulseContainer = ViewFinder.find(rootView, id);
			if (metricPulseContainer == null) {
				break missingId;
			}

			id = R.id.metricPulseSummary;
			TextView metricPulseSummary = ViewFinder.find(rootView, id);
			if (metricPulseSummary == null) {
				break missingId;
			}

			// getRoot later returns this same view typed as LinearLayout; the cast throws if the
			// layout's root is of another class.
			return new FragmentMetricPulseBinding((LinearLayout) rootView, metricPulseAction,
					metricPulseContainer, metricPulseSummary);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
