/*
 * Builds a typed holder for the views of the activity_image_redraw layout, so callers reach each
 * widget through a final field instead of repeated id lookups. The two inflate overloads turn the
 * layout resource into a view tree and hand its root to bind. bind searches that tree for
 * thirty-two required ids, wraps three of them (modelsLayout, redrawImageLayout, settingsLayout)
 * in their own binding objects, and passes everything to the private constructor. Nothing is
 * cached or shared between instances: each successful call to bind yields a new holder, and bind
 * throws as soon as one required view cannot be found.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLRadioGroup;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.photo.R;
import com.fenribex.ai.module.photo.widget.CreateButton;

/**
 * Instances come only from bind, since the constructor is private; the fields are final, so a
 * holder keeps pointing at the views it was bound to for its whole life.
 */
public final class ActivityImageRedrawBinding implements LayoutBinding {
    /**
     * Root of the layout and the value of getRoot; bind casts it to ConstraintLayout only after
     * every child lookup has passed.
     */
    private final ConstraintLayout rootView;

    public final BLView bgInputView;

    public final View bgPanelBlockView;

    public final CreateButton btnCreate;

    public final BLConstraintLayout clModel;

    public final LinearLayout clSettings;

    public final AppCompatEditText etPrompt;

    public final View inputTopGuideView;

    public final BLImageView ivAdjust;

    public final AppCompatImageView ivClean;

    public final AppCompatImageView ivClose;

    public final BLImageView ivCreativeGuide;

    public final AppCompatImageView ivExpand;

    public final AppCompatImageView ivModeDesc;

    public final AppCompatImageView ivModelLogo;

    public final View modelsDimView;

    /**
     * Holds a LayoutRedrawModelsBinding built by its bind method from the view found under id
     * modelsLayout, rather than that view itself.
     */
    public final LayoutRedrawModelsBinding modelsLayout;

    public final BLRadioButton rbBrushRedraw;

    public final BLRadioButton rbEraser;

    public final BLRadioButton rbPaint;

    public final BLRadioButton rbSelection;

    public final BLRadioButton rbTextRedraw;

    /**
     * Like modelsLayout, this is a nested binding object built from the view with id
     * redrawImageLayout, not the view.
     */
    public final LayoutRedrawImageAreaBinding redrawImageLayout;

    public final BLRadioGroup rgRedrawType;

    public final RadioGroup rgShapeType;

    public final RecyclerView rvRedrawMode;

    public final View settingsDimView;

    /**
     * Nested binding built from the view with id settingsLayout; the dim view and clSettings are
     * separate fields looked up on their own.
     */
    public final LayoutRedrawSettingsBinding settingsLayout;

    public final SwitchCompat swOpen;

    public final AppCompatTextView tvCountWords;

    public final AppCompatTextView tvModelDesc;

    public final AppCompatTextView tvModelName;

    public final AppCompatTextView tvPolicyTips;

    /**
     * Only stores references; all lookup and null checking happens in bind, so from there no
     * argument is ever null.
     */
    private ActivityImageRedrawBinding(ConstraintLayout rootView, BLView bgInputView,
            View bgPanelBlockView, CreateButton btnCreate,
            BLConstraintLayout clModel, LinearLayout clSettings,
            AppCompatEditText etPrompt, View inputTopGuideView,
            BLImageView ivAdjust, AppCompatImageView ivClean,
            AppCompatImageView ivClose, BLImageView ivCreativeGuide,
            AppCompatImageView ivExpand, AppCompatImageView ivModeDesc,
            AppCompatImageView ivModelLogo, View modelsDimView,
            LayoutRedrawModelsBinding modelsLayout, BLRadioButton rbBrushRedraw,
            BLRadioButton rbEraser, BLRadioButton rbPaint,
            BLRadioButton rbSelection, BLRadioButton rbTextRedraw,
            LayoutRedrawImageAreaBinding redrawImageLayout, BLRadioGroup rgRedrawType,
            RadioGroup rgShapeType, RecyclerView rvRedrawMode,
            View settingsDimView, LayoutRedrawSettingsBinding settingsLayout,
            SwitchCompat swOpen, AppCompatTextView tvCountWords,
            AppCompatTextView tvModelDesc, AppCompatTextView tvModelName,
            AppCompatTextView tvPolicyTips) {
        this.rootView = rootView;
        this.bgInputView = bgInputView;
        this.bgPanelBlockView = bgPanelBlockView;
        this.btnCreate = btnCreate;
        this.clModel = clModel;
        this.clSettings = clSettings;
        this.etPrompt = etPrompt;
        this.inputTopGuideView = inputTopGuideView;
        this.ivAdjust = ivAdjust;
        this.ivClean = ivClean;
        this.ivClose = ivClose;
        this.ivCreativeGuide = ivCreativeGuide;
        this.ivExpand = ivExpand;
        this.ivModeDesc = ivModeDesc;
        this.ivModelLogo = ivModelLogo;
        this.modelsDimView = modelsDimView;
        this.modelsLayout = modelsLayout;
        this.rbBrushRedraw = rbBrushRedraw;
        this.rbEraser = rbEraser;
        this.rbPaint = rbPaint;
        this.rbSelection = rbSelection;
        this.rbTextRedraw = rbTextRedraw;
        this.redrawImageLayout = redrawImageLayout;
        this.rgRedrawType = rgRedrawType;
        this.rgShapeType = rgShapeType;
        this.rvRedrawMode = rvRedrawMode;
        this.settingsDimView = settingsDimView;
        this.settingsLayout = settingsLayout;
        this.swOpen = swOpen;
        this.tvCountWords = tvCountWords;
        this.tvModelDesc = tvModelDesc;
        this.tvModelName = tvModelName;
        this.tvPolicyTips = tvPolicyTips;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    public static ActivityImageRedrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImageRedrawBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent is given to the inflater only so it can build layout params for the root;
        // attaching is left off here so the inflater returns the layout's own root, which is what
        // bind must receive.
        View root = inflater.inflate(R.layout.activity_image_redraw, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException; the view is added before bind runs, so if bind then throws the
        // view stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of activity_image_redraw; ViewBindings.findChildViewById searches only the
     * descendants of rootView, so an id is never matched against the root itself.
     */
    public static ActivityImageRedrawBinding bind(View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path
        // below; running to its end always returns a holder.
        missingId: {
            // Checks run in field order, so if both bgInputView and tvPolicyTips are absent the
            // exception names only bgInputView and the rest are never looked up.
            id = R.id.bgInputView;
            BLView bgInputView = ViewBindings.findChildViewById(rootView, id);
            if (bgInputView == null) {
                break missingId;
            }

            id = R.id.bgPanelBlockView;
            View bgPanelBlockView = ViewBindings.findChildViewById(rootView, id);
            if (bgPanelBlockView == null) {
                break missingId;
            }

            id = R.id.btnCreate;
            CreateButton btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }

            id = R.id.clModel;
            BLConstraintLayout clModel = ViewBindings.findChildViewById(rootView, id);
            if (clModel == null) {
                break missingId;
            }

            id = R.id.clSettings;
            LinearLayout clSettings = ViewBindings.findChildViewById(rootView, id);
            if (clSettings == null) {
                break missingId;
            }

            id = R.id.etPrompt;
            AppCompatEditText etPrompt = ViewBindings.findChildViewById(rootView, id);
            if (etPrompt == null) {
                break missingId;
            }

            id = R.id.inputTopGuideView;
            View inputTopGuideView = ViewBindings.findChildViewById(rootView, id);
            if (inputTopGuideView == null) {
                break missingId;
            }

            id = R.id.ivAdjust;
            BLImageView ivAdjust = ViewBindings.findChildViewById(rootView, id);
            if (ivAdjust == null) {
                break missingId;
            }

            id = R.id.ivClean;
            AppCompatImageView ivClean = ViewBindings.findChildViewById(rootView, id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCreativeGuide;
            BLImageView ivCreativeGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivCreativeGuide == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.ivModeDesc;
            AppCompatImageView ivModeDesc = ViewBindings.findChildViewById(rootView, id);
            if (ivModeDesc == null) {
                break missingId;
            }

            id = R.id.ivModelLogo;
            AppCompatImageView ivModelLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivModelLogo == null) {
                break missingId;
            }

            id = R.id.modelsDimView;
            View modelsDimView = ViewBindings.findChildViewById(rootView, id);
            if (modelsDimView == null) {
                break missingId;
            }

            id = R.id.modelsLayout;
            View modelsLayout = ViewBindings.findChildViewById(rootView, id);
            if (modelsLayout == null) {
                break missingId;
            }
            // The nested bind runs right after its view is found, so any exception it raises
            // leaves this method before rbBrushRedraw and all later ids are checked.
            LayoutRedrawModelsBinding binding_modelsLayout = LayoutRedrawModelsBinding.bind(modelsLayout);

            id = R.id.rbBrushRedraw;
            BLRadioButton rbBrushRedraw = ViewBindings.findChildViewById(rootView, id);
            if (rbBrushRedraw == null) {
                break missingId;
            }

            id = R.id.rbEraser;
            BLRadioButton rbEraser = ViewBindings.findChildViewById(rootView, id);
            if (rbEraser == null) {
                break missingId;
            }

            id = R.id.rbPaint;
            BLRadioButton rbPaint = ViewBindings.findChildViewById(rootView, id);
            if (rbPaint == null) {
                break missingId;
            }

            id = R.id.rbSelection;
            BLRadioButton rbSelection = ViewBindings.findChildViewById(rootView, id);
            if (rbSelection == null) {
                break missingId;
            }

            id = R.id.rbTextRedraw;
            BLRadioButton rbTextRedraw = ViewBindings.findChildViewById(rootView, id);
            if (rbTextRedraw == null) {
                break missingId;
            }

            id = R.id.redrawImageLayout;
            View redrawImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (redrawImageLayout == null) {
                break missingId;
            }
            // Same ordering as modelsLayout: a failure inside this nested bind surfaces before
            // rgRedrawType is looked up.
            LayoutRedrawImageAreaBinding binding_redrawImageLayout = LayoutRedrawImageAreaBinding.bind(redrawImageLayout);

            id = R.id.rgRedrawType;
            BLRadioGroup rgRedrawType = ViewBindings.findChildViewById(rootView, id);
            if (rgRedrawType == null) {
                break missingId;
            }

            id = R.id.rgShapeType;
            RadioGroup rgShapeType = ViewBindings.findChildViewById(rootView, id);
            if (rgShapeType == null) {
                break missingId;
            }

            id = R.id.rvRedrawMode;
            RecyclerView rvRedrawMode = ViewBindings.findChildViewById(rootView, id);
            if (rvRedrawMode == null) {
                break missingId;
            }

            id = R.id.settingsDimView;
            View settingsDimView = ViewBindings.findChildViewById(rootView, id);
            if (settingsDimView == null) {
                break missingId;
            }

            id = R.id.settingsLayout;
            View settingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsLayout == null) {
                break missingId;
            }
            // Built before swOpen and the text views are checked, so an exception here stops the
            // remaining lookups.
            LayoutRedrawSettingsBinding binding_settingsLayout = LayoutRedrawSettingsBinding.bind(settingsLayout);

            id = R.id.swOpen;
            SwitchCompat swOpen = ViewBindings.findChildViewById(rootView, id);
            if (swOpen == null) {
                break missingId;
            }

            id = R.id.tvCountWords;
            AppCompatTextView tvCountWords = ViewBindings.findChildViewById(rootView, id);
            if (tvCountWords == null) {
                break missingId;
            }

            id = R.id.tvModelDesc;
            AppCompatTextView tvModelDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvModelDesc == null) {
                break missingId;
            }

            id = R.id.tvModelName;
            AppCompatTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
            if (tvModelName == null) {
                break missingId;
            }

            id = R.id.tvPolicyTips;
            AppCompatTextView tvPolicyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicyTips == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; because the cast comes last, a root
            // that is not a ConstraintLayout gives ClassCastException rather than the missing-view
            // message.
            return new ActivityImageRedrawBinding((ConstraintLayout) rootView, bgInputView,
                    bgPanelBlockView, btnCreate, clModel, clSettings, etPrompt,
                    inputTopGuideView, ivAdjust, ivClean, ivClose, ivCreativeGuide,
                    ivExpand, ivModeDesc, ivModelLogo, modelsDimView,
                    binding_modelsLayout, rbBrushRedraw, rbEraser, rbPaint,
                    rbSelection, rbTextRedraw, binding_redrawImageLayout, rgRedrawType,
                    rgShapeType, rvRedrawMode, settingsDimView,
                    binding_settingsLayout, swOpen, tvCountWords, tvModelDesc,
                    tvModelName, tvPolicyTips);
        }
        // id still holds the lookup that failed, and getResourceName turns it into its
        // package:type/entry form, so a missing etPrompt gives a name ending in id/etPrompt.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
