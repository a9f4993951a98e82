/*
 * Wraps an inflated fragment_mine layout and holds typed references to its id-bearing views, so
 * callers do not have to look them up again. Either inflate overload builds the view tree from
 * R.layout.fragment_mine and passes it to bind. bind fetches each view in a fixed order and either
 * returns a fully populated instance or throws at the first id that came back null. Every public
 * field is final and is set once by the private constructor, which only bind calls.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewBinder;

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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.mine.widget.UserBaseFeatureLayout;
import com.fenribex.ai.module.mine.widget.UserMemberLayout;
import com.fenribex.ai.module.mine.widget.UserStatsLayout;

public final class FragmentMineBinding implements LayoutBinding {
  /**
   * This field is private and typed as LinearLayoutCompat, and callers reach it through getRoot.
   * bind casts the passed root to this type, so a root of any other class fails with
   * ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * This member is a nested binding for the included layout, not a raw view, and the views inside
   * that layout are reached through it.
   */
  @NonNull
  public final LayoutVeilMineBinding includeVeil;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llUserName;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvIntroduce;

  @NonNull
  public final AppCompatTextView tvUsername;

  @NonNull
  public final UserBaseFeatureLayout viewBaseFeature;

  @NonNull
  public final UserMemberLayout viewMember;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final UserStatsLayout viewUserStats;

  /**
   * The constructor is private, so an instance can only come from bind, after every required view
   * has been found. It does no checking of its own.
   */
  private FragmentMineBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppBarLayout appBar,
      @NonNull Barrier barrier1, @NonNull CoordinatorLayout coordinator,
      @NonNull LayoutVeilMineBinding includeVeil, @NonNull AppCompatImageView ivAvatar,
      @NonNull LinearLayoutCompat llUserName, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvIntroduce, @NonNull AppCompatTextView tvUsername,
      @NonNull UserBaseFeatureLayout viewBaseFeature, @NonNull UserMemberLayout viewMember,
      @NonNull ViewPager2 viewPager2, @NonNull UserStatsLayout viewUserStats) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrier1 = barrier1;
    this.coordinator = coordinator;
    this.includeVeil = includeVeil;
    this.ivAvatar = ivAvatar;
    this.llUserName = llUserName;
    this.tabLayout = tabLayout;
    this.tvIntroduce = tvIntroduce;
    this.tvUsername = tvUsername;
    this.viewBaseFeature = viewBaseFeature;
    this.viewMember = viewMember;
    this.viewPager2 = viewPager2;
    this.viewUserStats = viewUserStats;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a container, so
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. The parent is still passed
    // so that LayoutInflater can build the root's layout params from it. Attachment, when
    // requested, happens in the next step through addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first view, in this
    // order, that came back null. For example, if ivAvatar is absent, the lookups from app_bar
    // through includeVeil succeed and id becomes R.id.ivAvatar. The break then skips the return,
    // and the exception below reports that id's name.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBinder.requireView(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBinder.requireView(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBinder.requireView(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.includeVeil;
      View includeVeil = ViewBinder.requireView(rootView, id);
      if (includeVeil == null) {
        break missingId;
      }
      // Only the binding built from the included view is kept. It is built before the later ids
      // are checked, so anything this call throws surfaces before a missing ivAvatar or any later
      // view would be reported.
      LayoutVeilMineBinding binding_includeVeil = LayoutVeilMineBinding.bind(includeVeil);

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBinder.requireView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayoutCompat llUserName = ViewBinder.requireView(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBinder.requireView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      AppCompatTextView tvIntroduce = ViewBinder.requireView(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView tvUsername = ViewBinder.requireView(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewBaseFeature;
      UserBaseFeatureLayout viewBaseFeature = ViewBinder.requireView(rootView, id);
      if (viewBaseFeature == null) {
        break missingId;
      }

      id = R.id.viewMember;
      UserMemberLayout viewMember = ViewBinder.requireView(rootView, id);
      if (viewMember == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBinder.requireView(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewUserStats;
      UserStatsLayout viewUserStats = ViewBinder.requireView(rootView, id);
      if (viewUserStats == null) {
        break missingId;
      }

      return new FragmentMineBinding((LinearLayoutCompat) rootView, appBar, barrier1, coordinator,
          binding_includeVeil, ivAvatar, llUserName, tabLayout, tvIntroduce, tvUsername,
          viewBaseFeature, viewMember, viewPager2, viewUserStats);
    }
    // This line is reached only through a break, and it turns the failing id into its resource
    // name for the message. The local string shares the label's name, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
