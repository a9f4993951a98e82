/*
 * Binds the dialog_quickly_version_compare layout, whose root is a LinearLayout, to four typed
 * child views. Both inflate overloads end in bind, which resolves each view by id and only then
 * calls the private constructor, so a returned binding holds no null view. A missing id stops
 * construction with a NullPointerException naming the resource.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLGridLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.customize_avatar.R;

public final class DialogQuicklyVersionCompareBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnSure;

  @NonNull
  public final BLGridLayout gridLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind after all four lookups succeed.
   */
  private DialogQuicklyVersionCompareBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnSure, @NonNull BLGridLayout gridLayout,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.gridLayout = gridLayout;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuicklyVersionCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand when
   * attachToParent is true; in that case parent must not be null, since addView is called on it
   * directly.
   */
  @NonNull
  public static DialogQuicklyVersionCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quickly_version_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast at the end throws ClassCastException; that cast
   * runs only after all four views are found.
   */
  @NonNull
  public static DialogQuicklyVersionCompareBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    missingId: {
      id = R.id.btn_sure;
      BLTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      BLGridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // ivClose and tvTitle use camelCase resource names while btn_sure and grid_layout use
      // snake_case; each must match the layout file exactly.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogQuicklyVersionCompareBinding((LinearLayout) rootView, btnSure, gridLayout,
          ivClose, tvTitle);
    }
    // Reached only through a break above; the full resource name makes the message readable
    // instead of showing the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
