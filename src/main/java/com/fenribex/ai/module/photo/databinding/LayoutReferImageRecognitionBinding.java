/*
 * Binds the fifteen children of the layout_refer_image_recognition layout: frame layouts, image
 * views, two LoadingView-based areas, tag texts and background views, under a ConstraintLayout
 * root. The inflate overloads inflate that layout, optionally add it to a parent, and pass the
 * root to bind. bind checks each id in field order, building the binding only if all fifteen are
 * found, and otherwise throws naming the first missing id. Every field is final and set once in
 * the private constructor, so the binding always refers to the same tree it was built from.
 * Callers change the UI only through the exposed view fields.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindingFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.photo.R;
import com.ws.libs.common.widget.LoadingView;

/**
 * Holds references into one inflated tree and no other state.
 */
public final class LayoutReferImageRecognitionBinding implements LayoutBinding {
    /**
     * Private root, exposed through getRoot. Its ConstraintLayout type comes from the cast in
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flDeleteOriginalPic;

    @NonNull
    public final FrameLayout flReplaceOriginalPic;

    @NonNull
    public final AppCompatImageView ivCancelRecognizing;

    /**
     * Typed as LoadingView, so the view under this id must be that type for the lookup to assign.
     */
    @NonNull
    public final LoadingView ivComparePicLoading;

    @NonNull
    public final AppCompatImageView ivComparePicture;

    @NonNull
    public final AppCompatImageView ivOriginalPicture;

    @NonNull
    public final AnimatedWebpImageView ivRecognizing;

    /**
     * Typed as BLLinearLayout. Code that sets layout params on it must use the matching
     * LinearLayout params.
     */
    @NonNull
    public final BLLinearLayout llComparePicLoading;

    /**
     * Declared as BLConstraintLayout despite its prefix, so the layout must use that type under
     * this id.
     */
    @NonNull
    public final BLConstraintLayout llRecognizing;

    @NonNull
    public final BLView originalPicOptsBgView;

    @NonNull
    public final BLView originalPicOptsDivView;

    @NonNull
    public final AppCompatTextView tvComparePicLoading;

    @NonNull
    public final BLTextView tvComparePictureTag;

    @NonNull
    public final BLTextView tvOriginalPictureTag;

    @NonNull
    public final AppCompatTextView tvRecognizing;

    /**
     * Only bind calls this constructor, after confirming that every argument is non-null.
     */
    private LayoutReferImageRecognitionBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flDeleteOriginalPic, @NonNull FrameLayout flReplaceOriginalPic,
            @NonNull AppCompatImageView ivCancelRecognizing,
            @NonNull LoadingView ivComparePicLoading,
            @NonNull AppCompatImageView ivComparePicture,
            @NonNull AppCompatImageView ivOriginalPicture,
            @NonNull AnimatedWebpImageView ivRecognizing,
            @NonNull BLLinearLayout llComparePicLoading,
            @NonNull BLConstraintLayout llRecognizing, @NonNull BLView originalPicOptsBgView,
            @NonNull BLView originalPicOptsDivView,
            @NonNull AppCompatTextView tvComparePicLoading,
            @NonNull BLTextView tvComparePictureTag,
            @NonNull BLTextView tvOriginalPictureTag,
            @NonNull AppCompatTextView tvRecognizing) {
        this.rootView = rootView;
        this.flDeleteOriginalPic = flDeleteOriginalPic;
        this.flReplaceOriginalPic = flReplaceOriginalPic;
        this.ivCancelRecognizing = ivCancelRecognizing;
        this.ivComparePicLoading = ivComparePicLoading;
        this.ivComparePicture = ivComparePicture;
        this.ivOriginalPicture = ivOriginalPicture;
        this.ivRecognizing = ivRecognizing;
        this.llComparePicLoading = llComparePicLoading;
        this.llRecognizing = llRecognizing;
        this.originalPicOptsBgView = originalPicOptsBgView;
        this.originalPicOptsDivView = originalPicOptsDivView;
        this.tvComparePicLoading = tvComparePicLoading;
        this.tvComparePictureTag = tvComparePictureTag;
        this.tvOriginalPictureTag = tvOriginalPictureTag;
        this.tvRecognizing = tvRecognizing;
    }

    /**
     * Returns the same root each time; nothing in this type replaces it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so LayoutInflater drops the root element's layout_ attributes.
     * The caller supplies layout params when adding the returned root.
     */
    @NonNull
    public static LayoutReferImageRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it without a
     * check.
     */
    @NonNull
    public static LayoutReferImageRecognitionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root. parent only guides
        // its layout params.
        View root = inflater.inflate(R.layout.layout_refer_image_recognition, parent, false);
        // Adding happens before bind, so if a view is missing the root is already in parent when
        // the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that contains all fifteen ids. A wrong root type throws
     * ClassCastException only after every lookup has passed.
     */
    @NonNull
    public static LayoutReferImageRecognitionBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds exactly the id that
        // returned null.
        int id;
        // Breaks out with the id of the first required view that is missing.
        missingId: {
            // The blocks run in field order and stop at the first null. With flReplaceOriginalPic
            // and tvRecognizing both missing, only flReplaceOriginalPic is reported.
            id = R.id.flDeleteOriginalPic;
            FrameLayout flDeleteOriginalPic = ViewBindingFinder.findChildViewById(rootView, id);
            if (flDeleteOriginalPic == null) {
                break missingId;
            }

            id = R.id.flReplaceOriginalPic;
            FrameLayout flReplaceOriginalPic = ViewBindingFinder.findChildViewById(rootView, id);
            if (flReplaceOriginalPic == null) {
                break missingId;
            }

            id = R.id.ivCancelRecognizing;
            AppCompatImageView ivCancelRecognizing = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivCancelRecognizing == null) {
                break missingId;
            }

            id = R.id.ivComparePicLoading;
            LoadingView ivComparePicLoading = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivComparePicLoading == null) {
                break missingId;
            }

            id = R.id.ivComparePicture;
            AppCompatImageView ivComparePicture = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivComparePicture == null) {
                break missingId;
            }

            id = R.id.ivOriginalPicture;
            AppCompatImageView ivOriginalPicture = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivOriginalPicture == null) {
                break missingId;
            }

            id = R.id.ivRecognizing;
            AnimatedWebpImageView ivRecognizing = ViewBindingFinder.findChildViewById(rootView, id);
            if (ivRecognizing == null) {
                break missingId;
            }

            id = R.id.llComparePicLoading;
            BLLinearLayout llComparePicLoading = ViewBindingFinder.findChildViewById(rootView, id);
            if (llComparePicLoading == null) {
                break missingId;
            }

            id = R.id.llRecognizing;
            BLConstraintLayout llRecognizing = ViewBindingFinder.findChildViewById(rootView, id);
            if (llRecognizing == null) {
                break missingId;
            }

            id = R.id.originalPicOptsBgView;
            BLView originalPicOptsBgView = ViewBindingFinder.findChildViewById(rootView, id);
            if (originalPicOptsBgView == null) {
                break missingId;
            }

            id = R.id.originalPicOptsDivView;
            BLView originalPicOptsDivView = ViewBindingFinder.findChildViewById(rootView, id);
            if (originalPicOptsDivView == null) {
                break missingId;
            }

            id = R.id.tvComparePicLoading;
            AppCompatTextView tvComparePicLoading = ViewBindingFinder.findChildViewById(rootView, id);
            if (tvComparePicLoading == null) {
                break missingId;
            }

            id = R.id.tvComparePictureTag;
            BLTextView tvComparePictureTag = ViewBindingFinder.findChildViewById(rootView, id);
            if (tvComparePictureTag == null) {
                break missingId;
            }

            id = R.id.tvOriginalPictureTag;
            BLTextView tvOriginalPictureTag = ViewBindingFinder.findChildViewById(rootView, id);
            if (tvOriginalPictureTag == null) {
                break missingId;
            }

            id = R.id.tvRecognizing;
            AppCompatTextView tvRecognizing = ViewBindingFinder.findChildViewById(rootView, id);
            if (tvRecognizing == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. A new view needs a field, a lookup
            // block and a constructor argument added together.
            return new LayoutReferImageRecognitionBinding((ConstraintLayout) rootView, flDeleteOriginalPic,
                    flReplaceOriginalPic, ivCancelRecognizing, ivComparePicLoading, ivComparePicture,
                    ivOriginalPicture, ivRecognizing, llComparePicLoading, llRecognizing,
                    originalPicOptsBgView, originalPicOptsDivView, tvComparePicLoading,
                    tvComparePictureTag, tvOriginalPictureTag, tvRecognizing);
        }
        // getResourceName maps the int id to its "package:type/entry" name for a readable message.
        // An unknown id makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException, so callers never receive a binding
        // with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
