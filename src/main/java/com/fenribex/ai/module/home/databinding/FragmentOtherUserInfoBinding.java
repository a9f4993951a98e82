/*
 * Binds the views of the fragment_other_user_info layout to typed fields so callers can reach them
 * without repeated lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and then call bind, or by passing an already inflated root to bind directly.
 * bind looks up each required child by resource id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Otherwise it passes all the views to the
 * private constructor, and they never change after that.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenribex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.mine.widget.ProfileMediaRecyclerView;
import com.fenribex.ai.module.mine.widget.UserStatsLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds eleven child views plus the root. All of them are assigned once in the private
 * constructor, so a fully populated instance can only come from bind.
 */
public final class FragmentOtherUserInfoBinding implements LayoutBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayoutCompat to
   * satisfy the LayoutBinding contract.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llUserName;

  @NonNull
  public final ProfileMediaRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvIntroduce;

  @NonNull
  public final AppCompatTextView tvUsername;

  @NonNull
  public final UserStatsLayout viewUserStats;

  @NonNull
  public final Vp2NestedScrollable vp2NestedScrollable;

  private FragmentOtherUserInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBar, @NonNull Barrier barrier1,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatImageView ivAvatar,
      @NonNull LinearLayoutCompat llUserName, @NonNull ProfileMediaRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvIntroduce,
      @NonNull AppCompatTextView tvUsername, @NonNull UserStatsLayout viewUserStats,
      @NonNull Vp2NestedScrollable vp2NestedScrollable) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrier1 = barrier1;
    this.coordinator = coordinator;
    this.ivAvatar = ivAvatar;
    this.llUserName = llUserName;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvIntroduce = tvIntroduce;
    this.tvUsername = tvUsername;
    this.viewUserStats = viewUserStats;
    this.vp2NestedScrollable = vp2NestedScrollable;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the inflated root gets no layout params from
    // any container and is not added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so a given parent only supplies
    // layout params. Attaching is done by hand afterwards so that bind always receives the
    // layout's own root, not the parent. When attachToParent is true, parent must be non-null,
    // because it is dereferenced here.
    View root = inflater.inflate(R.layout.fragment_other_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so after a break id still names the child that was
   * not found. Lookups after the first missing one are skipped. The root is cast to
   * LinearLayoutCompat, so a root of any other type fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static FragmentOtherUserInfoBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the resource id that failed the lookup.
    int id;
    // Any break out of this labelled block skips the constructor call and falls through to the
    // error path below.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewFinder.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewFinder.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewFinder.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewFinder.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayoutCompat llUserName = ViewFinder.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ProfileMediaRecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewFinder.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      AppCompatTextView tvIntroduce = ViewFinder.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView tvUsername = ViewFinder.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewUserStats;
      UserStatsLayout viewUserStats = ViewFinder.findChildViewById(rootView, id);
      if (viewUserStats == null) {
        break missingId;
      }

      id = R.id.vp2NestedScrollable;
      Vp2NestedScrollable vp2NestedScrollable = ViewFinder.findChildViewById(rootView, id);
      if (vp2NestedScrollable == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentOtherUserInfoBinding((LinearLayoutCompat) rootView, appBar, barrier1,
          coordinator, ivAvatar, llUserName, recyclerView, refreshLayout, tvIntroduce, tvUsername,
          viewUserStats, vp2NestedScrollable);
    }
    // For example, if tvUsername is absent, the earlier nine lookups succeed, id holds the
    // tvUsername id, and the message ends with that id's full resource name in the form
    // package:id/tvUsername.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
