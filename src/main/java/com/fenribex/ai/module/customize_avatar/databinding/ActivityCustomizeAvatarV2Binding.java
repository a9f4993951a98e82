/*
 * Binds the main avatar-customization layout, activity_customize_avatar_v2, to twenty-three typed
 * child fields plus the root. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up every required child by resource id and calls the private constructor only when all of
 * them are found. The constructor stores each reference in a public final field, and getRoot
 * returns the root. A binding object therefore never holds a null view, and a layout that lacks
 * any listed id fails in bind with a NullPointerException naming that id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.customize_avatar.R;
import com.fenribex.ai.module.online.customize_avatar.widget.CustomizeAudioView;
import com.fenribex.ai.module.online.customize_avatar.widget.CustomizeAvatarIntroView;
import com.fenribex.ai.module.online.customize_avatar.widget.CustomizeAvatarVideoView;

/**
 * Holds references only; it keeps no other state, so the values a caller sees through these fields
 * come from the views themselves.
 */
public final class ActivityCustomizeAvatarV2Binding implements LayoutBinding {
    /**
     * Private and reached through getRoot; its type matches the cast that bind applies to the
     * inflated root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSubmitMaterial;

    /**
     * A ConstraintLayout Group is itself a View subclass, so findChildViewById can locate it by id
     * like any other child.
     */
    @NonNull
    public final Group groupReadTeams;

    @NonNull
    public final CustomizeAudioView itemAudioView;

    /**
     * itemAuthorizeVideo and itemTrainingVideo share the class CustomizeAvatarVideoView and differ
     * only by the id bind used to find them, so swapping those ids in the layout would swap the
     * fields without any error.
     */
    @NonNull
    public final CustomizeAvatarVideoView itemAuthorizeVideo;

    @NonNull
    public final CustomizeAvatarIntroView itemIntro;

    @NonNull
    public final CustomizeAvatarVideoView itemTrainingVideo;

    @NonNull
    public final ImageView ivAIGenerateTip;

    @NonNull
    public final ImageView ivAgreement;

    @NonNull
    public final ImageView ivArrowDown;

    /**
     * Found through the id iv_back; field names are not used for lookup, only the ids listed in
     * bind.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppCompatImageView ivTriangle;

    @NonNull
    public final BLLinearLayout llAdvancedPlan;

    @NonNull
    public final TextView tvAIGenerateTip;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvAudioClone;

    @NonNull
    public final TextView tvAudioCloneDes;

    @NonNull
    public final BLTextView tvFirstFree;

    @NonNull
    public final TextView tvItemIntro;

    @NonNull
    public final BLTextView tvReadTeamsTips;

    @NonNull
    public final TextView tvSecondTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUploadTitle;

    /**
     * Typed plain View, so any view class carrying this id satisfies the lookup without a cast
     * failure.
     */
    @NonNull
    public final View vHeader;

    /**
     * Private, so bind is the only caller; references are stored unchanged in the order given,
     * which must match the order of the arguments in bind's return statement.
     */
    private ActivityCustomizeAvatarV2Binding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView btnSubmitMaterial, @NonNull Group groupReadTeams,
                                             @NonNull CustomizeAudioView itemAudioView,
                                             @NonNull CustomizeAvatarVideoView itemAuthorizeVideo,
                                             @NonNull CustomizeAvatarIntroView itemIntro,
                                             @NonNull CustomizeAvatarVideoView itemTrainingVideo,
                                             @NonNull ImageView ivAIGenerateTip, @NonNull ImageView ivAgreement,
                                             @NonNull ImageView ivArrowDown, @NonNull ImageView ivBack,
                                             @NonNull AppCompatImageView ivTriangle,
                                             @NonNull BLLinearLayout llAdvancedPlan, @NonNull TextView tvAIGenerateTip,
                                             @NonNull TextView tvAgreement, @NonNull TextView tvAudioClone,
                                             @NonNull TextView tvAudioCloneDes, @NonNull BLTextView tvFirstFree,
                                             @NonNull TextView tvItemIntro, @NonNull BLTextView tvReadTeamsTips,
                                             @NonNull TextView tvSecondTitle, @NonNull TextView tvTitle,
                                             @NonNull TextView tvUploadTitle, @NonNull View vHeader) {
        this.rootView = rootView;
        this.btnSubmitMaterial = btnSubmitMaterial;
        this.groupReadTeams = groupReadTeams;
        this.itemAudioView = itemAudioView;
        this.itemAuthorizeVideo = itemAuthorizeVideo;
        this.itemIntro = itemIntro;
        this.itemTrainingVideo = itemTrainingVideo;
        this.ivAIGenerateTip = ivAIGenerateTip;
        this.ivAgreement = ivAgreement;
        this.ivArrowDown = ivArrowDown;
        this.ivBack = ivBack;
        this.ivTriangle = ivTriangle;
        this.llAdvancedPlan = llAdvancedPlan;
        this.tvAIGenerateTip = tvAIGenerateTip;
        this.tvAgreement = tvAgreement;
        this.tvAudioClone = tvAudioClone;
        this.tvAudioCloneDes = tvAudioCloneDes;
        this.tvFirstFree = tvFirstFree;
        this.tvItemIntro = tvItemIntro;
        this.tvReadTeamsTips = tvReadTeamsTips;
        this.tvSecondTitle = tvSecondTitle;
        this.tvTitle = tvTitle;
        this.tvUploadTitle = tvUploadTitle;
        this.vHeader = vHeader;
    }

    /**
     * Returns the very ConstraintLayout passed to bind, not a copy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the root's layout params come only from the layout
     * itself and the caller must add the root to a container.
     */
    @NonNull
    public static ActivityCustomizeAvatarV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, since parent.addView is then called
     * directly and a null parent throws NullPointerException.
     */
    @NonNull
    public static ActivityCustomizeAvatarV2Binding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView means the returned view is the layout's
        // own root; with true, LayoutInflater would return the parent and bind would search the
        // wrong tree.
        View root = inflater.inflate(R.layout.activity_customize_avatar_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before binding, so a missing child throws only after the root has
        // been added to parent.
        return bind(root);
    }

    /**
     * rootView must be this layout's root; every lookup runs against it, and the final cast to
     * ConstraintLayout throws ClassCastException for any other root type.
     */
    @NonNull
    public static ActivityCustomizeAvatarV2Binding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing breaks out with its id.
        int id;
        // The label lets any failed lookup jump straight to the error code below while id still
        // holds the failing id. Lookups run top to bottom, so if groupReadTeams and tvTitle are
        // both absent, only groupReadTeams is named.
        missingId: {
            // Each id is written to id before its lookup; without that order the error message
            // would name the previous view instead of the one that failed.
            id = R.id.btn_submit_material;
            TextView btnSubmitMaterial = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitMaterial == null) {
                break missingId;
            }

            id = R.id.groupReadTeams;
            // findChildViewById's result is cast to the declared type of the local, so a view of
            // the wrong class under this id throws ClassCastException here.
            Group groupReadTeams = ViewBindings.findChildViewById(rootView, id);
            if (groupReadTeams == null) {
                break missingId;
            }

            id = R.id.item_audio_view;
            CustomizeAudioView itemAudioView = ViewBindings.findChildViewById(rootView, id);
            if (itemAudioView == null) {
                break missingId;
            }

            // Both video items are looked up separately by their own ids; one id present twice in
            // the layout would yield whichever view the search reaches first.
            id = R.id.item_authorize_video;
            CustomizeAvatarVideoView itemAuthorizeVideo = ViewBindings.findChildViewById(rootView, id);
            if (itemAuthorizeVideo == null) {
                break missingId;
            }

            id = R.id.item_intro;
            CustomizeAvatarIntroView itemIntro = ViewBindings.findChildViewById(rootView, id);
            if (itemIntro == null) {
                break missingId;
            }

            id = R.id.item_training_video;
            CustomizeAvatarVideoView itemTrainingVideo = ViewBindings.findChildViewById(rootView, id);
            if (itemTrainingVideo == null) {
                break missingId;
            }

            id = R.id.ivAIGenerateTip;
            ImageView ivAIGenerateTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAIGenerateTip == null) {
                break missingId;
            }

            id = R.id.ivAgreement;
            ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
            if (ivAgreement == null) {
                break missingId;
            }

            id = R.id.ivArrowDown;
            ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowDown == null) {
                break missingId;
            }

            // Uses the id iv_back, not ivBack, so an edit to the layout must keep this exact id
            // for the lookup to succeed.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivTriangle;
            AppCompatImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
            if (ivTriangle == null) {
                break missingId;
            }

            id = R.id.llAdvancedPlan;
            BLLinearLayout llAdvancedPlan = ViewBindings.findChildViewById(rootView, id);
            if (llAdvancedPlan == null) {
                break missingId;
            }

            id = R.id.tvAIGenerateTip;
            TextView tvAIGenerateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAIGenerateTip == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_audio_clone;
            TextView tvAudioClone = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioClone == null) {
                break missingId;
            }

            id = R.id.tv_audio_clone_des;
            TextView tvAudioCloneDes = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioCloneDes == null) {
                break missingId;
            }

            id = R.id.tvFirstFree;
            BLTextView tvFirstFree = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstFree == null) {
                break missingId;
            }

            id = R.id.tv_item_intro;
            TextView tvItemIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvItemIntro == null) {
                break missingId;
            }

            id = R.id.tvReadTeamsTips;
            BLTextView tvReadTeamsTips = ViewBindings.findChildViewById(rootView, id);
            if (tvReadTeamsTips == null) {
                break missingId;
            }

            id = R.id.tvSecondTitle;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upload_title;
            TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadTitle == null) {
                break missingId;
            }

            id = R.id.v_header;
            // Last of the twenty-three lookups; passing it means every child was found.
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; each value here is non-null
            // because every lookup above was checked.
            return new ActivityCustomizeAvatarV2Binding((ConstraintLayout) rootView, btnSubmitMaterial,
                    groupReadTeams, itemAudioView, itemAuthorizeVideo, itemIntro, itemTrainingVideo,
                    ivAIGenerateTip, ivAgreement, ivArrowDown, ivBack, ivTriangle, llAdvancedPlan,
                    tvAIGenerateTip, tvAgreement, tvAudioClone, tvAudioCloneDes, tvFirstFree,
                    tvItemIntro, tvReadTeamsTips, tvSecondTitle, tvTitle, tvUploadTitle, vHeader);
        }
        // Converts the failing int id into its package:type/entry resource name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers of bind never receive a partial or null
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
