/*
 * Binds the single ps_tv_complete label of the ps_complete_selected_layout layout. Its inflate
 * merges the layout into a required parent and binds that parent, so getRoot returns the caller's
 * container rather than a view from this layout.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class PsCompleteSelectedLayoutBinding implements LayoutBinding {
  private final View rootView;

  public final MediumBoldTextView psTvComplete;

  private PsCompleteSelectedLayoutBinding(View rootView, MediumBoldTextView psTvComplete) {
    this.rootView = rootView;
    this.psTvComplete = psTvComplete;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PsCompleteSelectedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front because the layout is attached to it and the parent is
    // then searched for ps_tv_complete.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int resId = R.layout.ps_complete_selected_layout;
    inflater.inflate(resId, parent);
    return bind(parent);
  }

  public static PsCompleteSelectedLayoutBinding bind(View rootView) {
    int id;
    // There is only one lookup, so a break always reports ps_tv_complete.
    missingId: {
      id = R.id.ps_tv_complete;
      MediumBoldTextView psTvComplete = ViewFinder.findChildView(rootView, id);
      if (psTvComplete == null) {
        break missingId;
      }

      return new PsCompleteSelectedLayoutBinding(rootView, psTvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
