/*
 * Binds the view_player layout, whose root is a StyledPlayerView, to that root and to a required
 * child View named maskView. inflate inflates the layout and calls bind. bind finds maskView,
 * casts the root, and throws NullPointerException naming the maskView id when that child is
 * absent.
 */
package com.ws.libs.media.databinding;

import binding.BindingRoot;
import binding.BindingViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ws.libs.media.R;

@SuppressWarnings({"RedundantSuppression", "unused"})
public final class ViewPlayerBinding implements BindingRoot {
    // Same instance as playerView, since bind passes the cast root for both.
    @NonNull
    private final StyledPlayerView rootView;

    @NonNull
    public final View maskView;

    @NonNull
    public final StyledPlayerView playerView;

    private ViewPlayerBinding(@NonNull StyledPlayerView rootView, @NonNull View maskView,
            @NonNull StyledPlayerView playerView) {
        this.rootView = rootView;
        this.maskView = maskView;
        this.playerView = playerView;
    }

    @NonNull
    @Override
    public StyledPlayerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the inflation; attaching happens through addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPlayerBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = R.id.maskView;
            View maskView = BindingViews.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            // The root view itself is the player view.
            StyledPlayerView playerView = (StyledPlayerView) rootView;

            // A root that is not a StyledPlayerView throws ClassCastException at the cast above,
            // before this line runs.
            return new ViewPlayerBinding(playerView, maskView, playerView);
        }
        // Only maskView is looked up, so id here always equals R.id.maskView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
