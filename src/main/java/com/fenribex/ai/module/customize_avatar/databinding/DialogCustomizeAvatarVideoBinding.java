/*
 * Holds typed references to the views of the dialog_customize_avatar_video layout, whose root is a
 * BLConstraintLayout. Like the introduce binding, it looks up sample images, sample rows and intro
 * text. It also finds camera_capture and picture_select, and it exposes the root a second time as
 * container. Both inflate methods pass the inflated root to bind, which looks up each child by id
 * in a fixed order and builds the object only when all of them exist. The object keeps the
 * references in final fields and does nothing else with them.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.customize_avatar.R;
import com.fenribex.ai.module.online.customize_avatar.widget.CustomizeAvatarIntroView;

public final class DialogCustomizeAvatarVideoBinding implements LayoutBinding {
    /**
     * This is the same object as container. bind passes the cast root for both.
     */
    @NonNull
    private final BLConstraintLayout rootView;

    /**
     * Like every public field here, it is set once in the constructor and is non-null because bind
     * checks each lookup.
     */
    @NonNull
    public final BLLinearLayout cameraCapture;

    @NonNull
    public final BLConstraintLayout clImageSample;

    /**
     * Not looked up by id. It is rootView itself, so container and getRoot() return one and the
     * same view.
     */
    @NonNull
    public final BLConstraintLayout container;

    /**
     * A custom CustomizeAvatarIntroView. If another class sits under item_intro in the layout,
     * bind's assignment throws ClassCastException.
     */
    @NonNull
    public final CustomizeAvatarIntroView itemIntro;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSample;

    @NonNull
    public final ImageView ivSample1;

    @NonNull
    public final ImageView ivSample2;

    @NonNull
    public final ImageView ivSample3;

    @NonNull
    public final ImageView ivSample4;

    @NonNull
    public final TextView ivTitle;

    @NonNull
    public final LinearLayout llSample;

    @NonNull
    public final LinearLayout llSample1;

    @NonNull
    public final LinearLayout llSample2;

    @NonNull
    public final LinearLayout llSample3;

    @NonNull
    public final LinearLayout llSample4;

    /**
     * Like cameraCapture, a BLLinearLayout found by id. A plain LinearLayout under picture_select
     * would fail the assignment in bind.
     */
    @NonNull
    public final BLLinearLayout pictureSelect;

    @NonNull
    public final TextView tvErrorSample;

    @NonNull
    public final TextView tvImageSample;

    @NonNull
    public final TextView tvVideoTutorial;

    /**
     * Private, so bind is the only source of instances. bind passes the same object for rootView
     * and container.
     */
    private DialogCustomizeAvatarVideoBinding(@NonNull BLConstraintLayout rootView,
                                              @NonNull BLLinearLayout cameraCapture,
                                              @NonNull BLConstraintLayout clImageSample,
                                              @NonNull BLConstraintLayout container,
                                              @NonNull CustomizeAvatarIntroView itemIntro, @NonNull ImageView ivClose,
                                              @NonNull ImageView ivSample, @NonNull ImageView ivSample1,
                                              @NonNull ImageView ivSample2, @NonNull ImageView ivSample3,
                                              @NonNull ImageView ivSample4, @NonNull TextView ivTitle,
                                              @NonNull LinearLayout llSample, @NonNull LinearLayout llSample1,
                                              @NonNull LinearLayout llSample2, @NonNull LinearLayout llSample3,
                                              @NonNull LinearLayout llSample4,
                                              @NonNull BLLinearLayout pictureSelect, @NonNull TextView tvErrorSample,
                                              @NonNull TextView tvImageSample, @NonNull TextView tvVideoTutorial) {
        this.rootView = rootView;
        this.cameraCapture = cameraCapture;
        this.clImageSample = clImageSample;
        this.container = container;
        this.itemIntro = itemIntro;
        this.ivClose = ivClose;
        this.ivSample = ivSample;
        this.ivSample1 = ivSample1;
        this.ivSample2 = ivSample2;
        this.ivSample3 = ivSample3;
        this.ivSample4 = ivSample4;
        this.ivTitle = ivTitle;
        this.llSample = llSample;
        this.llSample1 = llSample1;
        this.llSample2 = llSample2;
        this.llSample3 = llSample3;
        this.llSample4 = llSample4;
        this.pictureSelect = pictureSelect;
        this.tvErrorSample = tvErrorSample;
        this.tvImageSample = tvImageSample;
        this.tvVideoTutorial = tvVideoTutorial;
    }

    /**
     * Returns the root given to bind, typed as BLConstraintLayout.
     */
    @NonNull
    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomizeAvatarVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomizeAvatarVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout root and not the parent.
        // The parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_customize_avatar_video, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing id surfaces as an exception from this inflate call.
        return bind(root);
    }

    /**
     * Expects rootView to be this layout's BLConstraintLayout root. Lookups stop at the first
     * missing id, and that id is the only one reported.
     */
    @NonNull
    public static DialogCustomizeAvatarVideoBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id and reports it.
        int id;
        missingId:
        {
            // id is set before each lookup, so after a break it names the lookup that failed. For
            // example, if camera_capture exists but cl_image_sample does not, id ends as
            // R.id.cl_image_sample.
            id = R.id.camera_capture;
            BLLinearLayout cameraCapture = ViewBindings.findChildViewById(rootView, id);
            if (cameraCapture == null) {
                break missingId;
            }

            id = R.id.cl_image_sample;
            BLConstraintLayout clImageSample = ViewBindings.findChildViewById(rootView, id);
            if (clImageSample == null) {
                break missingId;
            }

            // The root view itself is the container.
            BLConstraintLayout container = (BLConstraintLayout) rootView;

            // container needed no lookup, so it never sets id or breaks. The cast just above it
            // throws ClassCastException at once if the root is not a BLConstraintLayout, before
            // any later lookup runs.
            id = R.id.item_intro;
            CustomizeAvatarIntroView itemIntro = ViewBindings.findChildViewById(rootView, id);
            if (itemIntro == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_sample;
            ImageView ivSample = ViewBindings.findChildViewById(rootView, id);
            if (ivSample == null) {
                break missingId;
            }

            id = R.id.iv_sample_1;
            ImageView ivSample1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSample1 == null) {
                break missingId;
            }

            id = R.id.iv_sample_2;
            ImageView ivSample2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSample2 == null) {
                break missingId;
            }

            id = R.id.iv_sample_3;
            ImageView ivSample3 = ViewBindings.findChildViewById(rootView, id);
            if (ivSample3 == null) {
                break missingId;
            }

            id = R.id.iv_sample_4;
            ImageView ivSample4 = ViewBindings.findChildViewById(rootView, id);
            if (ivSample4 == null) {
                break missingId;
            }

            id = R.id.iv_title;
            TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ll_sample;
            LinearLayout llSample = ViewBindings.findChildViewById(rootView, id);
            if (llSample == null) {
                break missingId;
            }

            id = R.id.ll_sample_1;
            LinearLayout llSample1 = ViewBindings.findChildViewById(rootView, id);
            if (llSample1 == null) {
                break missingId;
            }

            id = R.id.ll_sample_2;
            LinearLayout llSample2 = ViewBindings.findChildViewById(rootView, id);
            if (llSample2 == null) {
                break missingId;
            }

            id = R.id.ll_sample_3;
            LinearLayout llSample3 = ViewBindings.findChildViewById(rootView, id);
            if (llSample3 == null) {
                break missingId;
            }

            id = R.id.ll_sample_4;
            LinearLayout llSample4 = ViewBindings.findChildViewById(rootView, id);
            if (llSample4 == null) {
                break missingId;
            }

            // picture_select is looked up after the ll_sample rows. If both picture_select and
            // ll_sample_4 are missing, only ll_sample_4 is reported.
            id = R.id.picture_select;
            BLLinearLayout pictureSelect = ViewBindings.findChildViewById(rootView, id);
            if (pictureSelect == null) {
                break missingId;
            }

            id = R.id.tv_error_sample;
            TextView tvErrorSample = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorSample == null) {
                break missingId;
            }

            id = R.id.tv_image_sample;
            TextView tvImageSample = ViewBindings.findChildViewById(rootView, id);
            if (tvImageSample == null) {
                break missingId;
            }

            id = R.id.tv_video_tutorial;
            TextView tvVideoTutorial = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTutorial == null) {
                break missingId;
            }

            // The same cast root is passed as both rootView and container. This cast repeats the
            // one made earlier, so it cannot fail at this point.
            return new DialogCustomizeAvatarVideoBinding((BLConstraintLayout) rootView, cameraCapture, clImageSample,
                    container, itemIntro, ivClose, ivSample, ivSample1, ivSample2, ivSample3, ivSample4, ivTitle,
                    llSample, llSample1, llSample2, llSample3, llSample4, pictureSelect, tvErrorSample, tvImageSample,
                    tvVideoTutorial);
        }
        // Reached only through a break. getResourceName gives a name of the form
        // package:id/picture_select for the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        // The layout and this class falling out of step shows up at bind time with the missing id
        // in the message, and no partly filled instance escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
