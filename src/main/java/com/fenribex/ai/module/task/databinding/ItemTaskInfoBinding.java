/*
 * Wraps the item_task_info layout so callers reach its children through typed fields instead of
 * repeated lookups. An instance comes from inflate, which builds the view tree and passes it to
 * bind, or from bind alone on a tree that already exists. bind checks five required children in a
 * fixed order and wraps three of them in their own nested bindings. The private constructor sets
 * each field once, and the object keeps no other state.
 */
package com.fenribex.ai.module.task.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.task.R;

public final class ItemTaskInfoBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Nested binding built from the child with id baseInfo, so that child's own views are reached
   * through it rather than from this root.
   */
  @NonNull
  public final LayoutTaskItemBaseInfoBinding baseInfo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LayoutTaskItemMenuBinding menu;

  @NonNull
  public final LayoutTaskFailedBinding vsTaskFailed;

  @NonNull
  public final LayoutTaskProgressBinding vsTaskProgress;

  private ItemTaskInfoBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LayoutTaskItemBaseInfoBinding baseInfo, @NonNull LinearLayout llContent,
      @NonNull LayoutTaskItemMenuBinding menu, @NonNull LayoutTaskFailedBinding vsTaskFailed,
      @NonNull LayoutTaskProgressBinding vsTaskProgress) {
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.llContent = llContent;
    this.menu = menu;
    this.vsTaskFailed = vsTaskFailed;
    this.vsTaskProgress = vsTaskProgress;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to build layout params for the
    // root; attaching happens separately below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The labeled block exits at the first null lookup while id still holds that child's id. For
    // example, if llContent is absent, id stays R.id.llContent and the exception below names that
    // resource.
    missingId: {
      id = R.id.baseInfo;
      View baseInfo = ViewBindings.findChildViewById(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }
      // The nested bind runs as soon as its child is found, so any exception it throws propagates
      // before the later children are checked.
      LayoutTaskItemBaseInfoBinding binding_baseInfo = LayoutTaskItemBaseInfoBinding.bind(baseInfo);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      LayoutTaskItemMenuBinding binding_menu = LayoutTaskItemMenuBinding.bind(menu);

      id = R.id.vsTaskFailed;
      View vsTaskFailed = ViewBindings.findChildViewById(rootView, id);
      if (vsTaskFailed == null) {
        break missingId;
      }
      LayoutTaskFailedBinding binding_vsTaskFailed = LayoutTaskFailedBinding.bind(vsTaskFailed);

      id = R.id.vsTaskProgress;
      View vsTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (vsTaskProgress == null) {
        break missingId;
      }
      LayoutTaskProgressBinding binding_vsTaskProgress = LayoutTaskProgressBinding.bind(vsTaskProgress);

      // The layout root must be a BLConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ItemTaskInfoBinding((BLConstraintLayout) rootView, binding_baseInfo, llContent,
          binding_menu, binding_vsTaskFailed, binding_vsTaskProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
