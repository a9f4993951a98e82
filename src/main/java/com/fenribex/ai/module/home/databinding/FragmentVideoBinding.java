/*
 * Binds the fragment_video layout, whose root is a Vp2NestedScrollable. It resolves a loading
 * image, a SmartRefreshLayout, a ViewPager2 and a ViewStub for an unavailable state. inflate
 * creates the tree and calls bind. bind checks each child in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.fenribex.ai.module.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoBinding implements LayoutBinding {
  /**
   * The root keeps its specific Vp2NestedScrollable type, and getRoot returns it with that type.
   */
  @NonNull
  private final Vp2NestedScrollable rootView;

  @NonNull
  public final AnimatedWebpImageView ivDataLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * This holds the stub itself. After it is inflated, the stub leaves the hierarchy, and this
   * reference no longer points at anything on screen.
   */
  @NonNull
  public final ViewStub vsUnavailable;

  private FragmentVideoBinding(@NonNull Vp2NestedScrollable rootView,
      @NonNull AnimatedWebpImageView ivDataLoading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewPager2 viewPager2, @NonNull ViewStub vsUnavailable) {
    this.rootView = rootView;
    this.ivDataLoading = ivDataLoading;
    this.refreshLayout = refreshLayout;
    this.viewPager2 = viewPager2;
    this.vsUnavailable = vsUnavailable;
  }

  @Override
  @NonNull
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding it is done manually, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the resource id that failed the lookup.
    int id;
    // The lookups stop at the first missing view. For example, if viewPager2 is absent, id holds
    // its id and vsUnavailable is never looked up.
    missingId: {
      id = R.id.ivDataLoading;
      AnimatedWebpImageView ivDataLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivDataLoading == null) {
        break missingId;
      }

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

      id = R.id.vsUnavailable;
      ViewStub vsUnavailable = ViewFinder.findChildViewById(rootView, id);
      if (vsUnavailable == null) {
        break missingId;
      }

      // The root must be a Vp2NestedScrollable, or this cast throws ClassCastException before any
      // binding is returned.
      return new FragmentVideoBinding((Vp2NestedScrollable) rootView, ivDataLoading, refreshLayout,
          viewPager2, vsUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
