/*
 * Holds typed references to the views of the fragment_text_to_image layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. A caller that already has the inflated root can call bind directly. bind resolves each
 * required child id in a fixed order and only then builds the instance through the private
 * constructor. The instance keeps no state beyond its final view references, so what it points at
 * is fixed from construction.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.photo.R;

/**
 * getRoot is narrowed from the LayoutBinding contract to return NestedScrollView, so callers get
 * the concrete root type without casting.
 */
public final class FragmentTextToImageBinding implements LayoutBinding {
    /**
     * The layout's top-level view. bind casts it to NestedScrollView, so a layout whose root is
     * another type fails there with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final BLConstraintLayout clCreativityDesc;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatEditText etCreativityDesc;

    @NonNull
    public final FrameLayout flPromptTemplate;

    @NonNull
    public final AppCompatImageView ivClean;

    /**
     * Not a view but a nested binding. bind creates it from the view found under
     * R.id.promptTemplateVeilLayout, so the included layout's parts are reached through this
     * object's own fields.
     */
    @NonNull
    public final LayoutVeilPromptTemplateBinding promptTemplateVeilLayout;

    @NonNull
    public final RecyclerView rvPromptTemplate;

    /**
     * The same object as rootView. bind takes it from the root by cast instead of a child lookup,
     * so no missing-id check covers it.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvCreativeWizard;

    @NonNull
    public final AppCompatTextView tvCreativityDesc;

    @NonNull
    public final AppCompatTextView tvMyPrompt;

    @NonNull
    public final AppCompatTextView tvPolicyTips;

    @NonNull
    public final AppCompatTextView tvWordsCount;

    /**
     * Private, so instances come only from bind, after each looked-up argument has passed its null
     * check.
     */
    private FragmentTextToImageBinding(@NonNull NestedScrollView rootView,
            @NonNull BLConstraintLayout clCreativityDesc,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatEditText etCreativityDesc,
            @NonNull FrameLayout flPromptTemplate, @NonNull AppCompatImageView ivClean,
            @NonNull LayoutVeilPromptTemplateBinding promptTemplateVeilLayout,
            @NonNull RecyclerView rvPromptTemplate, @NonNull NestedScrollView scrollView,
            @NonNull AppCompatTextView tvCreativeWizard,
            @NonNull AppCompatTextView tvCreativityDesc, @NonNull AppCompatTextView tvMyPrompt,
            @NonNull AppCompatTextView tvPolicyTips, @NonNull AppCompatTextView tvWordsCount) {
        this.rootView = rootView;
        this.clCreativityDesc = clCreativityDesc;
        this.contentLayout = contentLayout;
        this.etCreativityDesc = etCreativityDesc;
        this.flPromptTemplate = flPromptTemplate;
        this.ivClean = ivClean;
        this.promptTemplateVeilLayout = promptTemplateVeilLayout;
        this.rvPromptTemplate = rvPromptTemplate;
        this.scrollView = scrollView;
        this.tvCreativeWizard = tvCreativeWizard;
        this.tvCreativityDesc = tvCreativityDesc;
        this.tvMyPrompt = tvMyPrompt;
        this.tvPolicyTips = tvPolicyTips;
        this.tvWordsCount = tvWordsCount;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached; the
     * caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentTextToImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always given false, so it returns the layout root itself rather than parent,
     * while a non-null parent still supplies layout params. Attachment then happens through
     * addView, which requires parent to be non-null whenever attachToParent is true.
     */
    @NonNull
    public static FragmentTextToImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_text_to_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step first stores its id in id and then breaks out of the missingId block if the lookup
     * returned null. Lookups stop at the first missing view, so only that one is reported. For
     * example, if etCreativityDesc is absent, the message names its resource even when later views
     * are missing too.
     */
    @NonNull
    public static FragmentTextToImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clCreativityDesc;
            BLConstraintLayout clCreativityDesc = ViewFinder.findChildViewById(rootView, id);
            if (clCreativityDesc == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.etCreativityDesc;
            AppCompatEditText etCreativityDesc = ViewFinder.findChildViewById(rootView, id);
            if (etCreativityDesc == null) {
                break missingId;
            }

            id = R.id.flPromptTemplate;
            FrameLayout flPromptTemplate = ViewFinder.findChildViewById(rootView, id);
            if (flPromptTemplate == null) {
                break missingId;
            }

            id = R.id.ivClean;
            AppCompatImageView ivClean = ViewFinder.findChildViewById(rootView, id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.promptTemplateVeilLayout;
            View promptTemplateVeilLayout = ViewFinder.findChildViewById(rootView, id);
            if (promptTemplateVeilLayout == null) {
                break missingId;
            }
            // The included view is found only as a plain View and then wrapped through
            // LayoutVeilPromptTemplateBinding.bind before the remaining lookups continue.
            LayoutVeilPromptTemplateBinding binding_promptTemplateVeilLayout = LayoutVeilPromptTemplateBinding.bind(promptTemplateVeilLayout);

            id = R.id.rvPromptTemplate;
            RecyclerView rvPromptTemplate = ViewFinder.findChildViewById(rootView, id);
            if (rvPromptTemplate == null) {
                break missingId;
            }

            // There is no lookup or null check here because the root itself serves as scrollView;
            // id still holds R.id.rvPromptTemplate at this point and is overwritten by the next
            // step.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.tvCreativeWizard;
            AppCompatTextView tvCreativeWizard = ViewFinder.findChildViewById(rootView, id);
            if (tvCreativeWizard == null) {
                break missingId;
            }

            id = R.id.tvCreativityDesc;
            AppCompatTextView tvCreativityDesc = ViewFinder.findChildViewById(rootView, id);
            if (tvCreativityDesc == null) {
                break missingId;
            }

            id = R.id.tvMyPrompt;
            AppCompatTextView tvMyPrompt = ViewFinder.findChildViewById(rootView, id);
            if (tvMyPrompt == null) {
                break missingId;
            }

            id = R.id.tvPolicyTips;
            AppCompatTextView tvPolicyTips = ViewFinder.findChildViewById(rootView, id);
            if (tvPolicyTips == null) {
                break missingId;
            }

            id = R.id.tvWordsCount;
            AppCompatTextView tvWordsCount = ViewFinder.findChildViewById(rootView, id);
            if (tvWordsCount == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView is cast again to fill the private
            // root field.
            return new FragmentTextToImageBinding((NestedScrollView) rootView, clCreativityDesc,
                    contentLayout, etCreativityDesc, flPromptTemplate, ivClean,
                    binding_promptTemplateVeilLayout, rvPromptTemplate, scrollView,
                    tvCreativeWizard, tvCreativityDesc, tvMyPrompt, tvPolicyTips, tvWordsCount);
        }
        // id still holds the id whose lookup failed, and getResourceName turns that int back into
        // a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
