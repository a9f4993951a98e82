/*
 * Binds the upload-history fragment layout, with a SmartRefreshLayout, a RecyclerView and a
 * UIStateView under a ConstraintLayout root. inflate produces the tree and passes it to bind. bind
 * resolves the children in the order refreshLayout, rv, uiStateView and fails on the first one
 * absent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.luck.pictureselector.R;
import com.fenribex.ai.module.common.helper.uistate.UIStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPictureUploadHistoryBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final UIStateView uiStateView;

    private FragmentPictureUploadHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv, @NonNull UIStateView uiStateView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.uiStateView = uiStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPictureUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the tree is returned detached, with no parent-derived layout params
        // on its root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPictureUploadHistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_picture_upload_history, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and throws a NullPointerException if parent
            // is null in that case.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentPictureUploadHistoryBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the exception message names the view whose lookup
        // returned null. For example, if refreshLayout itself is missing, the message names
        // refreshLayout.
        int id = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewFinder.find(view, R.id.refreshLayout);
        if (refreshLayout != null) {
            id = R.id.rv;
            RecyclerView rv = ViewFinder.find(view, R.id.rv);
            if (rv != null) {
                id = R.id.uiStateView;
                UIStateView uiStateView = ViewFinder.find(view, R.id.uiStateView);
                if (uiStateView != null) {
                    // The root must be a ConstraintLayout or the cast throws ClassCastException.
                    // The new binding keeps that root and the three children found above.
                    return new FragmentPictureUploadHistoryBinding((ConstraintLayout) view, refreshLayout,
                            rv, uiStateView);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
