/*
 * Binds the redraw mode description dialog layout to seven typed view fields, including a
 * ViewPager2 and a RectIndicator. Callers inflate through either inflate overload or hand an
 * existing root to bind. bind checks each required id in turn and throws on the first missing one,
 * so any instance it returns has every view present.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.BindingUtils;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.RectIndicator;
import com.fenribex.ai.module.photo.R;

public final class DialogRedrawModeDescBinding implements LayoutBinding {
  /**
   * bind casts the root to BLConstraintLayout, so the layout's top element must be that class or a
   * subclass of it.
   */
  private final BLConstraintLayout rootView;

  public final BLTextView btnTry;

  public final RectIndicator indicator;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivImageBlur;

  public final AppCompatTextView tvModeDesc;

  public final AppCompatTextView tvModeName;

  public final ViewPager2 vpMode;

  private DialogRedrawModeDescBinding(BLConstraintLayout rootView,
      BLTextView btnTry, RectIndicator indicator,
      AppCompatImageView ivClose, AppCompatImageView ivImageBlur,
      AppCompatTextView tvModeDesc, AppCompatTextView tvModeName,
      ViewPager2 vpMode) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.ivImageBlur = ivImageBlur;
    this.tvModeDesc = tvModeDesc;
    this.tvModeName = tvModeName;
    this.vpMode = vpMode;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogRedrawModeDescBinding inflate(LayoutInflater inflater) {
    // Without a parent the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static DialogRedrawModeDescBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. When attachToParent is true it is added
    // below, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.dialog_redraw_mode_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRedrawModeDescBinding bind(View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order of checks decides which name the error reports. If both tvModeDesc and vpMode are
    // missing, tvModeDesc is named.
    missingId: {
      id = R.id.btnTry;
      BLTextView btnTry = BindingUtils.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectIndicator indicator = BindingUtils.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = BindingUtils.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImageBlur;
      AppCompatImageView ivImageBlur = BindingUtils.findChildViewById(rootView, id);
      if (ivImageBlur == null) {
        break missingId;
      }

      id = R.id.tvModeDesc;
      AppCompatTextView tvModeDesc = BindingUtils.findChildViewById(rootView, id);
      if (tvModeDesc == null) {
        break missingId;
      }

      id = R.id.tvModeName;
      AppCompatTextView tvModeName = BindingUtils.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.vpMode;
      ViewPager2 vpMode = BindingUtils.findChildViewById(rootView, id);
      if (vpMode == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a wrong root type raises
      // ClassCastException at this point.
      return new DialogRedrawModeDescBinding((BLConstraintLayout) rootView, btnTry, indicator,
          ivClose, ivImageBlur, tvModeDesc, tvModeName, vpMode);
    }
    // Resolves the failing id to its package:type/entry name. An id these resources do not know
    // would make this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
