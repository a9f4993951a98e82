/*
 * Gives typed access to the camera_control_bottom_sheet layout: a BLConstraintLayout root holding
 * a ViewPager2, a MagicIndicator, a title, a close icon and a BLView. The inflate overloads create
 * the tree and pass it to bind; a caller that already has the tree can call bind itself. bind
 * finds all five children by ID before constructing the binding, so every public field is non-null
 * once an instance exists.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.create.video.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CameraControlBottomSheetBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLView gradientRight;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ViewPager2 tabBarContent;

  @NonNull
  public final MagicIndicator tabBarHeader;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CameraControlBottomSheetBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView gradientRight, @NonNull AppCompatImageView ivClose,
      @NonNull ViewPager2 tabBarContent, @NonNull MagicIndicator tabBarHeader,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.gradientRight = gradientRight;
    this.ivClose = ivClose;
    this.tabBarContent = tabBarContent;
    this.tabBarHeader = tabBarHeader;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the BLConstraintLayout root that bind was given, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static CameraControlBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraControlBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps attachment under attachToParent,
    // while parent still informs the layout params.
    View root = inflater.inflate(R.layout.camera_control_bottom_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraControlBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.gradientRight;
      BLView gradientRight = ViewBindings.findChildViewById(rootView, id);
      if (gradientRight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabBarContent;
      ViewPager2 tabBarContent = ViewBindings.findChildViewById(rootView, id);
      if (tabBarContent == null) {
        break missingId;
      }

      id = R.id.tabBarHeader;
      MagicIndicator tabBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, after all five lookups succeed. A root that is not a
      // BLConstraintLayout therefore throws ClassCastException here rather than producing a
      // missing-view error.
      return new CameraControlBottomSheetBinding((BLConstraintLayout) rootView, gradientRight,
          ivClose, tabBarContent, tabBarHeader, tvTitle);
    }
    // id holds the ID whose lookup returned null. For example, a missing tabBarHeader yields a
    // message naming R.id.tabBarHeader by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
