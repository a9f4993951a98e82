/*
 * Binds the fragment_publish_info layout, whose root is itself a SmartRefreshLayout wrapping a
 * ProfileMediaRecyclerView. inflate creates the tree and calls bind. bind looks up only the
 * recycler view by id and takes the refresh layout straight from the root. Because of this,
 * rootView and refreshLayout always hold the same object.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.mine.widget.ProfileMediaRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPublishInfoBinding implements LayoutBinding {
  /**
   * The same instance as refreshLayout; getRoot returns it typed as SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ProfileMediaRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentPublishInfoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ProfileMediaRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attaching is done manually afterwards, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_publish_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishInfoBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the resource id that failed the lookup.
    int id;
    // The only possible break comes from the recyclerView lookup, so on failure id always holds
    // that view's id.
    missingId: {
      id = R.id.recyclerView;
      ProfileMediaRecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is not searched for; it is the root cast directly. A root of another
      // type throws ClassCastException here, not the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentPublishInfoBinding((SmartRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
