/*
 * Binds the fragment_audio layout, a FrameLayout root with a SmartRefreshLayout and a ViewPager2
 * below it, to typed fields. Inflation and binding are separate steps. bind also accepts a tree
 * inflated elsewhere, as long as its root is a FrameLayout and both ids are present.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.fenribex.ai.module.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAudioBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentAudioBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout params; the view joins it only through the
    // explicit addView.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The refresh layout is looked up as a descendant and not taken from the root, so the layout
      // must carry this id.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewFinder.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewFinder.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null.
      return new FragmentAudioBinding((FrameLayout) rootView, refreshLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is built from the resource name of the
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
