/*
 * Holds typed references to the three text views of the fragment_log_mirror layout under its
 * LinearLayout root. Instances are created only through bind, which both inflate overloads call
 * after inflating.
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

public final class FragmentLogMirrorBinding implements LayoutBinding {
	private final LinearLayout rootView;

	public final TextView logMirrorContent;

	public final TextView logMirrorFilter;

	public final TextView logMirrorHeader;

	private FragmentLogMirrorBinding(LinearLayout rootView, TextView logMirrorContent,
			TextView logMirrorFilter, TextView logMirrorHeader) {
		this.rootView = rootView;
		this.logMirrorContent = logMirrorContent;
		this.logMirrorFilter = logMirrorFilter;
		this.logMirrorHeader = logMirrorHeader;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static FragmentLogMirrorBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentLogMirrorBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		// Inflates detached and adds the view to root afterwards only when asked, so root must be
		// non-null whenever attachToRoot is true.
		View view = inflater.inflate(R.layout.fragment_log_mirror, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}

	public static FragmentLogMirrorBinding bind(View rootView) {
		// Any missing child view breaks out to report its resource name.
		int id;
		missingId: {
			// Lookups run in the order content, filter, header, so if several views are missing
			// the error names the first of them, content.
			id = R.id.logMirrorContent;
			TextView logMirrorContent = ViewFinder.find(rootView, id);
			if (logMirrorContent == null) {
				break missingId;
			}

			id = R.id.logMirrorFilter;
			TextView logMirrorFilter = ViewFinder.find(rootView, id);
			if (logMirrorFilter == null) {
				break missingId;
			}

			id = R.id.logMirrorHeader;
			TextView logMirrorHeader = ViewFinder.find(rootView, id);
			if (logMirrorHeader == null) {
				break missingId;
			}

			// The LinearLayout cast runs only after all three views are found; a different root
			// type throws ClassCastException here.
			return new FragmentLogMirrorBinding((LinearLayout) rootView, logMirrorContent,
					logMirrorFilter, logMirrorHeader);
		}
		// id still holds the ID whose lookup returned null, and it is turned into its full
		// resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
