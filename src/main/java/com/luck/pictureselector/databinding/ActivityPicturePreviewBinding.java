/*
 * Inflates the picture preview screen layout and holds typed references to its eleven child views
 * plus the ConstraintLayout root. Callers either use inflate, which creates the view tree and then
 * calls bind, or call bind directly on a tree that is already inflated. bind looks up each child
 * by ID in a fixed order and builds the object only when all eleven are found. The fields are
 * final and set once in the private constructor, so a binding always refers to the tree it was
 * bound to.
 */
package com.luck.pictureselector.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.pictureselector.R;
import com.noober.background.view.BLTextView;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class ActivityPicturePreviewBinding implements LayoutBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; it is the same View
     * object that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ImageView ivBottomPause;

    @NonNull
    public final ImageView ivBottomPlay;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LoadingView lv;

    @NonNull
    public final PlayerBox player;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final BLTextView tvAction;

    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final View vBottom;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private ActivityPicturePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
            @NonNull ImageView ivBottomPause, @NonNull ImageView ivBottomPlay, @NonNull ImageView ivPlay,
            @NonNull LoadingView lv, @NonNull PlayerBox player, @NonNull SeekBar seekBar, @NonNull BLTextView tvAction,
            @NonNull TextView tvCurrent, @NonNull TextView tvDuration, @NonNull View vBottom) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.ivBottomPause = ivBottomPause;
        this.ivBottomPlay = ivBottomPlay;
        this.ivPlay = ivPlay;
        this.lv = lv;
        this.player = player;
        this.seekBar = seekBar;
        this.tvAction = tvAction;
        this.tvCurrent = tvCurrent;
        this.tvDuration = tvDuration;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned tree is detached and its root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPicturePreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout params. The
        // addView below does the attaching, which means attachToParent true with a null parent
        // throws a NullPointerException.
        View view = inflater.inflate(R.layout.activity_picture_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach, so a missing child view throws after the root has already
        // been added to parent.
        return bind(view);
    }

    @NonNull
    public static ActivityPicturePreviewBinding bind(@NonNull View view) {
        // id always holds the ID being looked up, so when a lookup returns null the exception
        // below names that view. Lookups after the first missing view are skipped.
        int id = R.id.backBtn;
        ImageView backBtn = ViewFinder.find(view, R.id.backBtn);
        if (backBtn != null) {
            id = R.id.ivBottomPause;
            ImageView ivBottomPause = ViewFinder.find(view, R.id.ivBottomPause);
            if (ivBottomPause != null) {
                id = R.id.ivBottomPlay;
                ImageView ivBottomPlay = ViewFinder.find(view, R.id.ivBottomPlay);
                if (ivBottomPlay != null) {
                    id = R.id.ivPlay;
                    ImageView ivPlay = ViewFinder.find(view, R.id.ivPlay);
                    if (ivPlay != null) {
                        id = R.id.lv;
                        LoadingView lv = ViewFinder.find(view, R.id.lv);
                        if (lv != null) {
                            id = R.id.player;
                            PlayerBox player = ViewFinder.find(view, R.id.player);
                            if (player != null) {
                                id = R.id.seekBar;
                                SeekBar seekBar = ViewFinder.find(view, R.id.seekBar);
                                if (seekBar != null) {
                                    id = R.id.tvAction;
                                    BLTextView tvAction = ViewFinder.find(view, R.id.tvAction);
                                    if (tvAction != null) {
                                        id = R.id.tvCurrent;
                                        TextView tvCurrent = ViewFinder.find(view, R.id.tvCurrent);
                                        if (tvCurrent != null) {
                                            id = R.id.tvDuration;
                                            TextView tvDuration = ViewFinder.find(view, R.id.tvDuration);
                                            if (tvDuration != null) {
                                                id = R.id.vBottom;
                                                View vBottom = ViewFinder.find(view, R.id.vBottom);
                                                if (vBottom != null) {
                                                    // Reached only when all eleven lookups succeeded.
                                                    // The cast throws ClassCastException if the view
                                                    // passed to bind is not a ConstraintLayout.
                                                    return new ActivityPicturePreviewBinding(
                                                            (ConstraintLayout) view, backBtn, ivBottomPause,
                                                            ivBottomPlay, ivPlay, lv,
                                                            player, seekBar, tvAction,
                                                            tvCurrent, tvDuration, vBottom);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if backBtn is found but ivBottomPause is not, id is R.id.ivBottomPause. The
        // message then ends with that view's resource name in the package:id/ivBottomPause form.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
