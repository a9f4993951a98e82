/*
 * Gives typed access to the views of the dialog_task_prompt_details layout: a BLConstraintLayout
 * root holding two BLTextView buttons, a copy icon, a FlowLayout, a RecyclerView, a
 * NestedScrollView and four text views. An instance comes only from inflate or bind. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind looks up every
 * required child by id and either returns a binding with all ten references filled or throws,
 * naming the first id it could not find.
 */
package com.fenribex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.FlowLayout;
import com.fenribex.ai.module.task.R;

import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;

/**
 * Every public field is final and is set once by the private constructor from a view that bind has
 * already checked for null, so callers can use the fields without null checks.
 */
public final class DialogTaskPromptDetailsBinding implements LayoutBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final BLTextView btnEditAgain;

    @NonNull
    public final BLTextView btnRegenerate;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final FlowLayout labelsLayout;

    @NonNull
    public final RecyclerView rvPreview;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvPolicyTips;

    @NonNull
    public final AppCompatTextView tvPrompt;

    @NonNull
    public final AppCompatTextView tvPromptLabel;

    @NonNull
    public final AppCompatTextView tvRefPhotoLabel;

    /**
     * Private, so bind is the only way to build an instance; it receives the root and the children
     * in the order bind looked them up.
     */
    private DialogTaskPromptDetailsBinding(@NonNull BLConstraintLayout rootView,
            @NonNull BLTextView btnEditAgain, @NonNull BLTextView btnRegenerate,
            @NonNull AppCompatImageView ivCopy, @NonNull FlowLayout labelsLayout,
            @NonNull RecyclerView rvPreview, @NonNull NestedScrollView scrollView,
            @NonNull AppCompatTextView tvPolicyTips, @NonNull AppCompatTextView tvPrompt,
            @NonNull AppCompatTextView tvPromptLabel, @NonNull AppCompatTextView tvRefPhotoLabel) {
        this.rootView = rootView;
        this.btnEditAgain = btnEditAgain;
        this.btnRegenerate = btnRegenerate;
        this.ivCopy = ivCopy;
        this.labelsLayout = labelsLayout;
        this.rvPreview = rvPreview;
        this.scrollView = scrollView;
        this.tvPolicyTips = tvPolicyTips;
        this.tvPrompt = tvPrompt;
        this.tvPromptLabel = tvPromptLabel;
        this.tvRefPhotoLabel = tvRefPhotoLabel;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTaskPromptDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a container, and
        // the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTaskPromptDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root and not
        // the parent. A non-null parent still lets the inflater build layout params for that root.
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_task_prompt_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTaskPromptDetailsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            // The ids are checked in this fixed order, so the report names the earliest gap: with
            // both ivCopy and tvPrompt absent, the message names ivCopy.
            id = R.id.btnEditAgain;
            BLTextView btnEditAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnEditAgain == null) {
                break missingId;
            }

            id = R.id.btnRegenerate;
            BLTextView btnRegenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnRegenerate == null) {
                break missingId;
            }

            id = R.id.ivCopy;
            AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.labelsLayout;
            FlowLayout labelsLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelsLayout == null) {
                break missingId;
            }

            id = R.id.rvPreview;
            RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
            if (rvPreview == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvPolicyTips;
            AppCompatTextView tvPolicyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicyTips == null) {
                break missingId;
            }

            id = R.id.tvPrompt;
            AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tvPromptLabel;
            AppCompatTextView tvPromptLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptLabel == null) {
                break missingId;
            }

            id = R.id.tvRefPhotoLabel;
            AppCompatTextView tvRefPhotoLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRefPhotoLabel == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views.
            return new DialogTaskPromptDetailsBinding((BLConstraintLayout) rootView, btnEditAgain,
                    btnRegenerate, ivCopy, labelsLayout, rvPreview, scrollView, tvPolicyTips,
                    tvPrompt, tvPromptLabel, tvRefPhotoLabel);
        }
        // id still holds the value assigned just before the failing break. getResourceName returns
        // the package:type/entry form, so a missing btnRegenerate gives a message ending in
        // ":id/btnRegenerate".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
