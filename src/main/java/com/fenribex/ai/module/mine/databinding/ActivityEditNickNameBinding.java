/*
 * Binds the nickname editing layout: the CommonInput view, the back image, the save text and the
 * title. bind looks them up in that order and constructs the holder only when all four exist;
 * otherwise it throws, naming the first missing id. inflate supplies the tree from
 * R.layout.activity_edit_nick_name. The root must be a ConstraintLayout, checked by a cast at bind
 * time.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.input.CommonInput;
import com.fenribex.ai.module.mine.R;

public final class ActivityEditNickNameBinding implements LayoutBinding {
    public final CommonInput editNickNameInput;
    public final AppCompatImageView ivBack;
    private final ConstraintLayout rootView;
    public final BLTextView tvSave;
    public final TextView tvTitle;

    private ActivityEditNickNameBinding(ConstraintLayout constraintLayout, CommonInput commonInput, AppCompatImageView appCompatImageView, BLTextView bLTextView, TextView textView) {
        this.rootView = constraintLayout;
        this.editNickNameInput = commonInput;
        this.ivBack = appCompatImageView;
        this.tvSave = bLTextView;
        this.tvTitle = textView;
    }

    /**
     * If editNickNameInput is missing, the first check fails and the exception names it at once;
     * the remaining three ids are not looked up.
     */
    public static ActivityEditNickNameBinding bind(View view) {
        int i = R.id.editNickNameInput;
        CommonInput commonInput = ViewFinder.findChildViewById(view, i);
        if (commonInput != null) {
            i = R.id.ivBack;
            AppCompatImageView appCompatImageView = ViewFinder.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.tvSave;
                BLTextView bLTextView = ViewFinder.findChildViewById(view, i);
                if (bLTextView != null) {
                    i = R.id.tvTitle;
                    TextView textView = ViewFinder.findChildViewById(view, i);
                    if (textView != null) {
                        // The root type is only checked at runtime: a different root type throws
                        // ClassCastException here instead of the missing-view exception.
                        return new ActivityEditNickNameBinding((ConstraintLayout) view, commonInput, appCompatImageView, bLTextView, textView);
                    }
                }
            }
        }
        // Resolves the id left in i to its resource name so the failing view can be identified.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static ActivityEditNickNameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * addView runs only when z is true, after inflation with attachToRoot false, so the returned
     * binding's root is always the newly inflated view. A null viewGroup combined with z true
     * throws NullPointerException.
     */
    public static ActivityEditNickNameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_edit_nick_name, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same root instance on every call.
     */
    @Override // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
