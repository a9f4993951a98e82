/*
 * Gives typed references to the views of the activity_ai_effect layout, so screen code never has
 * to search by id itself. Either inflate method builds the view tree and passes its root to bind.
 * bind checks twelve required ids in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. All references are set once in the private constructor, and
 * includeVeil holds a nested binding for an included sub-layout rather than a plain view.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.home.widget.BouncyRecyclerView;

public final class ActivityAiEffectBinding implements LayoutBinding {
  /**
   * Private, so callers reach it only through getRoot; it is the same view that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A binding rather than a view; the views inside the included layout are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutAiEffectVeilBinding includeVeil;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ImageView ivMaskLayer;

  @NonNull
  public final ImageView ivMaskLayer1;

  @NonNull
  public final BouncyRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so the non-null
   * annotations hold for each field.
   */
  private ActivityAiEffectBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull LayoutAiEffectVeilBinding includeVeil,
      @NonNull ImageView ivBack, @NonNull AppCompatImageView ivBg, @NonNull ImageView ivMaskLayer,
      @NonNull ImageView ivMaskLayer1, @NonNull BouncyRecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinator = coordinator;
    this.includeVeil = includeVeil;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivMaskLayer = ivMaskLayer;
    this.ivMaskLayer1 = ivMaskLayer1;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the new root instead of
    // parent; parent is still passed so the root gets layout params suited to it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_ai_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent at this point, so if bind throws, the added view stays
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break the variable names the view that
    // was not found. When several views are absent, only the earliest in this order is reported: a
    // missing app_bar hides a missing toolbar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewLookup.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewLookup.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewLookup.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.includeVeil;
      View includeVeil = ViewLookup.findChildViewById(rootView, id);
      if (includeVeil == null) {
        break missingId;
      }
      // Built as soon as the view is found, so any exception from the nested bind escapes here
      // before ivBack and the later ids are checked.
      LayoutAiEffectVeilBinding binding_includeVeil = LayoutAiEffectVeilBinding.bind(includeVeil);

      id = R.id.ivBack;
      ImageView ivBack = ViewLookup.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewLookup.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivMaskLayer;
      ImageView ivMaskLayer = ViewLookup.findChildViewById(rootView, id);
      if (ivMaskLayer == null) {
        break missingId;
      }

      id = R.id.ivMaskLayer1;
      ImageView ivMaskLayer1 = ViewLookup.findChildViewById(rootView, id);
      if (ivMaskLayer1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BouncyRecyclerView recyclerView = ViewLookup.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewLookup.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewLookup.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing view is reported before a root of the wrong
      // type fails with ClassCastException.
      return new ActivityAiEffectBinding((ConstraintLayout) rootView, appBar,
          collapsingToolbarLayout, coordinator, binding_includeVeil, ivBack, ivBg, ivMaskLayer,
          ivMaskLayer1, recyclerView, toolbar, tvTitle, tvToolbarTitle);
    }
    // Converts the numeric id into a resource name of the form package:id/app_bar for a readable
    // message; getResourceName throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
