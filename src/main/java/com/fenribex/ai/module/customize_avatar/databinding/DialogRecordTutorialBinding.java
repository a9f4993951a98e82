/*
 * Binds the dialog_record_tutorial layout, rooted at a LinearLayout, to five child views: a text
 * button, two images and two text views. Callers get an instance from inflate or from bind on an
 * existing view. bind finds each view by id in a fixed order and builds the binding only when all
 * five exist; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.customize_avatar.R;

public final class DialogRecordTutorialBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnKnown;

  @NonNull
  public final ImageView ivPolygon;

  @NonNull
  public final ImageView ivPolygon2;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  /**
   * Private; bind is its only caller and has already checked every argument for null.
   */
  private DialogRecordTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView btnKnown,
      @NonNull ImageView ivPolygon, @NonNull ImageView ivPolygon2, @NonNull TextView tv01,
      @NonNull TextView tv02) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.ivPolygon = ivPolygon;
    this.ivPolygon2 = ivPolygon2;
    this.tv01 = tv01;
    this.tv02 = tv02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false), giving a detached view.
   */
  @NonNull
  public static DialogRecordTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the view is added to parent afterwards only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DialogRecordTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_record_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if the root is not a LinearLayout, but only after all five
   * lookups have succeeded.
   */
  @NonNull
  public static DialogRecordTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this block with id still set to the id just searched, e.g. a
    // missing iv_polygon_2 leaves id at R.id.iv_polygon_2 for the message below.
    missingId: {
      id = R.id.btn_known;
      TextView btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = R.id.iv_polygon;
      ImageView ivPolygon = ViewBindings.findChildViewById(rootView, id);
      if (ivPolygon == null) {
        break missingId;
      }

      id = R.id.iv_polygon_2;
      ImageView ivPolygon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPolygon2 == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      return new DialogRecordTutorialBinding((LinearLayout) rootView, btnKnown, ivPolygon,
          ivPolygon2, tv01, tv02);
    }
    // Builds the message from the resource's full name instead of its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
