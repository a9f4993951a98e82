/*
 * Binds the views of the activity_ai_effect_new layout to typed final fields, so calling code can
 * reach them without doing its own lookups. Every way of creating an instance ends in bind. The
 * two inflate overloads inflate the layout and pass its root there, or a caller can call bind on a
 * root it already has. bind looks up each required id in a fixed order and calls the private
 * constructor only after all twenty lookups succeed. It wraps the two included sub-layouts in
 * their own binding classes, so those fields hold bindings rather than views.
 */
package com.fenribex.ai.module.effect.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.effect.R;
import com.fenribex.ai.module.effect.widget.CreateButton;
import com.fenribex.ai.module.effect.widget.SnapHorizontalScrollView;

public final class ActivityAiEffectNewBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView bgBottomView;

  @NonNull
  public final CreateButton btnCreate;

  @NonNull
  public final ConstraintLayout clInput;

  /**
   * Holds the binding object for the included layout, not the included view itself, so its
   * children are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutVeilAiEffectBinding effectVeilLayout;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one visibility
   * change here shows or hides all of them together.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final BLView maskView1;

  @NonNull
  public final BLView maskView2;

  @NonNull
  public final View paddingView;

  @NonNull
  public final RecyclerView rvTemplates;

  /**
   * Same Group mechanism as errorGroup: its visibility covers the views it references.
   */
  @NonNull
  public final Group templatesGroup;

  @NonNull
  public final LayoutVeilEffectTemplatesBinding templatesVeilLayout;

  @NonNull
  public final AppCompatTextView tvCountWords;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvPolicyTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final SnapHorizontalScrollView uploadImagesLayout;

  /**
   * Private, so instances only come from bind, which has already rejected null for every argument.
   * Arguments are passed by position, so swapping two parameters of the same type, such as
   * maskView1 and maskView2, would still compile but bind the wrong views.
   */
  private ActivityAiEffectNewBinding(@NonNull ConstraintLayout rootView, @NonNull BLView bgBottomView,
      @NonNull CreateButton btnCreate, @NonNull ConstraintLayout clInput,
      @NonNull LayoutVeilAiEffectBinding effectVeilLayout, @NonNull Group errorGroup,
      @NonNull AppCompatEditText etInput, @NonNull AppCompatImageView ivClean,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivError,
      @NonNull BLView maskView1, @NonNull BLView maskView2, @NonNull View paddingView,
      @NonNull RecyclerView rvTemplates, @NonNull Group templatesGroup,
      @NonNull LayoutVeilEffectTemplatesBinding templatesVeilLayout,
      @NonNull AppCompatTextView tvCountWords, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvPolicyTips, @NonNull AppCompatTextView tvTitle,
      @NonNull SnapHorizontalScrollView uploadImagesLayout) {
    this.rootView = rootView;
    this.bgBottomView = bgBottomView;
    this.btnCreate = btnCreate;
    this.clInput = clInput;
    this.effectVeilLayout = effectVeilLayout;
    this.errorGroup = errorGroup;
    this.etInput = etInput;
    this.ivClean = ivClean;
    this.ivClose = ivClose;
    this.ivError = ivError;
    this.maskView1 = maskView1;
    this.maskView2 = maskView2;
    this.paddingView = paddingView;
    this.rvTemplates = rvTemplates;
    this.templatesGroup = templatesGroup;
    this.templatesVeilLayout = templatesVeilLayout;
    this.tvCountWords = tvCountWords;
    this.tvError = tvError;
    this.tvPolicyTips = tvPolicyTips;
    this.tvTitle = tvTitle;
    this.uploadImagesLayout = uploadImagesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, and nothing is
    // attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. If the inflater attached the
    // view itself it would return parent instead of the inflated root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_ai_effect_new, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case needs a non-null parent even though
      // the parameter is marked @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectNewBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    // Each failed lookup breaks to the shared error code below. Control leaves the block only
    // through a break, because its last statement returns.
    missingId: {
      id = R.id.bgBottomView;
      // The lookup order decides which id gets reported. If both btnCreate and tvTitle were
      // absent, id would hold R.id.btnCreate at the break, and only that name would appear in the
      // message.
      BLView bgBottomView = ViewFinder.find(rootView, id);
      if (bgBottomView == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      CreateButton btnCreate = ViewFinder.find(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = ViewFinder.find(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.effectVeilLayout;
      // Looked up as a plain View because it is only handed on to LayoutVeilAiEffectBinding.bind.
      // The null check runs first so that call never receives null.
      View effectVeilLayout = ViewFinder.find(rootView, id);
      if (effectVeilLayout == null) {
        break missingId;
      }
      LayoutVeilAiEffectBinding binding_effectVeilLayout = LayoutVeilAiEffectBinding.bind(effectVeilLayout);

      id = R.id.errorGroup;
      Group errorGroup = ViewFinder.find(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.etInput;
      AppCompatEditText etInput = ViewFinder.find(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClean;
      AppCompatImageView ivClean = ViewFinder.find(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.find(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewFinder.find(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.maskView1;
      BLView maskView1 = ViewFinder.find(rootView, id);
      if (maskView1 == null) {
        break missingId;
      }

      id = R.id.maskView2;
      BLView maskView2 = ViewFinder.find(rootView, id);
      if (maskView2 == null) {
        break missingId;
      }

      id = R.id.paddingView;
      View paddingView = ViewFinder.find(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.rvTemplates;
      RecyclerView rvTemplates = ViewFinder.find(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.templatesGroup;
      Group templatesGroup = ViewFinder.find(rootView, id);
      if (templatesGroup == null) {
        break missingId;
      }

      id = R.id.templatesVeilLayout;
      // Same two-step pattern as effectVeilLayout: find the included root, check it for null, then
      // wrap it in its own binding class.
      View templatesVeilLayout = ViewFinder.find(rootView, id);
      if (templatesVeilLayout == null) {
        break missingId;
      }
      LayoutVeilEffectTemplatesBinding binding_templatesVeilLayout = LayoutVeilEffectTemplatesBinding.bind(templatesVeilLayout);

      id = R.id.tvCountWords;
      AppCompatTextView tvCountWords = ViewFinder.find(rootView, id);
      if (tvCountWords == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewFinder.find(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvPolicyTips;
      AppCompatTextView tvPolicyTips = ViewFinder.find(rootView, id);
      if (tvPolicyTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.find(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uploadImagesLayout;
      SnapHorizontalScrollView uploadImagesLayout = ViewFinder.find(rootView, id);
      if (uploadImagesLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast to ConstraintLayout is
      // where a root of any other type fails.
      return new ActivityAiEffectNewBinding((ConstraintLayout) rootView, bgBottomView, btnCreate,
          clInput, binding_effectVeilLayout, errorGroup, etInput, ivClean, ivClose, ivError,
          maskView1, maskView2, paddingView, rvTemplates, templatesGroup, binding_templatesVeilLayout,
          tvCountWords, tvError, tvPolicyTips, tvTitle, uploadImagesLayout);
    }
    // Turns the integer id into its full resource name, of the form package:id/entry, so the
    // message names etInput rather than a raw number. This local shares the label's name, but Java
    // keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception and no partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
