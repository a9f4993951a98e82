/*
 * Binds the dialog_common_loading layout to an AppCompatImageView ivClose, a LoadingView, and two
 * AppCompatTextViews named text and tip, under a FrameLayout root. Both inflate overloads end in
 * bind, and bind can also wrap a root that is already inflated. It resolves ivClose, lvLoading,
 * text and tip in that order and stops at the first one that is missing.
 */
package com.ws.libs.common.widget.databinding;

import binding.BindingRoot;
import binding.BindingViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.common.widget.R;

@SuppressWarnings({"RedundantSuppression", "unused"})
public final class DialogCommonLoadingBinding implements BindingRoot {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LoadingView lvLoading;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final AppCompatTextView tip;

    // Every argument must be non-null; bind reaches this call only after all four lookups have
    // returned a view.
    private DialogCommonLoadingBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull LoadingView lvLoading,
            @NonNull AppCompatTextView text, @NonNull AppCompatTextView tip) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.lvLoading = lvLoading;
        this.text = text;
        this.tip = tip;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller gets a detached root to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; when attachToParent is true, addView below does it,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_common_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonLoadingBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it names the view that failed.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = BindingViews.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lvLoading;
            LoadingView lvLoading = BindingViews.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = BindingViews.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tip;
            AppCompatTextView tip = BindingViews.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new DialogCommonLoadingBinding((FrameLayout) rootView, ivClose, lvLoading, text, tip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName, for example the tip
        // entry when only tip is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
