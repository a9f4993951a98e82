/*
 * Wraps the item_config_num_of_gen layout, whose FrameLayout root holds one required BLTextView.
 * inflate builds the tree and calls bind. bind checks tvName and then constructs the binding, or
 * throws a NullPointerException naming the id.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.photo.R;

public final class ItemConfigNumOfGenBinding implements LayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BLTextView tvName;

    private ItemConfigNumOfGenBinding(@NonNull FrameLayout rootView, @NonNull BLTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfigNumOfGenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that bind receives the item root; attachToParent then adds it
     * to parent, which must not be null in that case.
     */
    @NonNull
    public static ItemConfigNumOfGenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_config_num_of_gen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfigNumOfGenBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup guards the constructor, so on failure id is always R.id.tvName.
        missingId: {
            id = R.id.tvName;
            BLTextView tvName = ViewFinder.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other root type throws ClassCastException
            // here.
            return new ItemConfigNumOfGenBinding((FrameLayout) rootView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
