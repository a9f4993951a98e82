/*
 * Binds the assets fragment layout, a TabLayout and a ViewPager2 under a ConstraintLayout root.
 * inflate creates the tree and hands it to bind. bind finds tlTaskType and then vpTaskList by ID,
 * and builds the binding only if both exist.
 */
package com.luck.pictureselector.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.luck.pictureselector.R;

public final class FragmentPictureAssetsBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tlTaskType;

    @NonNull
    public final ViewPager2 vpTaskList;

    private FragmentPictureAssetsBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tlTaskType,
            @NonNull ViewPager2 vpTaskList) {
        this.rootView = rootView;
        this.tlTaskType = tlTaskType;
        this.vpTaskList = vpTaskList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPictureAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPictureAssetsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens in the next step.
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_picture_assets, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentPictureAssetsBinding bind(@NonNull View view) {
        // If tlTaskType is found but vpTaskList is not, id has moved to R.id.vpTaskList, so the
        // thrown message names vpTaskList rather than the first view.
        int id = R.id.tlTaskType;
        TabLayout tlTaskType = ViewFinder.find(view, R.id.tlTaskType);
        if (tlTaskType != null) {
            id = R.id.vpTaskList;
            ViewPager2 vpTaskList = ViewFinder.find(view, R.id.vpTaskList);
            if (vpTaskList != null) {
                // Throws ClassCastException if the bound view itself is not a ConstraintLayout.
                return new FragmentPictureAssetsBinding((ConstraintLayout) view, tlTaskType, vpTaskList);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
