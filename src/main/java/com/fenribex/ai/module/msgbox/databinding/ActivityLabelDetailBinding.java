/*
 * Wraps the label-detail screen layout in a typed holder, so callers reach its child views as
 * final fields instead of repeating lookups. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order. It either returns a fully populated
 * instance or throws, naming the first id it could not find.
 */
package com.fenribex.ai.module.msgbox.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.msgbox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances exist only through bind, since the constructor is private. Every public field is
 * non-null once construction succeeds.
 */
public final class ActivityLabelDetailBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AnimatedWebpImageView ivDataLoading;

  /**
   * Held as the binding of an included layout, not as a raw View, so the include's own children
   * are reachable through it.
   */
  @NonNull
  public final ViewEmptyErrorBinding layoutEmptyError;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlDetail;

  @NonNull
  public final TextView tvTitle;

  private ActivityLabelDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AnimatedWebpImageView ivDataLoading,
      @NonNull ViewEmptyErrorBinding layoutEmptyError, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srlDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDataLoading = ivDataLoading;
    this.layoutEmptyError = layoutEmptyError;
    this.rvList = rvList;
    this.srlDetail = srlDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. The view is
    // then added by hand, which keeps the returned root the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_label_detail, parent, false);
    if (attachToParent) {
      // A null parent reaches this line only when attachToParent is true, and then addView throws.
      // Callers passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was missing.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDataLoading;
      AnimatedWebpImageView ivDataLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivDataLoading == null) {
        break missingId;
      }

      id = R.id.layoutEmptyError;
      View layoutEmptyError = ViewFinder.findChildViewById(rootView, id);
      if (layoutEmptyError == null) {
        break missingId;
      }
      ViewEmptyErrorBinding binding_layoutEmptyError = ViewEmptyErrorBinding.bind(layoutEmptyError);

      id = R.id.rvList;
      RecyclerView rvList = ViewFinder.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srlDetail;
      SmartRefreshLayout srlDetail = ViewFinder.findChildViewById(rootView, id);
      if (srlDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityLabelDetailBinding((ConstraintLayout) rootView, ivBack, ivDataLoading,
          binding_layoutEmptyError, rvList, srlDetail, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
