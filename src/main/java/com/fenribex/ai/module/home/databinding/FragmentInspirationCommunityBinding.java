/*
 * Binds fragment_inspiration_community, whose root is a SmartRefreshLayout wrapping an
 * InspirationFeedRecyclerView. bind needs only the recycler lookup to succeed. The refresh layout
 * is the root itself, so rootView and refreshLayout hold one object.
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
import com.fenribex.ai.module.inspiration.widget.InspirationFeedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentInspirationCommunityBinding implements LayoutBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final InspirationFeedRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentInspirationCommunityBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull InspirationFeedRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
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
  public static FragmentInspirationCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspirationCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only shaping layout params. Attaching happens through addView
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inspiration_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspirationCommunityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // This is the only lookup, so recyclerView is the only id the exception message can name.
      id = R.id.recyclerView;
      InspirationFeedRecyclerView recyclerView =
          ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup here: the root is the refresh layout, and a root of another type throws
      // ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentInspirationCommunityBinding((SmartRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
