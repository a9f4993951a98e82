/*
 * Binds the views of the fragment_points_list layout, whose root is a FrameLayout, to typed
 * fields: a SmartRefreshLayout, a RecyclerView, two LinearLayouts, image views and text views. The
 * inflate methods hand the inflated root to bind. bind looks up each child by ID in order and
 * fails on the first one missing, so a returned instance has every field set.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewBindingUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.member.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * <p>
 * 积分列表
 */
public final class FragmentPointsListBinding implements LayoutBinding {
    /**
     * Exposed through getRoot with the narrower FrameLayout type; it is the view passed to bind.
     */
    private final FrameLayout rootView;

    public final BLTextView btnErrorRetry;

    public final BLTextView btnRefresh;

    public final AnimatedWebpImageView ivDataLoading;

    public final AppCompatImageView ivError;

    public final LinearLayout llEmpty;

    public final LinearLayout llError;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView rvPointsList;

    public final AppCompatTextView tvError;

    /**
     * Private, so instances come only from bind once every lookup has succeeded.
     */
    private FragmentPointsListBinding(FrameLayout rootView, BLTextView btnErrorRetry,
            BLTextView btnRefresh, AnimatedWebpImageView ivDataLoading,
            AppCompatImageView ivError, LinearLayout llEmpty, LinearLayout llError,
            SmartRefreshLayout refreshLayout, RecyclerView rvPointsList,
            AppCompatTextView tvError) {
        this.rootView = rootView;
        this.btnErrorRetry = btnErrorRetry;
        this.btnRefresh = btnRefresh;
        this.ivDataLoading = ivDataLoading;
        this.ivError = ivError;
        this.llEmpty = llEmpty;
        this.llError = llError;
        this.refreshLayout = refreshLayout;
        this.rvPointsList = rvPointsList;
        this.tvError = tvError;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPointsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that the layout root, not the parent, is what bind receives; a
     * true flag with a null parent throws NullPointerException at addView.
     */
    public static FragmentPointsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_points_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the VIP bindings, there is no nested binding here; every child is looked up directly
     * under rootView.
     */
    public static FragmentPointsListBinding bind(View rootView) {
        // Set before each lookup so that it names the failing ID when the loop of checks breaks
        // out.
        int id;
        // A null lookup breaks out of this labeled block; only a missing view lets execution reach
        // the error lines after it.
        missingId: {
            id = R.id.btnErrorRetry;
            BLTextView btnErrorRetry = ViewBindingUtils.findChildView(rootView, id);
            if (btnErrorRetry == null) {
                break missingId;
            }

            id = R.id.btnRefresh;
            BLTextView btnRefresh = ViewBindingUtils.findChildView(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.ivDataLoading;
            AnimatedWebpImageView ivDataLoading = ViewBindingUtils.findChildView(rootView, id);
            if (ivDataLoading == null) {
                break missingId;
            }

            id = R.id.ivError;
            AppCompatImageView ivError = ViewBindingUtils.findChildView(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindingUtils.findChildView(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.llError;
            LinearLayout llError = ViewBindingUtils.findChildView(rootView, id);
            if (llError == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindingUtils.findChildView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvPointsList;
            RecyclerView rvPointsList = ViewBindingUtils.findChildView(rootView, id);
            if (rvPointsList == null) {
                break missingId;
            }

            id = R.id.tvError;
            AppCompatTextView tvError = ViewBindingUtils.findChildView(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout, even when all
            // children exist.
            return new FragmentPointsListBinding((FrameLayout) rootView, btnErrorRetry, btnRefresh, ivDataLoading,
                    ivError, llEmpty, llError, refreshLayout, rvPointsList, tvError);
        }
        // Example: if llError is missing, the five earlier lookups succeed, id stays at
        // R.id.llError, and the message ends with its full resource name, of the form
        // package:id/llError. An ID with no matching resource makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
