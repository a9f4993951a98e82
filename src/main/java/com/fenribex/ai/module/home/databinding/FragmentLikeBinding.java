/*
 * Binds fragment_like to a Vp2NestedScrollable root holding a SmartRefreshLayout and a
 * ProfileMediaRecyclerView. bind resolves the recycler first, then the refresh layout, and throws
 * with the first id that is missing. The root is exposed both through getRoot and as
 * vp2NestedScrollable.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.mine.widget.ProfileMediaRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLikeBinding implements LayoutBinding {
  @NonNull
  private final Vp2NestedScrollable rootView;

  @NonNull
  public final ProfileMediaRecyclerView recyclerView;

  /**
   * A descendant found by id and not the root itself, so the layout must give it this id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Vp2NestedScrollable vp2NestedScrollable;

  private FragmentLikeBinding(@NonNull Vp2NestedScrollable rootView,
      @NonNull ProfileMediaRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Vp2NestedScrollable vp2NestedScrollable) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.vp2NestedScrollable = vp2NestedScrollable;
  }

  @Override
  @NonNull
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // recyclerView is checked first, so if both ids are absent the message names recyclerView.
      id = R.id.recyclerView;
      ProfileMediaRecyclerView recyclerView =
          ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewFinder.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Cast only after both lookups pass; the same cast is repeated for the rootView argument
      // below.
      Vp2NestedScrollable vp2NestedScrollable = (Vp2NestedScrollable) rootView;

      return new FragmentLikeBinding((Vp2NestedScrollable) rootView, recyclerView, refreshLayout,
          vp2NestedScrollable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
