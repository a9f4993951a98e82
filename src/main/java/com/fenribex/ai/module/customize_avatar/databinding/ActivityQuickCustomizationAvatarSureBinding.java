/*
 * Binds the quick-customization confirmation layout, activity_quick_customization_avatar_sure, to
 * typed fields. inflate builds the views and passes the root to bind. bind looks up thirteen
 * required children by id and calls the private constructor only when all are present. The
 * finished object exposes each child as a public final field and the root through getRoot. A
 * missing child makes bind throw a NullPointerException naming the absent id, so no binding exists
 * with a null field.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.customize_avatar.R;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class ActivityQuickCustomizationAvatarSureBinding implements LayoutBinding {
    /**
     * Private, reached through getRoot; it is the same object bind cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLImageView backBtn;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final LoadingView lvLoading;

    @NonNull
    public final PlayerBox player;

    /**
     * Typed as the platform SeekBar, so a custom subclass under this id still passes the lookup.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvPlayedProgress;

    @NonNull
    public final TextView tvTotalProgress;

    @NonNull
    public final BLView viewConfirm;

    /**
     * viewDivider and vwBk are typed plain View, so any view class with these ids passes without a
     * cast failure.
     */
    @NonNull
    public final View viewDivider;

    @NonNull
    public final BLView viewMask;

    @NonNull
    public final View vwBk;

    @NonNull
    public final BLView vwRelease;

    /**
     * Private, so only bind constructs instances; it stores references as passed, in the order
     * bind supplies them.
     */
    private ActivityQuickCustomizationAvatarSureBinding(@NonNull ConstraintLayout rootView,
                                                        @NonNull BLImageView backBtn, @NonNull ImageView ivPlay,
                                                        @NonNull LinearLayout llProgress, @NonNull LoadingView lvLoading,
                                                        @NonNull PlayerBox player, @NonNull SeekBar seekBar,
                                                        @NonNull TextView tvPlayedProgress, @NonNull TextView tvTotalProgress,
                                                        @NonNull BLView viewConfirm, @NonNull View viewDivider,
                                                        @NonNull BLView viewMask, @NonNull View vwBk,
                                                        @NonNull BLView vwRelease) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.ivPlay = ivPlay;
        this.llProgress = llProgress;
        this.lvLoading = lvLoading;
        this.player = player;
        this.seekBar = seekBar;
        this.tvPlayedProgress = tvPlayedProgress;
        this.tvTotalProgress = tvTotalProgress;
        this.viewConfirm = viewConfirm;
        this.viewDivider = viewDivider;
        this.viewMask = viewMask;
        this.vwBk = vwBk;
        this.vwRelease = vwRelease;
    }

    /**
     * Returns the root held since construction, the same object passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, leaving the root detached and without parent-derived layout
     * params.
     */
    @NonNull
    public static ActivityQuickCustomizationAvatarSureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static ActivityQuickCustomizationAvatarSureBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so LayoutInflater returns the layout's root rather
        // than parent, and parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_quick_customization_avatar_sure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so a missing child throws with the root already
        // attached.
        return bind(root);
    }

    /**
     * rootView must be this layout's root; the cast to ConstraintLayout in the return throws
     * ClassCastException otherwise, after all lookups pass.
     */
    @NonNull
    public static ActivityQuickCustomizationAvatarSureBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing breaks out with its id.
        int id;
        // id is updated before each lookup, so after a break it names the failing view. Only the
        // first missing view in this order is reported: with seekBar and vwRelease both absent,
        // the message names seekBar.
        missingId: {
            id = R.id.backBtn;
            BLImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.llProgress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.lvLoading;
            LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.player;
            PlayerBox player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.seekBar;
            // A view under this id that is not a SeekBar throws ClassCastException at this
            // assignment instead of reaching the null check.
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvPlayedProgress;
            TextView tvPlayedProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayedProgress == null) {
                break missingId;
            }

            id = R.id.tvTotalProgress;
            TextView tvTotalProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalProgress == null) {
                break missingId;
            }

            id = R.id.viewConfirm;
            BLView viewConfirm = ViewBindings.findChildViewById(rootView, id);
            if (viewConfirm == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewMask;
            BLView viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            id = R.id.vwBk;
            View vwBk = ViewBindings.findChildViewById(rootView, id);
            if (vwBk == null) {
                break missingId;
            }

            id = R.id.vwRelease;
            BLView vwRelease = ViewBindings.findChildViewById(rootView, id);
            if (vwRelease == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned views; they are passed in
            // constructor parameter order.
            return new ActivityQuickCustomizationAvatarSureBinding((ConstraintLayout) rootView,
                    backBtn, ivPlay, llProgress, lvLoading, player, seekBar, tvPlayedProgress,
                    tvTotalProgress, viewConfirm, viewDivider, viewMask, vwBk, vwRelease);
        }
        // getResourceName gives the package:type/entry name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind's @NonNull return, so callers never get a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
