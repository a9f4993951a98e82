/*
 * Gives typed access to the views of the fragment_new_home layout, which has a ConstraintLayout
 * root and thirty bound members, four of them nested bindings for included layouts. inflate builds
 * the tree from R.layout.fragment_new_home and hands it to bind. bind walks the ids in a fixed
 * order, builds each nested binding as soon as its included view is found, and either returns a
 * complete instance or throws at the first id that came back null. After construction the fields
 * never change.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.home.widget.OperateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNewHomeBinding implements LayoutBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so a root of another class fails before
   * construction. clRoot is fetched by its own id, and nothing in this code ties it to this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayoutCompat barLayout;

  /**
   * This member is typed as plain View, so only View methods are available without a cast. The
   * same holds for viewTopShadow.
   */
  @NonNull
  public final View barLayoutBg;

  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Four members hold nested bindings rather than views: emptyLayout, includeHotVeil, includeVeil
   * and layoutNotifyTip. Each one is built by passing the included view to that binding class's
   * own bind.
   */
  @NonNull
  public final ItemEmptyBinding emptyLayout;

  @NonNull
  public final LayoutVeilHomeHotBinding includeHotVeil;

  @NonNull
  public final LayoutVeilHomeBinding includeVeil;

  @NonNull
  public final BLImageView ivAppLogo;

  @NonNull
  public final BLImageView ivMessage;

  @NonNull
  public final ViewNotificationTipBinding layoutNotifyTip;

  @NonNull
  public final LinearLayout llHorizontalRes;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final BLLinearLayout llVipLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NestedScrollView nestScrollVeil;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAiTemplates;

  /**
   * Despite its prefix this member is a Toolbar, and bind looks it up as one.
   */
  @NonNull
  public final Toolbar tvCommunityAttachment;

  @NonNull
  public final BLTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvVipLevel;

  /**
   * viewAgent, viewImage and viewVideo share the OperateLayout type and differ only in the id each
   * is fetched with. Swapping those ids in the layout swaps which widget each field refers to, and
   * nothing here would notice.
   */
  @NonNull
  public final OperateLayout viewAgent;

  @NonNull
  public final OperateLayout viewImage;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View viewTopShadow;

  @NonNull
  public final OperateLayout viewVideo;

  /**
   * The constructor takes thirty-one arguments in the order bind passes them. Several share a
   * type: three OperateLayout, two NestedScrollView, two BLImageView, two LinearLayout and two
   * ConstraintLayout besides the root. A reordering of these parameters would still compile and
   * would silently assign the wrong views.
   */
  private FragmentNewHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Banner banner, @NonNull LinearLayoutCompat barLayout, @NonNull View barLayoutBg,
      @NonNull ConstraintLayout clHot, @NonNull ConstraintLayout clRoot,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull ItemEmptyBinding emptyLayout, @NonNull LayoutVeilHomeHotBinding includeHotVeil,
      @NonNull LayoutVeilHomeBinding includeVeil, @NonNull BLImageView ivAppLogo,
      @NonNull BLImageView ivMessage, @NonNull ViewNotificationTipBinding layoutNotifyTip,
      @NonNull LinearLayout llHorizontalRes, @NonNull LinearLayout llOperate,
      @NonNull BLLinearLayout llVipLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull NestedScrollView nestScrollVeil, @NonNull NestedScrollView nestScrollView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvAiTemplates,
      @NonNull Toolbar tvCommunityAttachment, @NonNull BLTextView tvLogin,
      @NonNull AppCompatTextView tvVipLevel, @NonNull OperateLayout viewAgent,
      @NonNull OperateLayout viewImage, @NonNull ViewPager2 viewPager2,
      @NonNull View viewTopShadow, @NonNull OperateLayout viewVideo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.barLayout = barLayout;
    this.barLayoutBg = barLayoutBg;
    this.clHot = clHot;
    this.clRoot = clRoot;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinator = coordinator;
    this.emptyLayout = emptyLayout;
    this.includeHotVeil = includeHotVeil;
    this.includeVeil = includeVeil;
    this.ivAppLogo = ivAppLogo;
    this.ivMessage = ivMessage;
    this.layoutNotifyTip = layoutNotifyTip;
    this.llHorizontalRes = llHorizontalRes;
    this.llOperate = llOperate;
    this.llVipLayout = llVipLayout;
    this.magicIndicator = magicIndicator;
    this.nestScrollVeil = nestScrollVeil;
    this.nestScrollView = nestScrollView;
    this.refreshLayout = refreshLayout;
    this.tvAiTemplates = tvAiTemplates;
    this.tvCommunityAttachment = tvCommunityAttachment;
    this.tvLogin = tvLogin;
    this.tvVipLevel = tvVipLevel;
    this.viewAgent = viewAgent;
    this.viewImage = viewImage;
    this.viewPager2 = viewPager2;
    this.viewTopShadow = viewTopShadow;
    this.viewVideo = viewVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is neither attached nor given layout params from a
    // container, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so LayoutInflater can derive the
    // root's layout params, and attachment happens below through addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before fetching, so on a break id holds the first absent view in
    // this order. For example, if tvLogin is missing, every lookup from app_bar through
    // tvCommunityAttachment succeeds, id becomes R.id.tvLogin, and the exception below names it.
    // Earlier results are simply discarded.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBinder.requireView(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBinder.requireView(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.barLayout;
      LinearLayoutCompat barLayout = ViewBinder.requireView(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.barLayoutBg;
      View barLayoutBg = ViewBinder.requireView(rootView, id);
      if (barLayoutBg == null) {
        break missingId;
      }

      id = R.id.clHot;
      ConstraintLayout clHot = ViewBinder.requireView(rootView, id);
      if (clHot == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBinder.requireView(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // Some ids use underscores (app_bar, collapsing_toolbar_layout, iv_app_logo) while their
      // fields are camelCase. When tracing a field back to the layout, search for the id shown
      // here rather than the field name.
      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBinder.requireView(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBinder.requireView(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBinder.requireView(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included view is replaced by its binding right away, before the next id is checked.
      // Whatever ItemEmptyBinding.bind throws therefore surfaces ahead of any later missing view,
      // and the same ordering applies to the other three nested binds.
      ItemEmptyBinding binding_emptyLayout = ItemEmptyBinding.bind(emptyLayout);

      id = R.id.includeHotVeil;
      View includeHotVeil = ViewBinder.requireView(rootView, id);
      if (includeHotVeil == null) {
        break missingId;
      }
      LayoutVeilHomeHotBinding binding_includeHotVeil = LayoutVeilHomeHotBinding.bind(includeHotVeil);

      id = R.id.includeVeil;
      View includeVeil = ViewBinder.requireView(rootView, id);
      if (includeVeil == null) {
        break missingId;
      }
      LayoutVeilHomeBinding binding_includeVeil = LayoutVeilHomeBinding.bind(includeVeil);

      id = R.id.iv_app_logo;
      BLImageView ivAppLogo = ViewBinder.requireView(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      BLImageView ivMessage = ViewBinder.requireView(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.layoutNotifyTip;
      View layoutNotifyTip = ViewBinder.requireView(rootView, id);
      if (layoutNotifyTip == null) {
        break missingId;
      }
      ViewNotificationTipBinding binding_layoutNotifyTip = ViewNotificationTipBinding.bind(layoutNotifyTip);

      id = R.id.llHorizontalRes;
      LinearLayout llHorizontalRes = ViewBinder.requireView(rootView, id);
      if (llHorizontalRes == null) {
        break missingId;
      }

      id = R.id.llOperate;
      LinearLayout llOperate = ViewBinder.requireView(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.llVipLayout;
      BLLinearLayout llVipLayout = ViewBinder.requireView(rootView, id);
      if (llVipLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBinder.requireView(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.nestScrollVeil;
      NestedScrollView nestScrollVeil = ViewBinder.requireView(rootView, id);
      if (nestScrollVeil == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBinder.requireView(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBinder.requireView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAiTemplates;
      TextView tvAiTemplates = ViewBinder.requireView(rootView, id);
      if (tvAiTemplates == null) {
        break missingId;
      }

      id = R.id.tvCommunityAttachment;
      Toolbar tvCommunityAttachment = ViewBinder.requireView(rootView, id);
      if (tvCommunityAttachment == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      BLTextView tvLogin = ViewBinder.requireView(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      AppCompatTextView tvVipLevel = ViewBinder.requireView(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.viewAgent;
      OperateLayout viewAgent = ViewBinder.requireView(rootView, id);
      if (viewAgent == null) {
        break missingId;
      }

      id = R.id.viewImage;
      OperateLayout viewImage = ViewBinder.requireView(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBinder.requireView(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewTopShadow;
      View viewTopShadow = ViewBinder.requireView(rootView, id);
      if (viewTopShadow == null) {
        break missingId;
      }

      id = R.id.viewVideo;
      OperateLayout viewVideo = ViewBinder.requireView(rootView, id);
      if (viewVideo == null) {
        break missingId;
      }

      // This return is reached only when all thirty lookups and the four nested binds have
      // succeeded. The argument order must match the constructor's parameter list exactly, because
      // same-typed neighbours would not be caught by the compiler.
      return new FragmentNewHomeBinding((ConstraintLayout) rootView, appBar, banner, barLayout,
          barLayoutBg, clHot, clRoot, collapsingToolbarLayout, coordinator, binding_emptyLayout,
          binding_includeHotVeil, binding_includeVeil, ivAppLogo, ivMessage, binding_layoutNotifyTip,
          llHorizontalRes, llOperate, llVipLayout, magicIndicator, nestScrollVeil, nestScrollView,
          refreshLayout, tvAiTemplates, tvCommunityAttachment, tvLogin, tvVipLevel, viewAgent,
          viewImage, viewPager2, viewTopShadow, viewVideo);
    }
    // This line is reached only through a break. The failing id is turned into its resource name,
    // and the error is raised as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
