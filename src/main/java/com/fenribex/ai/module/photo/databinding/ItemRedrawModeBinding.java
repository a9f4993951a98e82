/*
 * Wraps the item_redraw_mode layout, whose only required child is the text view tvMode. inflate
 * creates the tree and hands the root to bind. bind checks for that child and either returns a
 * binding or throws a NullPointerException carrying the missing view's resource name.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.photo.R;

public final class ItemRedrawModeBinding implements LayoutBinding {
  private final FrameLayout rootView;

  public final BLTextView tvMode;

  private ItemRedrawModeBinding(FrameLayout rootView, BLTextView tvMode) {
    this.rootView = rootView;
    this.tvMode = tvMode;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemRedrawModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRedrawModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_redraw_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRedrawModeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvMode;
      BLTextView tvMode = ViewFinder.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      return new ItemRedrawModeBinding((FrameLayout) rootView, tvMode);
    }
    // id still holds R.id.tvMode here, the only id tried, so getResourceName returns its full name
    // in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
