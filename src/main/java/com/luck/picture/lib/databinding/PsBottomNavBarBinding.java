/*
 * Binds the cb_original checkbox and the ps_tv_editor and ps_tv_preview labels of the
 * ps_bottom_nav_bar layout. Its only inflate adds the layout's content straight into the given
 * parent and then binds the parent, so the parent becomes the binding's root rather than a
 * detached inflated view.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class PsBottomNavBarBinding implements LayoutBinding {
  /**
   * This is typed as plain View because it holds whatever container was passed to inflate or bind,
   * not a view created by this layout.
   */
  private final View rootView;

  public final CheckBox cbOriginal;

  public final MediumBoldTextView psTvEditor;

  public final MediumBoldTextView psTvPreview;

  private PsBottomNavBarBinding(View rootView, CheckBox cbOriginal, MediumBoldTextView psTvEditor,
      MediumBoldTextView psTvPreview) {
    this.rootView = rootView;
    this.cbOriginal = cbOriginal;
    this.psTvEditor = psTvEditor;
    this.psTvPreview = psTvPreview;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PsBottomNavBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent is mandatory because the two-argument inflate attaches the inflated content to it,
    // and bind then searches it for the three children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int resId = R.layout.ps_bottom_nav_bar;
    inflater.inflate(resId, parent);
    return bind(parent);
  }

  public static PsBottomNavBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cb_original;
      CheckBox cbOriginal = ViewFinder.findChildView(rootView, id);
      if (cbOriginal == null) {
        break missingId;
      }

      id = R.id.ps_tv_editor;
      MediumBoldTextView psTvEditor = ViewFinder.findChildView(rootView, id);
      if (psTvEditor == null) {
        break missingId;
      }

      id = R.id.ps_tv_preview;
      MediumBoldTextView psTvPreview = ViewFinder.findChildView(rootView, id);
      if (psTvPreview == null) {
        break missingId;
      }

      return new PsBottomNavBarBinding(rootView, cbOriginal, psTvEditor, psTvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
