/*
 * Binds the fragment_timeline_dial layout, a LinearLayout root with a nested container, a SeekBar,
 * a SwitchCompat and two TextViews. Instances come only from bind, called directly or through
 * inflate, and bind looks up the five children in declaration order, constructing the binding only
 * when all are found. A missing child ends the lookup at once with a NullPointerException naming
 * its resource, so later children are not checked.
 */
package com.fenribex.ai.module.attach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import binding.LayoutBinding;
import binding.ViewFinder;

import com.fenribex.ai.module.attach.R;

public final class FragmentTimelineDialBinding implements LayoutBinding {
	/**
	 * Held privately and returned by getRoot; it is the same object passed to bind, cast to
	 * LinearLayout.
	 */
	private final LinearLayout rootView;

	public final LinearLayout timelineDialContainer;

	public final SeekBar timelineDialSeekBar;

	public final TextView timelineDialShuffle;

	public final SwitchCompat timelineDialSwitch;

	public final TextView timelineDialThreshold;

	/**
	 * Private; its only caller is bind, after every argument has been checked to be non-null.
	 */
	private FragmentTimelineDialBinding(LinearLayout rootView, LinearLayout timelineDialContainer,
			SeekBar timelineDialSeekBar, TextView timelineDialShuffle,
			SwitchCompat timelineDialSwitch, TextView timelineDialThreshold) {
		this.rootView = rootView;
		this.timelineDialContainer = timelineDialContainer;
		this.timelineDialSeekBar = timelineDialSeekBar;
		this.timelineDialShuffle = timelineDialShuffle;
		this.timelineDialSwitch = timelineDialSwitch;
		this.timelineDialThreshold = timelineDialThreshold;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static FragmentTimelineDialBinding inflate(LayoutInflater inflater) {
		// Delegates with a null parent and attachToRoot false, so the root view is not added
		// anywhere.
		return inflate(inflater, null, false);
	}

	public static FragmentTimelineDialBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		// Inflating detached keeps view pointing at the layout's root, since inflating with
		// attachment would return root instead; addView below attaches it when attachToRoot is
		// true, which requires a non-null root.
		View view = inflater.inflate(R.layout.fragment_timeline_dial, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}

	public static FragmentTimelineDialBinding bind(View rootView) {
		// Any missing child view breaks out to report its resource name.
		int id;
		missingId: {
			// The five lookups run in the order container, seek bar, shuffle, switch, threshold;
			// the first null among them decides the reported ID.
			id = R.id.timelineDialContainer;
			LinearLayout timelineDialContainer = ViewFinder.find(rootView, id);
			if (timelineDialContainer == null) {
				break missingId;
			}

			id = R.id.timelineDialSeekBar;
			SeekBar timelineDialSeekBar = ViewFinder.find(rootView, id);
			if (timelineDialSeekBar == null) {
				break missingId;
			}

			id = R.id.timelineDialShuffle;
			TextView timelineDialShuffle = ViewFinder.find(rootView, id);
			if (timelineDialShuffle == null) {
				break missingId;
			}

			id = R.id.timelineDialSwitch;
			SwitchCompat timelineDialSwitch = ViewFinder.find(rootView, id);
			if (timelineDialSwitch == null) {
				break missingId;
			}

			id = R.id.timelineDialThreshold;
			TextView timelineDialThreshold = ViewFinder.find(rootView, id);
			if (timelineDialThreshold == null) {
				break missingId;
			}

			return new FragmentTimelineDialBinding((LinearLayout) rootView,
					timelineDialContainer, timelineDialSeekBar, timelineDialShuffle,
					timelineDialSwitch, timelineDialThreshold);
		}
		// Example: if timelineDialSwitch is absent, id holds its ID after the break, and the
		// message is the prefix followed by a resource name ending in id/timelineDialSwitch.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
