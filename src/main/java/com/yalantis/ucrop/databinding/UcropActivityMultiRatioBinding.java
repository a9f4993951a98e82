/*
 * Holds typed references to every required view of the multi-ratio layout, root included. Callers
 * get an instance through inflate, which loads the layout and delegates to bind, or they call bind
 * on a tree that is already inflated. bind checks fourteen child IDs in a fixed order and stops at
 * the first one that is missing, reporting it by resource name. The root is exposed both through
 * getRoot and through ucropMultiRatioRoot. All fields are final, so views swapped into the tree
 * later are not reflected here.
 */
package com.yalantis.ucrop.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.view.InfiniteIndicator;

public final class UcropActivityMultiRatioBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnConfirm;

  @NonNull
  public final BLTextView btnNext;

  @NonNull
  public final BLTextView btnPrevious;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final FrameLayout layoutBatchOverlay;

  @NonNull
  public final LinearLayoutCompat llRatio;

  @NonNull
  public final LinearLayout navigationGroup;

  @NonNull
  public final RecyclerView recyclerGallery;

  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBatchProgress;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final ConstraintLayout ucropMultiRatioRoot;

  @NonNull
  public final InfiniteIndicator viewIndicator;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup returned non-null.
   */
  private UcropActivityMultiRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnConfirm, @NonNull BLTextView btnNext, @NonNull BLTextView btnPrevious,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivSnapshot,
      @NonNull FrameLayout layoutBatchOverlay, @NonNull LinearLayoutCompat llRatio,
      @NonNull LinearLayout navigationGroup, @NonNull RecyclerView recyclerGallery,
      @NonNull RecyclerView rvRatio, @NonNull TextView toolbarTitle,
      @NonNull TextView tvBatchProgress, @NonNull ImageView tvCancel,
      @NonNull ConstraintLayout ucropMultiRatioRoot, @NonNull InfiniteIndicator viewIndicator) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.fragmentContainer = fragmentContainer;
    this.ivSnapshot = ivSnapshot;
    this.layoutBatchOverlay = layoutBatchOverlay;
    this.llRatio = llRatio;
    this.navigationGroup = navigationGroup;
    this.recyclerGallery = recyclerGallery;
    this.rvRatio = rvRatio;
    this.toolbarTitle = toolbarTitle;
    this.tvBatchProgress = tvBatchProgress;
    this.tvCancel = tvCancel;
    this.ucropMultiRatioRoot = ucropMultiRatioRoot;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcropActivityMultiRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcropActivityMultiRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done below rather than by the inflater, which keeps one path for both
    // cases; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ucrop_activity_multi_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcropActivityMultiRatioBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only after the labeled block is left by break, so it always
    // holds the ID of the view that was not found.
    int id;
    missingId: {
      // The lookups run in this order, so if several views are absent, only the first one, here
      // btn_confirm, appears in the exception.
      id = R.id.btn_confirm;
      BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_next;
      BLTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      BLTextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_snapshot;
      ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.layout_batch_overlay;
      FrameLayout layoutBatchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatchOverlay == null) {
        break missingId;
      }

      id = R.id.ll_ratio;
      LinearLayoutCompat llRatio = ViewBindings.findChildViewById(rootView, id);
      if (llRatio == null) {
        break missingId;
      }

      id = R.id.navigation_group;
      LinearLayout navigationGroup = ViewBindings.findChildViewById(rootView, id);
      if (navigationGroup == null) {
        break missingId;
      }

      id = R.id.recycler_gallery;
      RecyclerView recyclerGallery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGallery == null) {
        break missingId;
      }

      id = R.id.rv_ratio;
      RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvRatio == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_batch_progress;
      TextView tvBatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchProgress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException
      // before view_indicator is checked. A tree that has a non-ConstraintLayout root and also
      // lacks view_indicator therefore reports the cast and not the missing ID.
      ConstraintLayout ucropMultiRatioRoot = (ConstraintLayout) rootView;

      id = R.id.view_indicator;
      InfiniteIndicator viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root is passed twice, as
      // rootView and as ucropMultiRatioRoot.
      return new UcropActivityMultiRatioBinding((ConstraintLayout) rootView, btnConfirm, btnNext,
          btnPrevious, fragmentContainer, ivSnapshot, layoutBatchOverlay, llRatio, navigationGroup,
          recyclerGallery, rvRatio, toolbarTitle, tvBatchProgress, tvCancel, ucropMultiRatioRoot,
          viewIndicator);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_batch_progress produces a
    // message ending in id/tv_batch_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
