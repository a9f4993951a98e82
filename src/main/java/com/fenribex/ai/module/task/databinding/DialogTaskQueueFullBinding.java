/*
 * Gives typed access to the five views of the dialog_task_queue_full layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes its root to bind, the only place an
 * instance is built. bind fills every field or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.fenribex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;

/**
 * Fields are final and non-null once constructed, because bind rejects any null lookup before
 * calling the constructor.
 */
public final class DialogTaskQueueFullBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final BLTextView btnOpenVip;

    @NonNull
    public final AppCompatTextView btnWait;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogTaskQueueFullBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnCancel, @NonNull BLTextView btnOpenVip,
            @NonNull AppCompatTextView btnWait, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOpenVip = btnOpenVip;
        this.btnWait = btnWait;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Gives back the root exactly as bind cast it, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static DialogTaskQueueFullBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller decides where getRoot() goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTaskQueueFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand afterwards, so the inflater returns the layout root itself.
        // This requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_task_queue_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTaskQueueFullBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            // Checks run in this order, so if btnWait and tvTitle are both absent, btnWait is
            // reported.
            id = R.id.btnCancel;
            AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnOpenVip;
            BLTextView btnOpenVip = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenVip == null) {
                break missingId;
            }

            id = R.id.btnWait;
            AppCompatTextView btnWait = ViewBindings.findChildViewById(rootView, id);
            if (btnWait == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogTaskQueueFullBinding((ConstraintLayout) rootView, btnCancel, btnOpenVip,
                    btnWait, tvContent, tvTitle);
        }
        // The message carries the resource name of the last id tried, for example one ending in
        // ":id/btnOpenVip" when that lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
