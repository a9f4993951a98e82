package com.fenribex.ai.module.home.ui

import DrawableLoader.ColorCompat
import config.LocaleFlags as RegionFlags
import app.log.LogFacade
import ArouterRouterHolder.ArouterRouterHelper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.fenribex.ai.module.common.agent.home.HomeServiceProxy
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.forwardAgent
import com.fenribex.ai.module.common.helper.arouter.forwardBuyCredits
import com.fenribex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.forwardVideoGenerate
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.service.msgboxService
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.home.databinding.FragmentNewHomeBinding
import com.fenribex.ai.module.home.entity.Category
import com.fenribex.ai.module.home.presenter.HomeBannerPresenter
import com.fenribex.ai.module.home.presenter.HomeHorizontalResPresenter
import com.fenribex.ai.module.home.presenter.HomeTabPresenter
import com.fenribex.ai.module.home.track.HomeTrackManager
import com.fenribex.ai.module.home.track.NewHomeTrackManager
import com.fenribex.ai.module.home.vm.CommonViewModel
import com.fenribex.ai.module.home.vm.HomeViewModel
import com.fenribex.ai.module.home.widget.HomeNotifyGrantView
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.gone
import com.ws.libs.utils.setHeight
import com.ws.libs.utils.visible
import com.ws.thirds.pay.common.PayTrackData
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Route(path = "/module_home/new_home_fragment")
class HomeNewFragment : BaseFragment() {

    private var lastIsLogState: Boolean? = null

    private val viewModel: HomeViewModel by viewModels()

    /**
     * Registering the provider with the base class is done while the delegate is built, before the
     * binding is first read.
     */
    private val binding: FragmentNewHomeBinding by ViewBindingProvider(FragmentNewHomeBinding::class.java).also {
        setViewProvider(it)
    }
    private val activityViewModel: CommonViewModel by activityViewModels()
    private val mHomeBannerPresenter by lazy { HomeBannerPresenter() }
    private val mHomeTabPresenter by lazy { HomeTabPresenter() }

    /**
     * Keyed by tab position. References are weak, so this map never keeps a discarded page alive,
     * and get() can return null.
     */
    private val fragmentRefs = SparseArray<WeakReference<EffectShowcaseFragment>>()

    private var mCurrentFragment: EffectShowcaseFragment? = null
    private var mCurrentPosition: Int = 0
    private var notifyGrantView: HomeNotifyGrantView? = null

    private var tabId = ""
    private var firstCheckNewUser = true

    private fun bannerShadow() {
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                ColorCompat.getColor(
                    requireContext(), R.color.color_CC0A0A0C
                ), Color.TRANSPARENT
            )
        )
        binding.viewTopShadow.background = drawable
    }

    private fun createCheck() {
        viewModel.createCheck()
    }

    private fun hotVeil(isVeil: Boolean) {
        if (isVeil) {
            binding.includeHotVeil.veilLayout.visible()
            binding.includeHotVeil.veilLayout.veil()
        } else {
            binding.includeHotVeil.veilLayout.gone()
            binding.includeHotVeil.veilLayout.unVeil()
        }
    }

    private fun initHorizontalRes() {
        viewModel.initHorizontalResRequest()
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            loadBanner()
            initHorizontalRes()

            // Once tab data exists, only the current page reloads its effects. Otherwise the whole
            // tab request runs again.
            if (viewModel.aiTabData != null) {
                mCurrentFragment?.requestAiEffects(true)
            } else {
                initTabRequest()
            }
        }

        binding.emptyLayout.tvRefresh.onLightClickListener {
            initHorizontalRes()
            initTabRequest()
        }

        binding.ivMessage.onLightClickListener {
            HomeTrackManager.messageClick()
            ArouterRouterHelper.router().build("/module_msgbox/msgbox_activity").navigation()
        }

        binding.viewAgent.onLightClickListener {
            forwardAgent("homepager card")
        }

        binding.viewVideo.onLightClickListener {
            HomeTrackManager.homeDialogueClick("video_generation")
            forwardVideoGenerate(
                FunctionTrackEntry(
                    "homepage card",
                    "tabbar",
                    null,
                    "fast mode-video generation",
                    pageName = "home_page"
                )
            )
        }

        binding.viewImage.onLightClickListener {
            HomeTrackManager.homeDialogueClick("image_generation")
            forwardCreatePhoto(
                trackEntry = FunctionTrackEntry(
                    "homepage card",
                    "tabbar",
                    null,
                    "fast mode-image generation",
                    pageName = "home_page"
                )
            )
        }
    }

    private fun initTab(category: Category, tabs: List<String>) {
        mHomeTabPresenter.initTab(
            this,
            binding,
            tabs,
            {
                EffectShowcaseFragment.create(category, it).apply {
                    bindRefreshLayout(binding.refreshLayout)
                    onVeilStateChanged = {

                    }
                    onAppBarExpand = {
                        binding.appBar.setExpanded(false, true)
                    }
                    // Fills mCurrentFragment only while nothing is chosen and this page's position
                    // is the selected one. The checked callback can fire before the page exists,
                    // so its lookup returns null and this later ready event supplies the fragment.
                    onFragmentReady = { position, fragment ->
                        if (mCurrentFragment == null && mCurrentPosition == position) {
                            mCurrentFragment = fragment
                        }
                    }
                    onAiEffectRefreshListener = {
                        initHorizontalRes()
                    }
                    fragmentRefs.put(it, WeakReference(this))
                }
            },
            checked@{
                mCurrentPosition = it
                // Null when the page has not been created yet, or its WeakReference has been
                // cleared. The ready callback above covers the not-yet-created case.
                mCurrentFragment = fragmentRefs[it]?.get()
            }
        )
        // Applies a tabId that arrived before the tabs were built.
        positionByTabId()
    }

    private fun initTabRequest() {
        mediaVeil(true)
        viewModel.initTabRequest()
    }

    private fun loadBanner() {
        NewHomeTrackManager.reset()
        viewModel.getBanner()
    }

    private fun mediaVeil(isVeil: Boolean) {
        if (isVeil) {
            binding.magicIndicator.gone()
            binding.nestScrollVeil.visible()
            binding.includeVeil.veilLayout.veil()
        } else {
            binding.magicIndicator.visible()
            binding.nestScrollVeil.gone()
            binding.includeVeil.veilLayout.unVeil()
        }
    }

    private fun moreHorizontalRes(index: Int) {
        viewModel.moreHorizontalResRequest(index)
    }

    private val homeHorizontalResPresenter by lazy { HomeHorizontalResPresenter() }

    /**
     * 设置 Toolbar 背景透明度
     * @param alpha 0.0f = 完全透明，1.0f = 完全不透明
     */
    private fun setToolbarBackground(alpha: Float) {
        // Only values above 1 are capped; anything lower is passed through unchanged.
        if (alpha >= 1.0f) {
            binding.barLayoutBg.setAlpha(1.0f) // 完全不透明
        } else {
            binding.barLayoutBg.setAlpha(alpha) // 控制透明度
        }
    }

    private var totalScrollRange = 0

    private fun setupAppBarScrollListener() {
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                // 计算总的滚动范围
                totalScrollRange = appBarLayout.totalScrollRange

                // 计算比例
                val ratio = abs(verticalOffset).toFloat() / totalScrollRange
                // 判断是否滚动到底部（比例达到 1.0 或非常接近）
                val isAtBottom = ratio >= 0.99f
                // Exactly one of the two states is pushed on every offset change, so the
                // scroll-to-top control and the activity's top flag always agree.
                if (isAtBottom) {
                    HomeServiceProxy.updateShowScrollToTop(true)
                    activityViewModel.updateHomeTopPosition(false)
                } else {
                    HomeServiceProxy.updateShowScrollToTop(false)
                    activityViewModel.updateHomeTopPosition(true)
                }

                val currentOffset = abs(verticalOffset)
                val bannerHeight = binding.banner.height
                val range2 = appBarLayout.height - binding.banner.height
                val range = range2 / 2
                // 透明度：超出 Banner 的偏移量与过渡距离之比
                val alpha = (currentOffset - bannerHeight).toFloat() / range

                // 更新 Toolbar 背景透明度
                setToolbarBackground(alpha)
            })
    }

    fun checkNotifyGrant() {
        notifyGrantView?.check()
    }

    fun checkUnread() {
        // Skipped unless resumed. Any failure in the account or message calls is swallowed by
        // runCatching.
        if (!isResumed) return
        LogFacade.debug("jdoe", "checkUnread home 1")
        runCatching {
            if (getAccount().isLogin()) {
                msgboxService()?.checkMessageStatus {
                    binding.ivMessage.visibility = View.VISIBLE
                    // The tips icon is used only when existUnread is exactly 1. A null status
                    // shows the normal icon and stores a count of 0.
                    val color = if (it?.existUnread == 1) {
                        R.drawable.rm_ic24_message_tips
                    } else {
                        R.drawable.rm_ic24_message_normal
                    }
                    binding.ivMessage.setImageResource(color)
                    MMKVManager.setMessageBoxNumber(it?.totalUnreadCount ?: 0)
                }
            } else {
                // A logged-out user never sees the message icon and always has a stored count of
                // 0.
                binding.ivMessage.visibility = View.GONE
                MMKVManager.setMessageBoxNumber(0)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.tabData.observe(this) {
            mediaVeil(false)
            binding.refreshLayout.finishRefresh()

            if (it != null) {
                val tabs = viewModel.getTabs()
                val category = viewModel.aiTabData
                if (category != null) {
                    initTab(category, tabs)
                }
            }
        }
        // The observer is attached first and the skeleton is shown, so the skeleton is hidden when
        // tabData arrives.
        initTabRequest()

        viewModel.bannerData.observe(this) {
            // A null or empty list leaves the current banner untouched.
            if (it.isNullOrEmpty().not()) {
                mHomeBannerPresenter.initBanner(this, binding, it)
            }
        }

        loadBanner()

        HomeServiceProxy.scrollToTop.observe(this) { isFlag ->
            if (isFlag) {
                binding.appBar.setExpanded(true, true)
                mCurrentFragment?.scrollToTop()
            }
        }
        getAccount().isLogin.observe(this) {
            // Ignores repeated deliveries of the same login state. The badge count is reset only
            // on a real change.
            if (lastIsLogState == it) {
                return@observe
            }
            lastIsLogState = it
            MMKVManager.setMessageBoxNumber(0)
        }
        viewModel.tabLoadingError.observe(this) {
            if (it) {
                binding.emptyLayout.ivError.setImageResource(R.drawable.rm_icon96_net_error)
                binding.emptyLayout.tvDesc.text =
                    getString(R.string.server_request_failed)
                binding.emptyLayout.tvRefresh.text = getString(R.string.refresh)
                binding.nestScrollView.visible()
            } else {
                binding.nestScrollView.gone()
            }
        }

        viewModel.tabLoadingEmpty.observe(this) {
            if (it) {
                binding.emptyLayout.ivError.setImageResource(R.drawable.rm_icon96_video_default)
                binding.emptyLayout.tvDesc.text =
                    getString(R.string.request_data_error)
                binding.emptyLayout.tvRefresh.text = getString(R.string.refresh)
                binding.nestScrollView.visible()
            } else {
                binding.nestScrollView.gone()
            }
        }

        viewModel.isNewUser.observe(this) {
            // A null map yields null, and a missing key yields false.
            val value = it?.getOrDefault("is_new_user", false)
            binding.viewAgent.badgeTextViewShow(
                value
            )
        }
        // The first new-user check is issued here. The flag below keeps onResume and
        // setUserVisibleHint from repeating it before this point.
        createCheck()
        firstCheckNewUser = false

        viewModel.horizontalResData.observe(this) {
            val json = Gson().toJson(it)
            hotVeil(false)

            if (it.isNullOrEmpty().not()) {
                binding.clHot.visible()
                homeHorizontalResPresenter.addResView(binding, it)
            } else {
                binding.clHot.gone()
            }
        }
        // The hot section shows its skeleton until horizontalResData arrives. An empty or null
        // result then hides the section.
        hotVeil(true)
        initHorizontalRes()

        viewModel.moreHorizontalResData.observe(this) {
            // Loading-more is always finished for the index. The list is applied only when it is
            // non-null.
            homeHorizontalResPresenter.finishLoadMore(it.first)
            if (it.second != null) {
                homeHorizontalResPresenter.notifyDataSetChanged(it.first, it.second!!)
            }
        }

        homeHorizontalResPresenter.loadMoreListener = {
            moreHorizontalRes(it)
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        initListener()
        setupAppBarScrollListener()
        notifyGrantView = HomeNotifyGrantView(activity, binding.layoutNotifyTip)
        bannerShadow()
        // The bar is 48dp plus the status bar height. Its top padding grows by the same status bar
        // height so the content sits below the status bar in immersive mode.
        binding.barLayout.setHeight(48.dp + DeviceUtils.getStatusBarHeight(requireContext()))
        binding.barLayout.setPadding(
            binding.barLayout.paddingStart,
            binding.barLayout.paddingTop + DeviceUtils.getStatusBarHeight(requireContext()),
            binding.barLayout.paddingEnd,
            binding.barLayout.paddingBottom,
        )

        // 设置的是高度和stateBar高度
        binding.tvCommunityAttachment.setHeight(
            48.dp + DeviceUtils.getStatusBarHeight(
                requireContext()
            )
        )

        binding.tvLogin.onLightClickListener {
            HomeTrackManager.loginClick()
            forwardLogin(requireActivity(), LoginEntrance.HOME_LOGIN_TOP_RIGHT) {
            }
        }
        binding.tvVipLevel.onLightClickListener {
            HomeTrackManager.creditsClick()
            forwardBuyCredits(PayTrackData("fenribex_upgrade_membership_android"))
        }
        if (RegionFlags.isEnglish) {
            binding.ivAppLogo.setImageResource(R.drawable.rm_ic_logo_english)
        } else {
            binding.ivAppLogo.setImageResource(R.drawable.rm_ic_logo_chinese)
        }
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun onPause() {
        super.onPause()
        // The banner runs only between onResume and onPause.
        binding.banner.stop()
    }

    override fun onResume() {
        super.onResume()
        checkNotifyGrant()
        updateTopUI()
        checkUnread()
        binding.banner.start()
        if (!firstCheckNewUser) {
            createCheck()
        }
    }

    override fun pagerExpose() {
        super.pagerExpose()
        CommonTrackManager.pageExpose("Home")
    }

    fun positionByTabId() {
        // Can be reached from updateTabId while the fragment is not attached, when binding and
        // viewModel must not be touched.
        if (isAdded.not() || isDetached) {
            return
        }
        val tabIndex = viewModel.positionByTabId(tabId)
        // A negative index means the tabId matches no tab, so the selection is left unchanged.
        if (tabIndex >= 0) {
            binding.viewPager2.setCurrentItem(tabIndex)
            // The collapse is delayed 50 ms so it runs after the page switch.
            binding.appBar.postDelayed({
                binding.appBar.setExpanded(false, true)
            }, 50)
        }
    }

    fun updateTabId(tabId: String?) {
        // A null id keeps the previously stored tabId.
        if (tabId == null) {
            return
        }
        this.tabId = tabId
        positionByTabId()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The child page's hint is forwarded, and any exception from it is swallowed.
        kotlin.runCatching {
            mCurrentFragment?.setUserVisibleHint(isVisibleToUser)
        }
        if (isVisibleToUser) {
            checkUnread()
            checkNotifyGrant()
            if (!firstCheckNewUser) {
                updateTopUI()
                createCheck()
            }
        }
    }

    /**
     * Credits are read on IO and written back on the given context, Main by default. The VIP
     * layout is shown at once and keeps its old text until the credits arrive. Missing VIP info
     * shows 0.
     */
    internal fun updateTopUI(context: CoroutineContext = Dispatchers.Main) {
        if (getAccount().isLogin()) {
            binding.tvLogin.visibility = View.GONE
            lifecycleScope.launchSafely(Dispatchers.IO) {
                val vipInfo = getAccount().getUserVipInfo()
                val credits = vipInfo?.vipInfo?.totalCredits ?: 0
                withContext(context) {
                    binding.tvVipLevel.text = credits.toString()
                }
            }
            binding.llVipLayout.visibility = View.VISIBLE
        } else {
            binding.tvLogin.visibility = View.VISIBLE
            binding.llVipLayout.visibility = View.GONE
            // Hiding the message icon here matches what checkUnread does for a logged-out user.
            binding.ivMessage.visibility = View.GONE
        }
    }
}
