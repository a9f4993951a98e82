/*
 * Wraps the activity_add_prompt layout: it inflates the layout or takes an inflated tree, finds
 * each required child by id and keeps them in final fields for callers. Both inflate overloads end
 * in bind, the one place where the views are looked up and checked. bind visits the ids in a fixed
 * order and stops at the first one that is absent, turning its id into a resource name for the
 * exception message. The root must be a LinearLayout and is stored twice, as rootView (returned by
 * getRoot) and as the public rootLayout.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.widget.CommonToolbarLayout;
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout;
import com.fenribex.ai.module.task.R;

public final class ActivityAddPromptBinding implements LayoutBinding {
     /**
      * Returned by getRoot, so callers get the LinearLayout type without casting.
      */
     private final LinearLayout rootView;

     public final ConstraintLayout clContentLayout;

     public final BLConstraintLayout clTitleLayout;

     public final AppCompatEditText editPromptTitle;

     public final CommonEditTextLayout etCreativityDescLayout;

     public final LinearLayout rootLayout;

     public final NestedScrollView scrollView;

     public final View space;

     public final CommonToolbarLayout toolbar;

     public final AppCompatTextView tvPromptContent;

     public final AppCompatTextView tvPromptCount;

     public final AppCompatTextView tvTitle;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private ActivityAddPromptBinding(LinearLayout rootView, ConstraintLayout clContentLayout,
            BLConstraintLayout clTitleLayout, AppCompatEditText editPromptTitle,
            CommonEditTextLayout etCreativityDescLayout, LinearLayout rootLayout,
            NestedScrollView scrollView, View space, CommonToolbarLayout toolbar,
            AppCompatTextView tvPromptContent, AppCompatTextView tvPromptCount,
            AppCompatTextView tvTitle) {
         this.rootView = rootView;
         this.clContentLayout = clContentLayout;
         this.clTitleLayout = clTitleLayout;
         this.editPromptTitle = editPromptTitle;
         this.etCreativityDescLayout = etCreativityDescLayout;
         this.rootLayout = rootLayout;
         this.scrollView = scrollView;
         this.space = space;
         this.toolbar = toolbar;
         this.tvPromptContent = tvPromptContent;
         this.tvPromptCount = tvPromptCount;
         this.tvTitle = tvTitle;
    }

     @Override
    public LinearLayout getRoot() {
        return rootView;
    }

     public static ActivityAddPromptBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

     public static ActivityAddPromptBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // root unattached; attaching is done by hand below. When attachToParent is true, parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_add_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

     public static ActivityAddPromptBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.clContentLayout;
            ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (clContentLayout == null) {
                break missingId;
            }

            id = R.id.clTitleLayout;
            BLConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (clTitleLayout == null) {
                break missingId;
            }

            id = R.id.editPromptTitle;
            AppCompatEditText editPromptTitle = ViewBindings.findChildViewById(rootView, id);
            if (editPromptTitle == null) {
                break missingId;
            }

            id = R.id.etCreativityDescLayout;
            CommonEditTextLayout etCreativityDescLayout = ViewBindings.findChildViewById(rootView, id);
            if (etCreativityDescLayout == null) {
                break missingId;
            }

            // Not looked up: the root itself is cast. A root of another type throws
            // ClassCastException here rather than being reported as a missing id.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvPromptContent;
            AppCompatTextView tvPromptContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptContent == null) {
                break missingId;
            }

            id = R.id.tvPromptCount;
            AppCompatTextView tvPromptCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups have returned non-null views.
            return new ActivityAddPromptBinding((LinearLayout) rootView, clContentLayout,
                    clTitleLayout, editPromptTitle, etCreativityDescLayout, rootLayout, scrollView,
                    space, toolbar, tvPromptContent, tvPromptCount, tvTitle);
        }
        // For example, if tvPromptCount is absent, id holds R.id.tvPromptCount and getResourceName
        // returns a name of the form package:id/tvPromptCount. Views after it, such as tvTitle,
        // are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException carrying that name; a partly filled binding is
        // never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
