/*
 * Binds the layout_vip_type_tab layout, whose root is a FrameLayout holding one AppCompatTextView,
 * tvTabTitle. inflate inflates without attaching through the inflater, adds the view to the parent
 * only when asked, and hands it to bind. bind looks up tvTabTitle by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.fenribex.ai.module.member.databinding;

import binding.ChildViewFinder;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.member.R;

public final class LayoutVipTypeTabBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvTabTitle;

  private LayoutVipTypeTabBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvTabTitle) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View view;
    view = inflater.inflate(R.layout.layout_vip_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  @NonNull
  public static LayoutVipTypeTabBinding bind(@NonNull View rootView) {
    final AppCompatTextView _tvTabTitle;
    int id;
    // A missing view leaves the block with its id still held in "id".
    missingId: {
      id = R.id.tvTabTitle;
      _tvTabTitle = ChildViewFinder.findChildViewById(rootView, id);
      if (_tvTabTitle == null) break missingId;

      // The root is cast to FrameLayout only here, after the child has been found, so a root of
      // the wrong type throws ClassCastException rather than the missing-view exception.
      return new LayoutVipTypeTabBinding((FrameLayout) rootView, _tvTabTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
