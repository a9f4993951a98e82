/*
 * Gives typed access to the dialog_upscale layout: a BLLinearLayout root with a Button, a
 * SimpleGridView, a close icon and a title text view. inflate creates the tree and passes its root
 * to bind. bind checks each of the four ids in turn and either builds the binding or throws,
 * naming the first id that was not found.
 */
package com.fenribex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.common.widget.SimpleGridView;
import com.fenribex.ai.module.task.R;

import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;

/**
 * Instances exist only through bind, so all four public fields are always non-null.
 */
public final class DialogUpscaleBinding implements LayoutBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final Button btnSure;

    @NonNull
    public final SimpleGridView gvRatio;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogUpscaleBinding(@NonNull BLLinearLayout rootView, @NonNull Button btnSure,
            @NonNull SimpleGridView gvRatio, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.gvRatio = gvRatio;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        // Typed as BLLinearLayout because bind casts the root to that class.
        return rootView;
    }

    @NonNull
    public static DialogUpscaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpscaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attaching is done below with addView, which
        // fails on a null parent.
        View root = inflater.inflate(R.layout.dialog_upscale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpscaleBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            // Lookup order sets which id the error names: with both gvRatio and ivClose absent,
            // gvRatio is reported.
            id = R.id.btnSure;
            Button btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.gvRatio;
            SimpleGridView gvRatio = ViewBindings.findChildViewById(rootView, id);
            if (gvRatio == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogUpscaleBinding((BLLinearLayout) rootView, btnSure, gvRatio, ivClose,
                    tvTitle);
        }
        // Turns the numeric id left by the failing step into its package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
