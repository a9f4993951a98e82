/*
 * Gives typed access to the RecyclerView and the more entry of the fragment_recently_used layout.
 * inflate builds the view tree and hands it to bind, which looks up each required child and fails
 * at once if one is absent.
 */
package com.luck.pictureselector.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.pictureselector.R;

/**
 * Holds typed references to the list and the "more" entry of fragment_recently_used.
 */
public final class FragmentRecentlyUsedBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View tvMore;

    private FragmentRecentlyUsedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull View tvMore) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecentlyUsedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecentlyUsedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params;
        // the root is added to parent only when attachToParent is set.
        View view = inflater.inflate(R.layout.fragment_recently_used, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentRecentlyUsedBinding bind(@NonNull View view) {
        // id always names the view being looked up, so the exception reports the first one not
        // found: with recyclerView found and tvMore absent, the message names R.id.tvMore.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewFinder.find(view, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.tvMore;
            View tvMore = ViewFinder.find(view, R.id.tvMore);
            if (tvMore != null) {
                // The layout's root must be a LinearLayout; any other root makes this cast throw.
                return new FragmentRecentlyUsedBinding((LinearLayout) view, recyclerView, tvMore);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
