/*
 * Holds typed references to the child views of one inflated item_audio_task layout, so callers do
 * not repeat id lookups. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks each required child, binds the nested layouts through their own bind methods and hands
 * everything to the private constructor. The fields are final, so each instance stays tied to the
 * one view tree it was built from.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.task.R;
import com.ws.libs.common.widget.NoTouchRecyclerView;

public final class ItemAudioTaskBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final LayoutTaskItemBaseInfoBinding baseInfo;

  public final FrameLayout flAudios;

  public final LayoutTaskItemMenuBinding menu;

  public final NoTouchRecyclerView rvAudios;

  public final LayoutTaskFailedBinding vsTaskFailed;

  public final LayoutTaskProgressBinding vsTaskProgress;

  private ItemAudioTaskBinding(ConstraintLayout rootView,
      LayoutTaskItemBaseInfoBinding baseInfo, FrameLayout flAudios,
      LayoutTaskItemMenuBinding menu, NoTouchRecyclerView rvAudios,
      LayoutTaskFailedBinding vsTaskFailed,
      LayoutTaskProgressBinding vsTaskProgress) {
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.flAudios = flAudios;
    this.menu = menu;
    this.rvAudios = rvAudios;
    this.vsTaskFailed = vsTaskFailed;
    this.vsTaskProgress = vsTaskProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAudioTaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAudioTaskBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build layout params, and the view is
    // then added by hand; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_audio_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in field order, and id always holds the last id tried, so a null result
   * breaks out with id naming that view. Example: baseInfo and flAudios are found but menu is not,
   * so id is R.id.menu and the exception names the menu resource.
   */
  public static ItemAudioTaskBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.baseInfo;
      View baseInfo = ViewBindings.findChildViewById(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }
      // The nested bind runs before later ids are checked here, so a missing child inside baseInfo
      // throws from that bind first.
      LayoutTaskItemBaseInfoBinding binding_baseInfo = LayoutTaskItemBaseInfoBinding.bind(baseInfo);

      id = R.id.flAudios;
      FrameLayout flAudios = ViewBindings.findChildViewById(rootView, id);
      if (flAudios == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      LayoutTaskItemMenuBinding binding_menu = LayoutTaskItemMenuBinding.bind(menu);

      id = R.id.rvAudios;
      NoTouchRecyclerView rvAudios = ViewBindings.findChildViewById(rootView, id);
      if (rvAudios == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root of the passed view is not a
      // ConstraintLayout.
      return new ItemAudioTaskBinding((ConstraintLayout) rootView, binding_baseInfo, flAudios,
          binding_menu, rvAudios, binding_vsTaskFailed, binding_vsTaskProgress);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
