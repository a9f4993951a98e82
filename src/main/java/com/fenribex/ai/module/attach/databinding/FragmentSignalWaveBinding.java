/*
 * Binds the fragment_signal_wave layout, a LinearLayout root holding an amplitude TextView, a
 * RedundantWaveView and a mutate TextView. inflate produces the view tree, and bind fetches the
 * three children by ID, failing on the first one that is absent.
 */
package com.fenribex.ai.module.attach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.LayoutBinding;
import binding.ViewFinder;

import com.fenribex.ai.attach.widget.RedundantWaveView;
import com.fenribex.ai.module.attach.R;

public final class FragmentSignalWaveBinding implements LayoutBinding {
	private final LinearLayout rootView;

	public final TextView signalWaveAmplitude;

	public final RedundantWaveView signalWaveChart;

	public final TextView signalWaveMutate;

	private FragmentSignalWaveBinding(LinearLayout rootView, TextView signalWaveAmplitude,
			RedundantWaveView signalWaveChart, TextView signalWaveMutate) {
		this.rootView = rootView;
		this.signalWaveAmplitude = signalWaveAmplitude;
		this.signalWaveChart = signalWaveChart;
		this.signalWaveMutate = signalWaveMutate;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static FragmentSignalWaveBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentSignalWaveBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		// Inflating with attachToRoot true would return root instead of the inflated view, so the
		// view is inflated detached and added by hand, which keeps bind working on the layout's
		// own root.
		View view = inflater.inflate(R.layout.fragment_signal_wave, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}

	public static FragmentSignalWaveBinding bind(View rootView) {
		// Any missing child view breaks out to report its resource name.
		int id;
		missingId: {
			// Each id assignment comes before its lookup, so the shared id variable names the view
			// being sought at the moment a break occurs.
			id = R.id.signalWaveAmplitude;
			TextView signalWaveAmplitude = ViewFinder.find(rootView, id);
			if (signalWaveAmplitude == null) {
				break missingId;
			}

			id = R.id.signalWaveChart;
			RedundantWaveView signalWaveChart = ViewFinder.find(rootView, id);
			if (signalWaveChart == null) {
				break missingId;
			}

			id = R.id.signalWaveMutate;
			TextView signalWaveMutate = ViewFinder.find(rootView, id);
			if (signalWaveMutate == null) {
				break missingId;
			}

			// All three references are non-null here, and getRoot later returns this same
			// LinearLayout.
			return new FragmentSignalWaveBinding((LinearLayout) rootView, signalWaveAmplitude,
					signalWaveChart, signalWaveMutate);
		}
		// Example: with signalWaveChart missing, the message names that ID and signalWaveMutate is
		// never checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
