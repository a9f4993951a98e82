/*
 * Displays the membership purchase page. A ViewPager2 holds up to three tier fragments (basic,
 * advance, premium), and a TabLayout is linked to it. How many tabs appear depends on a SKU
 * config, which is read from cache or loaded remotely inside a coroutine. The BasePurchaseFragment
 * pages report their state through showLoadingView, showContentView and showErrorView, passing
 * their page index. The shared views change only when that index is the current page. Loading time
 * is measured from startLoadingTime and tracked via MemberTrackManager. In finish, the result
 * Intent held by MemberViewModel is returned to the caller.
 */
package com.fenribex.ai.module.member

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.SkuConfig
import com.fenribex.ai.module.common.entity.account.isFreeUser
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.forwardBuyCredits
import com.fenribex.ai.module.common.helper.arouter.interceptor.VipInterceptor
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.member.R
import com.fenribex.ai.module.member.databinding.ActivityMemberBinding
import com.fenribex.ai.module.member.track.MemberTrackManager
import com.fenribex.ai.module.member.viewmodel.MemberViewModel
import com.fenribex.ai.module.member.viewmodel.PayModel
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.PaymentException

import DrawableLoader.ColorCompat

import java.util.concurrent.CancellationException

import kotlin.math.absoluteValue

import kotlinx.coroutines.flow.collect

/**
 * Vip 列表页面
 */
@Route(path = "/module_member/member_activity")
class MemberActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Set true by showLoadingView and false once content or error is shown. finish uses it to
     * track an abandoned load as failed.
     */
    private var isLoading = false

    /**
     * The same ViewBindingProvider instance backs this property and is passed to BaseActivity
     * through setViewProvider while the activity is being constructed.
     */
    private val binding: ActivityMemberBinding by ViewBindingProvider(ActivityMemberBinding::class.java).also {
        setViewProvider(it)
    }

    private val memberViewModel: MemberViewModel by viewModels()

    /**
     * Registered as a field initialiser, so registration happens before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK is handled. A true "result" extra is copied
     * into the view model's result intent so that finish passes it on. A true "returnToCreate"
     * extra closes this page as well.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data?.getBooleanExtra("result", false) == true) {
                    memberViewModel.resultIntent.putExtra("result", true)
                }
                if (result.data?.getBooleanExtra("returnToCreate", false) == true) {
                    finish()
                }
            }
        }

    /**
     * Read from the "ARG_ENTITY" extra in initView. It is null when the extra is missing or is not
     * a PayTrackData; tracking then gets null fields, and the points button takes the
     * forwardBuyCredits branch.
     */
    private var payTrackData: PayTrackData? = null

    /**
     * Elapsed-realtime timestamp from initView, used as the start point of the loading-done event.
     */
    private var startLoadingTime = 0L

    /**
     * Page view that the page transformer keeps fully transparent. onTabSelected sets it during
     * jumps of more than one tab.
     */
    private var ignoreView: View? = null

    /**
     * Position of the most recently unselected tab, which is the tab that was active before the
     * current selection.
     */
    private var currentTabIndex = 0


    /**
     * If a page is still loading, the exit is tracked as failed before leaving. The view model's
     * result intent is returned with RESULT_OK whether or not a "result" extra was ever set.
     */
    override fun finish() {
        if (isLoading) {
            trackLoadingDone("failed", "user actively exits")
        }
        payTrackData?.codeType
        memberViewModel.resultIntent.getBooleanExtra("result", false)
        setResult(Activity.RESULT_OK, memberViewModel.resultIntent)
        super.finish()
    }

    override fun initObserve() {
        super.initObserve()
        // For any codeType other than the agent one, including a null payTrackData, the button
        // label is decided in a coroutine: points_details when VipInterceptor.shouldRedirect() is
        // true, otherwise points_topup.
        if (payTrackData?.codeType != "fenribex_agent_android") {
            lifecycleScope.launchSafely {
                val vipInterceptor = VipInterceptor()
                vipInterceptor.init(this@MemberActivity)
                binding.tvPointsRecharge.setText(
                    if (vipInterceptor.shouldRedirect())
                        com.fenribex.ai.module.res.R.string.points_details
                    else
                        com.fenribex.ai.module.res.R.string.points_topup
                )
            }.invokeOnCompletion {
                // Any failure other than cancellation falls back to the top-up label, so the
                // button never keeps a stale text after an error.
                if (it != null && it !is CancellationException) {
                    binding.tvPointsRecharge.setText(com.fenribex.ai.module.res.R.string.points_topup)
                }
            }
        } else {
            binding.tvPointsRecharge.setText(com.fenribex.ai.module.res.R.string.points_topup)

        }
        // A non-free user always gets the top-up label, whichever of this observer and the
        // interceptor coroutine writes last.
        memberViewModel.userVipInfo.observe(this) {
            if (!it.isFreeUser()) {
                binding.tvPointsRecharge.setText(com.fenribex.ai.module.res.R.string.points_topup)
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        startLoadingTime = SystemClock.elapsedRealtime()
        val intentData = intent?.getSerializableExtra("ARG_ENTITY")
        payTrackData = intentData as? PayTrackData
        // The page type is forced to "membership", and a shopping id is generated only when
        // missing, so an id from the caller is kept.
        payTrackData?.buyPageType = "membership"
        if (payTrackData?.shoppingId.isNullOrEmpty()) {
            payTrackData?.shoppingId = MemberTrackManager.generateShoppingId()
        }
        binding.ivBack.offsetStatusBarMargin()
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Pending pay jobs in every purchase fragment are cancelled first. For the agent codeType,
        // PointsActivity is opened with type "basic" through launcher, so its result flows back
        // into this page. Other types use forwardBuyCredits with 1000.
        binding.tvPointsRecharge.onLightClickListener {
            cancelAllPayJob()
            if (payTrackData?.codeType == "fenribex_agent_android") {
                val pointsIntent = Intent(this@MemberActivity, PointsActivity::class.java)
                pointsIntent.putExtra("ARG_ENTITY", payTrackData)
                pointsIntent.putExtra("ARG_TYPE", "basic")
                launcher.launch(pointsIntent)
            } else {
                forwardBuyCredits(payTrackData, 1000)
            }
        }
        binding.btnErrorRetry.onLightClickListener {
            onErrorRetryClick()
        }
        // The pager is built asynchronously once the SKU config is known, while user credits are
        // requested in parallel.
        preInitViewPager()
        memberViewModel.getUserCredits()
        // getISOCode is collected only while the activity is at least STARTED. It is cancelled on
        // stop and restarted on start. Emitted values are discarded, so only the flow's side
        // effects matter.
        lifecycleScope.launchSafely {
            val payModel = PayModel(this@MemberActivity)
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                payModel.getISOCode().collect()
            }
        }
        trackPageShow()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewPager(hasShowPro: Boolean = true) {
        binding.vpSkuInfo.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                val fragment = when (position) {
                    0 -> BasicVipFragment()
                    1 -> AdvanceVipFragment()
                    2 -> PremiumVipFragment()
                    else -> BasicVipFragment()
                }
                fragment.arguments = intent?.extras
                return fragment
            }

            override fun getItemCount(): Int {
                return if (hasShowPro) 3 else 2
            }
        }
        // Setting translationX to -position times width cancels the pager's scroll, so pages stack
        // in place and cross-fade. For example, at position 0.3 a page is shifted back 0.3 widths
        // and drawn at alpha 0.7. Pages at or beyond ±1 are reset and hidden.
        binding.vpSkuInfo.setPageTransformer { page, position ->
            if (page == ignoreView) {
                page.alpha = 0f
                return@setPageTransformer
            }

            page.translationX = -position * page.width

            if (position <= -1f || position >= 1f) {
                page.translationX = 0f
                page.alpha = 0f
            } else if (position == 0f) {
                page.alpha = 1f
            } else {
                page.alpha = 1 - kotlin.math.abs(position)
            }
        }
        // Keeps up to two pages on each side created, so with three pages every tier fragment
        // exists at once for the retry, refresh and cancel lookups.
        binding.vpSkuInfo.offscreenPageLimit = 2
        binding.tlVipLevel.addOnTabSelectedListener(this)
        // Each tab gets a custom icon-plus-title view. Positions 2 and above use the pro icon and
        // title.
        TabLayoutMediator(binding.tlVipLevel, binding.vpSkuInfo) { tab, position ->
            when (position) {
                0 -> {
                    tab.customView =
                        createTabView(
                            R.drawable.rm_basic_vip_tab_icon,
                            getString(com.fenribex.ai.module.res.R.string.basic_member)
                        )
                }

                1 -> {
                    tab.customView = createTabView(
                        R.drawable.rm_advance_vip_tab_icon,
                        getString(com.fenribex.ai.module.res.R.string.standard_member)
                    )
                }

                else -> {
                    tab.customView = createTabView(
                        R.drawable.rm_pro_vip_tab_icon,
                        getString(com.fenribex.ai.module.res.R.string.pro_member)
                    )
                }
            }

        }.attach()
        // The initial page is chosen from "ARG_TYPE" without animation: "premium" selects 2,
        // "advance" selects 1, anything else selects 0. With only two pages, ViewPager2 clamps
        // index 2 to 1.
        val sv = intent?.getStringExtra("ARG_TYPE")
        when (sv) {
            "premium" -> binding.vpSkuInfo.setCurrentItem(2, false)
            "advance" -> binding.vpSkuInfo.setCurrentItem(1, false)
            else -> binding.vpSkuInfo.setCurrentItem(0, false)
        }
    }

    /**
     * Finds the fragment whose class matches the current page, using the same mapping as
     * createFragment, and calls retry only if it is a BasePurchaseFragment. runCatching swallows
     * any exception.
     */
    private fun onErrorRetryClick() {
        runCatching {
            val fragments = supportFragmentManager.fragments
            when (binding.vpSkuInfo.currentItem) {
                2 -> {
                    val fragment =
                        fragments.firstOrNull { it is PremiumVipFragment }
                    if (fragment is BasePurchaseFragment) {
                        fragment.retry()
                    }
                }

                1 -> {
                    val fragment =
                        fragments.firstOrNull { it is AdvanceVipFragment }
                    if (fragment is BasePurchaseFragment) {
                        fragment.retry()
                    }
                }

                else -> {
                    val fragment =
                        fragments.firstOrNull { it is BasicVipFragment }
                    if (fragment is BasePurchaseFragment) {
                        fragment.retry()
                    }
                }
            }
        }
    }

    /**
     * 进入该界面，先获取sku信息
     * 当后台配置显示pro，展示3个tab。当后台配置没有pro，展示2个tab。
     */
    private fun preInitViewPager() {
        // The cached config for the current language is tried first. loadConfig is called only
        // when the cache is empty or fails to parse. Parse and load errors are printed and
        // ignored, leaving memberSkuConfig null.
        var memberSkuConfig: SkuConfig? = null
        lifecycleScope.launchSafely {
            val keyName = if (MemberConstants.DISABLED_FLAG) "skuV2" else "fenribex_app_config"
            // 120 minutes in milliseconds: 120 × 60 × 1000 = 7,200,000.
            val cacheSecond = 120 * 60 * 1000L
            val groupId = LanguageInstance.productId().toString()
            val lang = LanguageInstance.defaultConfigLang()
            try {
                val loadConfigStr = MMKVManager.getConfigByKey(keyName, null, lang)
                if (!loadConfigStr.isNullOrEmpty()) {
                    memberSkuConfig = Gson().fromJson<SkuConfig>(
                        loadConfigStr,
                        object : TypeToken<SkuConfig>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (memberSkuConfig == null) {
                try {
                    val loadConfigStr = loadConfig(keyName, groupId, null, cacheSecond, lang)
                    memberSkuConfig = Gson().fromJson<SkuConfig>(
                        loadConfigStr,
                        object : TypeToken<SkuConfig>() {}.type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Pro is shown only if some memberSku entry has vipLevel "premium". A null config or
            // null list gives false, and therefore two tabs.
            val hasPro =  memberSkuConfig?.memberSku?.any { it.vipLevel == "premium" } == true
            initViewPager(hasPro)
        }
    }

    /**
     * Sends the loading result with the time elapsed since startLoadingTime. cellName defaults to
     * "membership" when payTrackData is null.
     */
    private fun trackLoadingDone(status: String, failReason: String? = null) {
        val type = payTrackData?.codeType
        val cellName = payTrackData?.buyPageType ?: "membership"
        val shoppingId = payTrackData?.shoppingId
        MemberTrackManager.trackInAppBuyLoadingDone(
            type,
            cellName,
            shoppingId,
            startLoadingTime = startLoadingTime,
            status = status,
            failReason = failReason,
            modelType = payTrackData?.modelMark
        )
    }

    private fun trackPageShow() {
        val type = payTrackData?.codeType
        val cellName = payTrackData?.buyPageType ?: "membership"
        val shoppingId = payTrackData?.shoppingId
        MemberTrackManager.trackInAppBuyDisplay(type, cellName, shoppingId, modelType = payTrackData?.modelMark)
    }


    /**
     * Cancels pending payment work in every attached BasePurchaseFragment, not just the visible
     * one.
     */
    fun cancelAllPayJob() {
        supportFragmentManager.fragments.filterIsInstance<BasePurchaseFragment>()
            .forEach {
                it.cancelPayJob()
            }
    }

    /**
     * Forces every attached purchase fragment to reload its SKUs with loadSku(true). Exceptions
     * are swallowed.
     */
    fun notifyRefreshSkuList() {
        runCatching {
            supportFragmentManager.fragments.filterIsInstance<BasePurchaseFragment>()
                .forEach {
                    it.loadSku(true)
                }
        }
    }

    /**
     * Inflated without a parent. The icon is drawn at intrinsic size on the start side of the
     * title.
     */
    private fun createTabView(iconRes: Int, title: String): View {
        val tabView =
            LayoutInflater.from(this).inflate(R.layout.layout_vip_type_tab, null)
        val tvTabTitle = tabView.findViewById<TextView>(R.id.tvTabTitle)
        tvTabTitle.setCompoundDrawablesWithIntrinsicBounds(
            ColorCompat.loadDrawable(
                this, iconRes
            ), null, null, null
        )
        tvTabTitle.text = title
        return tabView
    }


    /**
     * A missing or empty "ARG_TYPE" leaves the current page as it is; otherwise the pager scrolls
     * with animation. setIntent is not called, so createFragment keeps using the original intent's
     * extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val sv = intent.getStringExtra("ARG_TYPE")
        if (sv.isNullOrEmpty()) return
        when (sv) {
            "premium" -> binding.vpSkuInfo.setCurrentItem(2, true)
            "advance" -> binding.vpSkuInfo.setCurrentItem(1, true)
            else -> binding.vpSkuInfo.setCurrentItem(0, true)
        }
    }

    /**
     * TabLayout reports onTabUnselected for the old tab before this call, so currentTabIndex
     * already holds the previous position. For example, on a jump from 0 to 2 the difference is 2.
     * The second child view of the pager's internal RecyclerView layout manager is stored in
     * ignoreView, and the transformer keeps it invisible while the pager scrolls past it.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if ((tab.position - currentTabIndex).absoluteValue > 1) {
            ignoreView = binding.vpSkuInfo.getChildAt(0)
                .let { it as? RecyclerView }?.layoutManager?.getChildAt(1)
            return
        }
        ignoreView = null
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        currentTabIndex = tab.position
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * Pages report with their own index, and only the visible page's success hides the error,
     * shows the tabs and removes the veil placeholder.
     */
    fun showContentView(pos: Int) {
        if (binding.vpSkuInfo.currentItem == pos) {
            isLoading = false
            trackLoadingDone("successful")
            binding.errorGroup.visibility = View.GONE
            binding.tlVipLevel.visibility = View.VISIBLE
            binding.includeVeil.veilLayout.unVeil()
        }
    }

    /**
     * The error is compared by equality with the ConnectFailedException object, which selects the
     * Google Play message. Any other error, including null, shows the network message. INVISIBLE
     * keeps the tab row's space in the layout.
     */
    fun showErrorView(pos: Int, err: Throwable? = null) {
        if (binding.vpSkuInfo.currentItem == pos) {
            isLoading = false
            trackLoadingDone("failed", err?.message)
            binding.errorGroup.visibility = View.VISIBLE
            if (err == PaymentException.ConnectFailedException) {
                binding.tvError.setText(getString(com.fenribex.ai.module.res.R.string.googleplay_connect_fail))
            } else {
                binding.tvError.setText(getString(com.fenribex.ai.module.res.R.string.network_unavailable))
            }
            binding.tlVipLevel.visibility = View.INVISIBLE
            binding.includeVeil.veilLayout.unVeil()
        }
    }

    /**
     * isLoading is set even when pos is not the visible page. A later finish therefore tracks a
     * failed load unless some page reported content or error in between.
     */
    fun showLoadingView(pos: Int) {
        isLoading = true
        if (binding.vpSkuInfo.currentItem == pos) {
            binding.errorGroup.visibility = View.GONE
            binding.tlVipLevel.visibility = View.INVISIBLE
            binding.includeVeil.veilLayout.veil()
        }
    }
}
