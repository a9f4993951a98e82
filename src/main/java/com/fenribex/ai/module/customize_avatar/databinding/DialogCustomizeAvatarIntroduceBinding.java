/*
 * Holds typed references to the views of the dialog_customize_avatar_introduce layout, so callers
 * can reach them without doing their own id lookups. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated root to bind. Both paths end in bind,
 * which finds every required child by id and passes all of them to the private constructor. The
 * resulting object only stores those references in final fields and exposes the root through
 * getRoot. If the layout lacks any one of the expected ids, bind throws instead of returning a
 * partly filled object.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.customize_avatar.R;
import com.fenribex.ai.module.online.customize_avatar.widget.CustomizeAvatarIntroView;

/**
 * Implements LayoutBinding by returning the FrameLayout root from getRoot. There is no other state
 * or behaviour.
 */
public final class DialogCustomizeAvatarIntroduceBinding implements LayoutBinding {
    /**
     * Kept private and handed out only through getRoot. It is the view that bind received, cast to
     * FrameLayout, and it is the same view that inflate attaches to a parent.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public view field below is set once in the constructor. Because bind checks every
     * lookup for null first, none of them is null once an instance exists. Callers read them
     * directly, since there are no getters.
     */
    @NonNull
    public final TextView btnKnown;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final BLConstraintLayout clImageSample;

    /**
     * This field uses the custom CustomizeAvatarIntroView type. If the layout puts a different
     * view class under item_intro, assigning the lookup result in bind fails with a
     * ClassCastException.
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

    @NonNull
    public final TextView tvErrorSample;

    @NonNull
    public final TextView tvImageSample;

    @NonNull
    public final TextView tvVideoTutorial;

    /**
     * Private, so bind is the only way to get an instance, and bind has already checked every
     * argument. The constructor only copies references and does no lookups of its own.
     */
    private DialogCustomizeAvatarIntroduceBinding(@NonNull FrameLayout rootView,
                                                  @NonNull TextView btnKnown, @NonNull ConstraintLayout clContainer,
                                                  @NonNull BLConstraintLayout clImageSample,
                                                  @NonNull CustomizeAvatarIntroView itemIntro,
                                                  @NonNull ImageView ivClose, @NonNull ImageView ivSample,
                                                  @NonNull ImageView ivSample1, @NonNull ImageView ivSample2,
                                                  @NonNull ImageView ivSample3, @NonNull ImageView ivSample4,
                                                  @NonNull TextView ivTitle, @NonNull LinearLayout llSample,
                                                  @NonNull LinearLayout llSample1, @NonNull LinearLayout llSample2,
                                                  @NonNull LinearLayout llSample3, @NonNull LinearLayout llSample4,
                                                  @NonNull TextView tvErrorSample, @NonNull TextView tvImageSample,
                                                  @NonNull TextView tvVideoTutorial) {
        this.rootView = rootView;
        this.btnKnown = btnKnown;
        this.clContainer = clContainer;
        this.clImageSample = clImageSample;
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
        this.tvErrorSample = tvErrorSample;
        this.tvImageSample = tvImageSample;
        this.tvVideoTutorial = tvVideoTutorial;
    }

    /**
     * Returns the exact view passed to bind, typed as FrameLayout.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    @NonNull
    public static DialogCustomizeAvatarIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomizeAvatarIntroduceBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params come from it; the inflater is
        // always told not to attach. With attach set to true the inflater would return the parent
        // instead of the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.dialog_customize_avatar_introduce, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh root, so a layout missing any id fails here, during inflation.
        return bind(root);
    }

    /**
     * Expects rootView to be the top view of this layout, a FrameLayout. The lookups run in a
     * fixed order and stop at the first id that is not found, so when several ids are missing only
     * the earliest one in this order is reported.
     */
    @NonNull
    public static DialogCustomizeAvatarIntroduceBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id and reports it.
        int id;
        // Every successful path returns from inside the labelled block. Reaching the code after it
        // therefore always means a lookup broke out, and id then holds the missing id.
        missingId:
        {
            // id is updated before each lookup, so the value left in it after a break is the id
            // that failed. For example, if btn_known is found but cl_container is not, id ends as
            // R.id.cl_container.
            id = R.id.btn_known;
            // ViewBindings.findChildViewById searches the views beneath rootView and returns null
            // when the id is absent. The generic result is cast to the declared type.
            TextView btnKnown = ViewBindings.findChildViewById(rootView, id);
            if (btnKnown == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_image_sample;
            BLConstraintLayout clImageSample = ViewBindings.findChildViewById(rootView, id);
            if (clImageSample == null) {
                break missingId;
            }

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

            // The cast assumes the root is a FrameLayout. Any other root type throws
            // ClassCastException here, after all the lookups have already succeeded.
            return new DialogCustomizeAvatarIntroduceBinding((FrameLayout) rootView, btnKnown, clContainer,
                    clImageSample, itemIntro, ivClose, ivSample, ivSample1, ivSample2, ivSample3, ivSample4, ivTitle,
                    llSample, llSample1, llSample2, llSample3, llSample4, tvErrorSample, tvImageSample, tvVideoTutorial);
        }
        // getResourceName turns the numeric id back into its full name, of the form
        // package:id/cl_container, so the message can name the view.
        String missingId = rootView.getResources().getResourceName(id);
        // The layout and this class falling out of step therefore shows up as an exception at bind
        // time, not later at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
