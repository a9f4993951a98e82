/*
 * Maps the item_config_large_model layout to its ConstraintLayout root and four typed children.
 * Inflation always goes through bind. bind looks up ivCheck, ivModelLogo, tvDesc and tvName in
 * that order and passes them to the private constructor once all are non-null. The resulting
 * object only carries these final references and has no behaviour beyond getRoot.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.photo.R;

public final class ItemConfigLargeModelBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCheck;

    @NonNull
    public final AppCompatImageView ivModelLogo;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    private ItemConfigLargeModelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivModelLogo,
            @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivModelLogo = ivModelLogo;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Produces an unattached item with no parent layout params; the caller places getRoot()
     * itself.
     */
    @NonNull
    public static ItemConfigLargeModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater makes it return the item root, which bind needs, rather than
     * parent. Attachment is then done separately with addView, and that step requires parent to be
     * non-null.
     */
    @NonNull
    public static ItemConfigLargeModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_config_large_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfigLargeModelBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of the block while id still holds the id just tried. For
        // example, a missing tvDesc skips the tvName lookup and reports tvDesc.
        missingId: {
            id = R.id.ivCheck;
            AppCompatImageView ivCheck = ViewFinder.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivModelLogo;
            AppCompatImageView ivModelLogo = ViewFinder.findChildViewById(rootView, id);
            if (ivModelLogo == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            AppCompatTextView tvDesc = ViewFinder.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewFinder.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed; the root must really be a ConstraintLayout
            // or this cast throws.
            return new ItemConfigLargeModelBinding((ConstraintLayout) rootView, ivCheck,
                    ivModelLogo, tvDesc, tvName);
        }
        // The int id is turned back into its resource name so the NullPointerException message
        // names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
