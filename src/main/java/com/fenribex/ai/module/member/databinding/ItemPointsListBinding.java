/*
 * Gives typed access to the children of item_points_list: a ConstraintLayout with the text views
 * tvTitle, tvNum and tvCreateTime, a divider view, the contentGroup Group and an embedded footer.
 * inflate creates the view tree and always hands it to bind, which resolves six children in
 * sequence and only then builds the instance. The footer is found as a plain View and wrapped by
 * FooterListEndBinding from the common module, so this binding carries both its own fields and the
 * footer's binding. Any child missing from the layout stops bind with a NullPointerException
 * carrying that child's resource name.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fenribex.ai.module.common.databinding.FooterListEndBinding;
import com.fenribex.ai.module.member.R;

public final class ItemPointsListBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final View divider;
    /**
     * This is a nested binding rather than a view; reach the footer's root and children through
     * it.
     */
    @NonNull
    public final FooterListEndBinding footerListEnd;
    @NonNull
    public final AppCompatTextView tvCreateTime;
    @NonNull
    public final AppCompatTextView tvNum;
    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemPointsListBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup,
            @NonNull View divider, @NonNull FooterListEndBinding footerListEnd,
            @NonNull AppCompatTextView tvCreateTime, @NonNull AppCompatTextView tvNum,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.divider = divider;
        this.footerListEnd = footerListEnd;
        this.tvCreateTime = tvCreateTime;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPointsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPointsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so attaching, when asked for, happens through addView on a
        // parent that must then be non-null.
        View root = inflater.inflate(R.layout.item_points_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPointsListBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id pointing at the lookup that returned null, and the code after the
        // block reports that id.
        missingId: {
            id = R.id.contentGroup;
            Group contentGroup = ViewFinder.findChildView(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewFinder.findChildView(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.footerListEnd;
            // FooterListEndBinding.bind runs only after this null check, so a missing include is
            // reported here under footerListEnd.
            View footerListEndView = ViewFinder.findChildView(rootView, id);
            if (footerListEndView == null) {
                break missingId;
            }
            FooterListEndBinding footerListEnd = FooterListEndBinding.bind(footerListEndView);

            id = R.id.tvCreateTime;
            AppCompatTextView tvCreateTime = ViewFinder.findChildView(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tvNum;
            AppCompatTextView tvNum = ViewFinder.findChildView(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewFinder.findChildView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemPointsListBinding((ConstraintLayout) rootView, contentGroup, divider,
                    footerListEnd, tvCreateTime, tvNum, tvTitle);
        }
        // getResourceName converts the failing id to its full resource name, and concat appends it
        // to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
