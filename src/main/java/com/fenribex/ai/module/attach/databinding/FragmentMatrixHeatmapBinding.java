/*
 * Binds the fragment_matrix_heatmap layout: a LinearLayout root with three text views and a
 * RedundantMatrixView, which callers reach as fields after bind confirms each one exists. Both
 * inflate overloads inflate the layout detached, optionally attach it, and then call bind.
 */
package com.fenribex.ai.module.attach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.LayoutBinding;
import binding.ViewFinder;

import com.fenribex.ai.attach.widget.RedundantMatrixView;
import com.fenribex.ai.module.attach.R;

public final class FragmentMatrixHeatmapBinding implements LayoutBinding {
	private final LinearLayout rootView;

	public final TextView matrixHeatmapHeader;

	public final TextView matrixHeatmapMode;

	public final TextView matrixHeatmapShuffle;

	public final RedundantMatrixView matrixHeatmapView;

	private FragmentMatrixHeatmapBinding(LinearLayout rootView, TextView matrixHeatmapHeader,
			TextView matrixHeatmapMode, TextView matrixHeatmapShuffle,
			RedundantMatrixView matrixHeatmapView) {
		this.rootView = rootView;
		this.matrixHeatmapHeader = matrixHeatmapHeader;
		this.matrixHeatmapMode = matrixHeatmapMode;
		this.matrixHeatmapShuffle = matrixHeatmapShuffle;
		this.matrixHeatmapView = matrixHeatmapView;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static FragmentMatrixHeatmapBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentMatrixHeatmapBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		// Passing root while forcing attachToRoot to false lets the inflater derive layout params
		// from root without adding the view; attachment is done by hand below and needs a non-null
		// root.
		View view = inflater.inflate(R.layout.fragment_matrix_heatmap, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}

	public static FragmentMatrixHeatmapBinding bind(View rootView) {
		// Any missing child view breaks out to report its resource name.
		int id;
		missingId: {
			// The order of the lookups decides which ID is reported: header, mode, shuffle, then
			// the matrix view.
			id = R.id.matrixHeatmapHeader;
			TextView matrixHeatmapHeader = ViewFinder.find(rootView, id);
			if (matrixHeatmapHeader == null) {
				break missingId;
			}

			id = R.id.matrixHeatmapMode;
			TextView matrixHeatmapMode = ViewFinder.find(rootView, id);
			if (matrixHeatmapMode == null) {
				break missingId;
			}

			id = R.id.matrixHeatmapShuffle;
			TextView matrixHeatmapShuffle = ViewFinder.find(rootView, id);
			if (matrixHeatmapShuffle == null) {
				break missingId;
			}

			id = R.id.matrixHeatmapView;
			RedundantMatrixView matrixHeatmapView = ViewFinder.find(rootView, id);
			if (matrixHeatmapView == null) {
				break missingId;
			}

			// Only reached with all four views non-null, so no field of the binding is ever null;
			// the root must be a LinearLayout for the cast to succeed.
			return new FragmentMatrixHeatmapBinding((LinearLayout) rootView, matrixHeatmapHeader,
					matrixHeatmapMode, matrixHeatmapShuffle, matrixHeatmapView);
		}
		// Example: a layout lacking matrixHeatmapMode stops at the second lookup, so the message
		// ends with id/matrixHeatmapMode even if later views are also missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
