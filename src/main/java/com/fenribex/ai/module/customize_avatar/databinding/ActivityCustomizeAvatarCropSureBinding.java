/*
 * Binds the crop-confirmation screen's layout, activity_customize_avatar_crop_sure, to typed
 * fields. inflate builds the view tree and hands it to bind. bind finds each required child by id
 * and passes them all to the private constructor. Callers then reach the root through getRoot and
 * each child through a public final field that is set once. Because bind is the only path to an
 * instance, a returned binding always holds all sixteen children; a layout lacking any of them
 * makes bind throw instead of returning a partial object.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.customize_avatar.R;
import com.fenribex.ai.module.online.customize_avatar.widget.CustomCheckBox;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class ActivityCustomizeAvatarCropSureBinding implements LayoutBinding {
    /**
     * Kept private and exposed only through getRoot; typed ConstraintLayout because bind casts the
     * inflated root to that class before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomCheckBox cbBgReplace;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LoadingView lv;

    @NonNull
    public final PlayerBox player;

    @NonNull
    public final BLTextView tvAnswer1;

    @NonNull
    public final BLTextView tvAnswer2;

    @NonNull
    public final BLTextView tvAnswer3;

    @NonNull
    public final TextView tvBgReplace;

    @NonNull
    public final TextView tvRecordTutorial;

    @NonNull
    public final BLTextView tvReimport;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final BLView viewAnswer1Check;

    @NonNull
    public final BLView viewAnswer2Check;

    @NonNull
    public final BLView viewAnswer3Check;

    /**
     * Private, so instances come only from bind; it stores each reference as given and does no
     * checks of its own, relying on bind to have found every view first.
     */
    private ActivityCustomizeAvatarCropSureBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull CustomCheckBox cbBgReplace, @NonNull ImageView ivBack, @NonNull ImageView ivPlay,
                                                   @NonNull LoadingView lv, @NonNull PlayerBox player, @NonNull BLTextView tvAnswer1,
                                                   @NonNull BLTextView tvAnswer2, @NonNull BLTextView tvAnswer3, @NonNull TextView tvBgReplace,
                                                   @NonNull TextView tvRecordTutorial, @NonNull BLTextView tvReimport,
                                                   @NonNull TextView tvSubmit, @NonNull TextView tvTip, @NonNull BLView viewAnswer1Check,
                                                   @NonNull BLView viewAnswer2Check, @NonNull BLView viewAnswer3Check) {
        this.rootView = rootView;
        this.cbBgReplace = cbBgReplace;
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.lv = lv;
        this.player = player;
        this.tvAnswer1 = tvAnswer1;
        this.tvAnswer2 = tvAnswer2;
        this.tvAnswer3 = tvAnswer3;
        this.tvBgReplace = tvBgReplace;
        this.tvRecordTutorial = tvRecordTutorial;
        this.tvReimport = tvReimport;
        this.tvSubmit = tvSubmit;
        this.tvTip = tvTip;
        this.viewAnswer1Check = viewAnswer1Check;
        this.viewAnswer2Check = viewAnswer2Check;
        this.viewAnswer3Check = viewAnswer3Check;
    }

    /**
     * Returns the same root object that was passed to bind, so changes made through it act on the
     * live view tree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityCustomizeAvatarCropSureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call below throws NullPointerException.
     */
    @NonNull
    public static ActivityCustomizeAvatarCropSureBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because LayoutInflater returns the parent
        // rather than the new root when attaching; this way parent still supplies layout params,
        // and root is what gets bound.
        View root = inflater.inflate(R.layout.activity_customize_avatar_crop_sure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional addView, so if a child is missing the exception comes
        // after root is already inside parent.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout; if it is not a ConstraintLayout, the cast in the
     * return throws ClassCastException, though only after every child lookup has succeeded.
     */
    @NonNull
    public static ActivityCustomizeAvatarCropSureBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing breaks out with its id.
        int id;
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that failed. Checks run in field order, so only the earliest missing one is reported:
        // with both ivPlay and tvTip absent, the message names ivPlay.
        missingId: {
            id = R.id.cb_bg_replace;
            // findChildViewById is generic, so a view found under this id but of another class
            // fails with ClassCastException at this assignment, not at the null check.
            CustomCheckBox cbBgReplace = ViewBindings.findChildViewById(rootView, id);
            if (cbBgReplace == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.lv;
            LoadingView lv = ViewBindings.findChildViewById(rootView, id);
            if (lv == null) {
                break missingId;
            }

            id = R.id.player;
            PlayerBox player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.tvAnswer1;
            BLTextView tvAnswer1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer1 == null) {
                break missingId;
            }

            id = R.id.tvAnswer2;
            BLTextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer2 == null) {
                break missingId;
            }

            id = R.id.tvAnswer3;
            BLTextView tvAnswer3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer3 == null) {
                break missingId;
            }

            id = R.id.tv_bg_replace;
            TextView tvBgReplace = ViewBindings.findChildViewById(rootView, id);
            if (tvBgReplace == null) {
                break missingId;
            }

            id = R.id.tvRecordTutorial;
            TextView tvRecordTutorial = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTutorial == null) {
                break missingId;
            }

            id = R.id.tvReimport;
            BLTextView tvReimport = ViewBindings.findChildViewById(rootView, id);
            if (tvReimport == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.viewAnswer1Check;
            BLView viewAnswer1Check = ViewBindings.findChildViewById(rootView, id);
            if (viewAnswer1Check == null) {
                break missingId;
            }

            id = R.id.viewAnswer2Check;
            BLView viewAnswer2Check = ViewBindings.findChildViewById(rootView, id);
            if (viewAnswer2Check == null) {
                break missingId;
            }

            id = R.id.viewAnswer3Check;
            BLView viewAnswer3Check = ViewBindings.findChildViewById(rootView, id);
            if (viewAnswer3Check == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null views, which are passed in
            // the same order as the constructor's parameters.
            return new ActivityCustomizeAvatarCropSureBinding((ConstraintLayout) rootView, cbBgReplace,
                    ivBack, ivPlay, lv, player, tvAnswer1, tvAnswer2, tvAnswer3, tvBgReplace,
                    tvRecordTutorial, tvReimport, tvSubmit, tvTip, viewAnswer1Check, viewAnswer2Check,
                    viewAnswer3Check);
        }
        // getResourceName turns the int id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull promise on bind's return value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
