/*
 * Binds the view_msgsys_header layout, whose LinearLayout root contains three included copies of
 * item_msg_ivlabel with ids item_follow, item_like and item_use. bind finds each include and binds
 * it with ItemMsgIvlabelBinding.bind. The checks are nested, so each later lookup runs only after
 * the earlier one succeeded. FragMsgSysBinding uses this bind for its fixHeader.
 */
package com.fenribex.ai.module.msgbox.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenribex.ai.module.msgbox.R;

public final class ViewMsgsysHeaderBinding implements LayoutBinding {
  private final LinearLayout rootView;

  public final ItemMsgIvlabelBinding itemFollow;

  public final ItemMsgIvlabelBinding itemLike;

  public final ItemMsgIvlabelBinding itemUse;

  /**
   * llLabels is the root itself, not a child found by id, so it and getRoot() return the same
   * LinearLayout.
   */
  public final LinearLayout llLabels;

  private ViewMsgsysHeaderBinding(LinearLayout rootView, ItemMsgIvlabelBinding itemFollow,
      ItemMsgIvlabelBinding itemLike, ItemMsgIvlabelBinding itemUse, LinearLayout llLabels) {
    this.rootView = rootView;
    this.itemFollow = itemFollow;
    this.itemLike = itemLike;
    this.itemUse = itemUse;
    this.llLabels = llLabels;
  }

  public static ViewMsgsysHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_follow;
      View itemFollow = ViewFinder.findChildViewById(rootView, id);
      if (itemFollow != null) {
        // If a view is missing inside item_follow, ItemMsgIvlabelBinding.bind throws here, before
        // item_like is looked up, and the message names the inner id.
        ItemMsgIvlabelBinding binding_itemFollow = ItemMsgIvlabelBinding.bind(itemFollow);
        id = R.id.item_like;
        View itemLike = ViewFinder.findChildViewById(rootView, id);
        if (itemLike != null) {
          ItemMsgIvlabelBinding binding_itemLike = ItemMsgIvlabelBinding.bind(itemLike);
          id = R.id.item_use;
          View itemUse = ViewFinder.findChildViewById(rootView, id);
          if (itemUse != null) {
            ItemMsgIvlabelBinding binding_itemUse = ItemMsgIvlabelBinding.bind(itemUse);

            // No lookup is made: the code takes the root as llLabels, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            LinearLayout llLabels = (LinearLayout) rootView;

            return new ViewMsgsysHeaderBinding((LinearLayout) rootView, binding_itemFollow,
                binding_itemLike, binding_itemUse, llLabels);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewMsgsysHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMsgsysHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_msgsys_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
