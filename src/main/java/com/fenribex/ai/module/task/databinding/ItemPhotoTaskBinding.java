/*
 * Binds one photo task item, which nests four sub-layouts that each get their own binding object.
 * bind looks up children in a fixed order and calls each nested view's sub-binding bind at once.
 * So a sub-layout missing one of its own children throws from there before later ids in this item
 * are checked. The resulting object exposes the sub-bindings rather than their raw views, and
 * getRoot returns the ConstraintLayout root.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.task.R;

public final class ItemPhotoTaskBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  /**
   * Wraps the view with id baseInfo; reach its children through this binding.
   */
  public final LayoutTaskItemBaseInfoBinding baseInfo;

  public final FrameLayout flPhotos;

  public final LayoutTaskItemMenuBinding menu;

  public final RecyclerView rvPhotos;

  public final LayoutTaskFailedBinding vsTaskFailed;

  public final LayoutTaskProgressBinding vsTaskProgress;

  private ItemPhotoTaskBinding(ConstraintLayout rootView, LayoutTaskItemBaseInfoBinding baseInfo,
      FrameLayout flPhotos, LayoutTaskItemMenuBinding menu, RecyclerView rvPhotos,
      LayoutTaskFailedBinding vsTaskFailed, LayoutTaskProgressBinding vsTaskProgress) {
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.flPhotos = flPhotos;
    this.menu = menu;
    this.rvPhotos = rvPhotos;
    this.vsTaskFailed = vsTaskFailed;
    this.vsTaskProgress = vsTaskProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPhotoTaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPhotoTaskBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here; attachment is separate so bind gets the item root.
    // A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_photo_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhotoTaskBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.baseInfo;
      View baseInfo = ViewFinder.findChildViewById(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }
      // Called right after the null check, so a failure inside LayoutTaskItemBaseInfoBinding.bind
      // propagates out of this method and the remaining lookups never run.
      LayoutTaskItemBaseInfoBinding binding_baseInfo = LayoutTaskItemBaseInfoBinding.bind(baseInfo);

      id = R.id.flPhotos;
      FrameLayout flPhotos = ViewFinder.findChildViewById(rootView, id);
      if (flPhotos == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = ViewFinder.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      LayoutTaskItemMenuBinding binding_menu = LayoutTaskItemMenuBinding.bind(menu);

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewFinder.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.vsTaskFailed;
      View vsTaskFailed = ViewFinder.findChildViewById(rootView, id);
      if (vsTaskFailed == null) {
        break missingId;
      }
      LayoutTaskFailedBinding binding_vsTaskFailed = LayoutTaskFailedBinding.bind(vsTaskFailed);

      id = R.id.vsTaskProgress;
      View vsTaskProgress = ViewFinder.findChildViewById(rootView, id);
      if (vsTaskProgress == null) {
        break missingId;
      }
      LayoutTaskProgressBinding binding_vsTaskProgress = LayoutTaskProgressBinding.bind(vsTaskProgress);

      // Passes the sub-bindings, not the looked-up views, so the fields give typed access to each
      // sub-layout's children.
      return new ItemPhotoTaskBinding((ConstraintLayout) rootView, binding_baseInfo, flPhotos,
          binding_menu, rvPhotos, binding_vsTaskFailed, binding_vsTaskProgress);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
