/*
 * Binds the activity_mythic_cascade layout, a NestedScrollView root with sixteen required
 * children, to typed final fields that callers can use directly. inflate creates the tree from the
 * layout resource and can optionally add it to a parent, then delegates to bind. bind can also be
 * called on its own with a tree that is already inflated. bind looks the children up one by one
 * and constructs the binding only when none is missing, so a returned instance never carries a
 * null field. If any child is absent, bind throws a NullPointerException that names the first id
 * it could not find.
 */
package com.fenribex.ai.module.attach.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.fenribex.ai.module.attach.R;

/**
 * ViewBinding bridge for activity_mythic_cascade.xml.
 */
@SuppressWarnings("all")
public final class ActivityMythicCascadeBinding implements LayoutBinding {

    /**
     * Reached only through getRoot. It holds the view that bind cast to NestedScrollView, so a
     * root of any other type fails inside bind.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Like every public field here, set exactly once from a lookup in bind that was checked for
     * null, so it needs no null check when read.
     */
    @NonNull
    public final LinearLayout redundantChartContainer;

    /**
     * Declared as a plain View, unlike its neighbours, so widget-specific calls on it need a cast.
     */
    @NonNull
    public final View redundantColorStrip;

    @NonNull
    public final TextView redundantHighlightBody;

    @NonNull
    public final TextView redundantHighlightHeader;

    @NonNull
    public final LinearLayout redundantInsightContainer;

    @NonNull
    public final TextView redundantLogView;

    @NonNull
    public final LinearLayout redundantMatrixContainer;

    @NonNull
    public final LinearLayout redundantMetricsContainer;

    @NonNull
    public final ProgressBar redundantSignalView;

    @NonNull
    public final TextView redundantSubtitle;

    @NonNull
    public final TextView redundantSummary;

    @NonNull
    public final LinearLayout redundantTagContainer;

    @NonNull
    public final LinearLayout redundantTimelineContainer;

    @NonNull
    public final TextView redundantTitle;

    @NonNull
    public final LinearLayout redundantToggleContainer;

    @NonNull
    public final TextView redundantWaveView;

    /**
     * Only bind can call this private constructor, which lets bind guarantee non-null arguments. A
     * new view needs a field, a parameter and a lookup in bind, all in matching order.
     */
    private ActivityMythicCascadeBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout redundantChartContainer, @NonNull View redundantColorStrip,
            @NonNull TextView redundantHighlightBody, @NonNull TextView redundantHighlightHeader,
            @NonNull LinearLayout redundantInsightContainer, @NonNull TextView redundantLogView,
            @NonNull LinearLayout redundantMatrixContainer,
            @NonNull LinearLayout redundantMetricsContainer,
            @NonNull ProgressBar redundantSignalView, @NonNull TextView redundantSubtitle,
            @NonNull TextView redundantSummary, @NonNull LinearLayout redundantTagContainer,
            @NonNull LinearLayout redundantTimelineContainer, @NonNull TextView redundantTitle,
            @NonNull LinearLayout redundantToggleContainer, @NonNull TextView redundantWaveView) {
        this.rootView = rootView;
        this.redundantChartContainer = redundantChartContainer;
        this.redundantColorStrip = redundantColorStrip;
        this.redundantHighlightBody = redundantHighlightBody;
        this.redundantHighlightHeader = redundantHighlightHeader;
        this.redundantInsightContainer = redundantInsightContainer;
        this.redundantLogView = redundantLogView;
        this.redundantMatrixContainer = redundantMatrixContainer;
        this.redundantMetricsContainer = redundantMetricsContainer;
        this.redundantSignalView = redundantSignalView;
        this.redundantSubtitle = redundantSubtitle;
        this.redundantSummary = redundantSummary;
        this.redundantTagContainer = redundantTagContainer;
        this.redundantTimelineContainer = redundantTimelineContainer;
        this.redundantTitle = redundantTitle;
        this.redundantToggleContainer = redundantToggleContainer;
        this.redundantWaveView = redundantWaveView;
    }

    /**
     * Hands back the object bind stored; it stays detached unless inflate attached it or the
     * caller adds it.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Uses no parent at all, so the root receives no container-derived layout params and remains
     * unattached.
     */
    @NonNull
    public static ActivityMythicCascadeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToRoot with a null parent is not allowed: parent.addView is called without a
     * null check.
     */
    @NonNull
    public static ActivityMythicCascadeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // False is passed here even when attaching so that the inflater returns the layout's own
        // root and not parent; parent still supplies layout params, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_mythic_cascade, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        // addView has already run by this point, so if bind throws, the new root remains a child
        // of parent.
        return bind(root);
    }

    /**
     * Needs no inflater, so it also fits a tree that some other code inflated from this layout.
     */
    @NonNull
    public static ActivityMythicCascadeBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so the throw below still sees the last id that was
        // assigned.
        int id;
        // A null result at any step breaks to the end of this block, past the return and onto the
        // throw. For example, when redundantHighlightHeader is missing, the three lookups before
        // it succeed, id is left at R.id.redundantHighlightHeader, that name goes into the
        // message, and the twelve later lookups never run.
        missingId: {
            id = R.id.redundantChartContainer;
            LinearLayout redundantChartContainer = ViewLookup.findChildViewById(rootView, id);
            if (redundantChartContainer == null) {
                break missingId;
            }

            id = R.id.redundantColorStrip;
            View redundantColorStrip = ViewLookup.findChildViewById(rootView, id);
            if (redundantColorStrip == null) {
                break missingId;
            }

            id = R.id.redundantHighlightBody;
            TextView redundantHighlightBody = ViewLookup.findChildViewById(rootView, id);
            if (redundantHighlightBody == null) {
                break missingId;
            }

            id = R.id.redundantHighlightHeader;
            TextView redundantHighlightHeader = ViewLookup.findChildViewById(rootView, id);
            if (redundantHighlightHeader == null) {
                break missingId;
            }

            id = R.id.redundantInsightContainer;
            LinearLayout redundantInsightContainer = ViewLookup.findChildViewById(rootView, id);
            if (redundantInsightContainer == null) {
                break missingId;
            }

            id = R.id.redundantLogView;
            TextView redundantLogView = ViewLookup.findChildViewById(rootView, id);
            if (redundantLogView == null) {
                break missingId;
            }

            id = R.id.redundantMatrixContainer;
            LinearLayout redundantMatrixContainer = ViewLookup.findChildViewById(rootView, id);
            if (redundantMatrixContainer == null) {
                break missingId;
            }

            id = R.id.redundantMetricsContainer;
            LinearLayout redundantMetricsContainer = ViewLookup.findChildViewById(rootView, id);
            if (redundantMetricsContainer == null) {
                break missingId;
            }

            id = R.id.redundantSignalView;
            ProgressBar redundantSignalView = ViewLookup.findChildViewById(rootView, id);
            if (redundantSignalView == null) {
                break missingId;
            }

            id = R.id.redundantSubtitle;
            TextView redundantSubtitle = ViewLookup.findChildViewById(rootView, id);
            if (redundantSubtitle == null) {
                break missingId;
            }

            id = R.id.redundantSummary;
            TextView redundantSummary = ViewLookup.findChildViewById(rootView, id);
            if (redundantSummary == null) {
                break missingId;
            }

            id = R.id.redundantTagContainer;
            LinearLayout redundantTagContainer = ViewLookup.findChildViewById(rootView, id);
            if (redundantTagContainer == null) {
                break missingId;
            }

            id = R.id.redundantTimelineContainer;
            LinearLayout redundantTimelineContainer = ViewLookup.findChildViewById(rootView, id);
            if (redundantTimelineContainer == null) {
                break missingId;
            }

            id = R.id.redundantTitle;
            TextView redundantTitle = ViewLookup.findChildViewById(rootView, id);
            if (redundantTitle == null) {
                break missingId;
            }

            id = R.id.redundantToggleContainer;
            LinearLayout redundantToggleContainer = ViewLookup.findChildViewById(rootView, id);
            if (redundantToggleContainer == null) {
                break missingId;
            }

            id = R.id.redundantWaveView;
            TextView redundantWaveView = ViewLookup.findChildViewById(rootView, id);
            if (redundantWaveView == null) {
                break missingId;
            }

            // Runs only after all sixteen checks pass; casting the root raises ClassCastException
            // if the tree is not rooted in a NestedScrollView.
            return new ActivityMythicCascadeBinding((NestedScrollView) rootView, redundantChartContainer,
                    redundantColorStrip, redundantHighlightBody, redundantHighlightHeader,
                    redundantInsightContainer, redundantLogView, redundantMatrixContainer,
                    redundantMetricsContainer, redundantSignalView, redundantSubtitle, redundantSummary,
                    redundantTagContainer, redundantTimelineContainer, redundantTitle,
                    redundantToggleContainer, redundantWaveView);
        }
        // Builds the message from Resources.getResourceName of the id that failed, so the error
        // names the exact view the layout is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
