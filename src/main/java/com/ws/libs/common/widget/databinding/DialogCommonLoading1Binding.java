/*
 * Binds the dialog_common_loading1 layout to typed fields: an ImageView ivClose, a LoadingView,
 * two TextViews named text and tip, and a plain View named viewLine, all under a FrameLayout root.
 * Callers either use inflate, which inflates the layout and passes the root to bind, or call bind
 * on a root they already have. bind looks up the children in a fixed order and throws
 * NullPointerException naming the first id it cannot find, so a constructed binding always has
 * every field non-null.
 */
package com.ws.libs.common.widget.databinding;

import binding.BindingRoot;
import binding.BindingViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.common.widget.R;

@SuppressWarnings({"RedundantSuppression", "unused"})
public final class DialogCommonLoading1Binding implements BindingRoot {
    // Private and reachable only through getRoot, which overrides the BindingRoot method.
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LoadingView lvLoading;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tip;

    @NonNull
    public final View viewLine;

    // Private so that only bind creates instances, and only after every child lookup has
    // succeeded.
    private DialogCommonLoading1Binding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivClose, @NonNull LoadingView lvLoading,
            @NonNull TextView text, @NonNull TextView tip, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.lvLoading = lvLoading;
        this.text = text;
        this.tip = tip;
        this.viewLine = viewLine;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonLoading1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonLoading1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching; when attachToParent is true, addView below
        // attaches the root instead, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_common_loading1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonLoading1Binding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = BindingViews.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lvLoading;
            LoadingView lvLoading = BindingViews.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = BindingViews.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = BindingViews.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = BindingViews.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new DialogCommonLoading1Binding((FrameLayout) rootView, ivClose, lvLoading, text, tip,
                    viewLine);
        }
        // Example: if lvLoading is absent, id still holds R.id.lvLoading, the later lookups never
        // run, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
