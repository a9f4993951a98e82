/*
 * Shows the signed-in user's profile screen. It has a collapsing header with avatar, name, intro
 * and stats, a member card, and a two-page pager of published and liked content with custom tabs.
 * initView stores the account uid in the view model and builds the pager, tabs and header scroll
 * listener through checkUser, which builds the pages again only when the uid changes. initObserve
 * binds view-model and account LiveData to the views and loads data once; after that, onResume and
 * setUserVisibleHint reload it. Each VIP info reply updates the credit count and member card and
 * may show the invite tip bubble through fission. Child pages report slides back so the header can
 * be expanded and its dragging switched on or off, and the header's collapse state is passed up to
 * the activity view model.
 */
package com.fenribex.ai.module.mine.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.VipInfo
import com.fenribex.ai.module.common.extensions.getColor
import com.fenribex.ai.module.inspiration.dialog.getScreenHeight
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.forwardPersonalInfo
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.service.MemberService
import com.fenribex.ai.module.common.service.msgboxService
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.widget.CommonTipsByArrowPopup
import com.fenribex.ai.module.home.databinding.FragmentMineBinding
import com.fenribex.ai.module.home.databinding.TabUserinfoBinding
import com.fenribex.ai.module.home.vm.CommonViewModel
import com.fenribex.ai.module.mine.entity.UserInfoBean
import com.fenribex.ai.module.mine.track.MineTrackManager
import com.fenribex.ai.module.mine.vm.MineViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.gone
import com.ws.libs.utils.inVisible
import com.ws.libs.utils.visible
import com.ws.thirds.pay.common.PayTrackData
import androidx.core.content.ContextCompat as ResourceCompat
import kotlinx.coroutines.delay
import app.log.LogFacade
import config.LocaleFlags as RegionFlags
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Registered under this path so ARouter can look the fragment up by route instead of by class.
 */
@Route(path = "/module_home/new_mine_fragment")
class MineFragment : BaseFragment() {

    private val TAG = MineFragment::class.java.simpleName
    private var tabTitles: List<String>? = null

    /**
     * Header scroll range, read from the AppBarLayout on its first offset callback and kept
     * afterwards; 0 means it has not been read yet.
     */
    private var totalScrollRange: Int = 0

    /**
     * Set once the invite tip is triggered, so fission shows it at most once per fragment
     * instance.
     */
    private var isAlreadyTriggerFission = false
    var popup: CommonTipsByArrowPopup? = null

    val viewModel: MineViewModel by viewModels()
    private val binding: FragmentMineBinding by ViewBindingProvider(FragmentMineBinding::class.java).also {
        setViewProvider(it)
    }
    private val activityViewModel: CommonViewModel by activityViewModels()
    /**
     * Pages by position, held weakly so this map does not keep a page alive after the adapter
     * drops it; filled in createFragment and read in onPageSelected.
     */
    private val fragments by lazy { SparseArray<WeakReference<Fragment>>() }
    private val memberService: MemberService by memberService()

    companion object {
        // Page positions; they match the order of tabTitles and the page types chosen in
        // createFragment.
        const val TAB_PARENT_PUBLISH = 0
        const val TAB_PARENT_LIKE = 1
    }

    /**
     * True until initObserve runs its first loadData; onResume and setUserVisibleHint reload only
     * after that, so the first showing does not load twice.
     */
    private var isFirst = true
    /**
     * Uid the current pages were built for, compared in checkUser.
     */
    private var pagesUid = 0L
    /**
     * Kept so the old mediator can be detached before a new one is attached on rebuild.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private fun checkUser() {
        binding.viewBaseFeature.visible()
        // The pages keep the wsid they were created with, so they are built again only when
        // another account logs in; the listeners are added once.
        val isSetUp = binding.viewPager2.adapter != null
        if (isSetUp && pagesUid == getAccount().getUserInfo().uid) return
        pagesUid = getAccount().getUserInfo().uid

        tabTitles = listOf(
            getString(R.string.publish),
            getString(R.string.has_liked_content)
        )

        // The offset listener is added only on first setup; calling this on each rebuild would
        // stack duplicate listeners.
        if (!isSetUp) setupAppBarScrollListener()
        setupViewpager(isSetUp)
        // Detaching first keeps a single mediator bound to the tab layout and pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            if (position < (tabTitles?.size ?: 0)) {
                tab.customView = createCustomTab(position)
            } else {
                tab.text = ""
            }
        }.apply { attach() }
        // Runs after attach so it reaches the tab views the mediator has just created.
        binding.tabLayout.removeExtraVerticalSpace()
        if (isSetUp) return
        // Selection changes restyle the existing custom views in place through updateTabView.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab.customView, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab.customView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * 创建自定义的Tab
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createCustomTab(position: Int): View {
        val binding = TabUserinfoBinding.inflate(LayoutInflater.from(context))

        // Position 0 starts styled as selected, matching the pager's first page; other positions
        // start unselected until updateTabView restyles them.
        when (position) {
            TAB_PARENT_PUBLISH -> {
                binding.bvIndicator.visibility = View.VISIBLE
                binding.tvTabName.setTextColor(ResourceCompat.getColor(requireContext(), R.color.white))
                binding.tvTabName.setTypeface(null, Typeface.BOLD)
            }
            else -> {
                binding.tvTabName.setTextColor(ResourceCompat.getColor(requireContext(), R.color.textWhiteTertiary))
                binding.bvIndicator.inVisible()
                binding.tvTabName.setTypeface(null, Typeface.NORMAL)
            }
        }

        binding.tvTabName.text = tabTitles?.getOrNull(position)

        // A touch listener receives every motion event of a gesture, so the tracking call is made
        // only on the up event.
        binding.root.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) when (position) {
                TAB_PARENT_PUBLISH -> {
                    MineTrackManager.publishedClick()
                }
                TAB_PARENT_LIKE -> {
                    MineTrackManager.likedClick()
                }
            }

            // Returning false leaves the event unconsumed, so the tab still handles the tap and
            // selects itself.
            return@setOnTouchListener false
        }

        return binding.root
    }

    /**
     * Returns a new Observer on each call; a null value leaves the views as they are, and an empty
     * name or intro falls back to a default string.
     */
    private fun fillUserInfo() = Observer<UserInfoBean> { response ->
        if (response != null) {
            Glide.with(this).load(response.avatar).transform(CircleCrop())
                .placeholder(R.drawable.rm_ic344_default_avatar)
                .error(R.drawable.rm_ic344_default_avatar)
                .into(binding.ivAvatar)

            if (response.nickName.isNullOrEmpty()) {
                binding.tvUsername.text = getString(R.string.default_nike_name)
            } else {
                binding.tvUsername.text = response.nickName
            }

            if (response.description.isNullOrEmpty()) {
                binding.tvIntroduce.text = getString(R.string.default_user_desc)
            } else {
                binding.tvIntroduce.text = response.description
            }

            binding.viewUserStats.setData(response)
        }
    }

    /**
     * Shows the invite tip bubble under the gift icon. The work is posted to the gift view so the
     * checks run after pending view updates, and every check must pass.
     */
    private fun fission(vipInfo: VipInfo) {
        try {
            binding.viewBaseFeature.getGiftView().post {
                if (!isAdded) return@post
                val credit = vipInfo.totalCredits
                // Credits at or above this threshold skip the bubble. Example: totalCredits 15
                // passes when RegionFlags.enabled (15 < 20) but stops when it is off (15 >= 10).
                val credit2 = if (RegionFlags.enabled) 20 else 10

                // Also requires the fragment to be visible to the user, a logged-in account, and a
                // gift icon left visible by the inviteRewards observer.
                if (isAlreadyTriggerFission || credit >= credit2 || !userVisibleHint ||
                    !getAccount().isLogin() ||
                    binding.viewBaseFeature.getGiftView().visibility != View.VISIBLE
                ) {
                    return@post
                }

                // No bubble while the reward config is missing or disabled.
                if (viewModel.inviteRewards.value == null || viewModel.inviteRewards.value?.isEnabled() == false) {
                    return@post
                }

                // Set before the popup is built, so a later VIP reply will not start a second
                // bubble.
                isAlreadyTriggerFission = true

                CommonTrackManager.pageExpose("task page", "top_navbar", "邀请有礼气泡触发")
                popup = CommonTipsByArrowPopup(requireActivity(), true)
                    .setTipsContent(getStr(R.string.invite_to_register_points))
                    .setBackgroundColor(getColor(R.color.brandNormal))
                if (!isAdded || !userVisibleHint) {
                    return@post
                }
                popup?.show(binding.viewBaseFeature.getGiftView(), 0, -4.dp, null, true)
                // 3 秒后自动关闭气泡
                lifecycleScope.launchSafely {
                    delay(3000)
                    if (isAdded && view != null && popup?.isShowing == true) {
                        popup?.dismiss()
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    private fun initListener() {
        // Followers and following open the same user list screen, with mode 0 and mode 1.
        binding.viewUserStats.fansClick { initListenerFans() }
        binding.viewUserStats.followClick { initListenerFollow() }

        binding.viewUserStats.sameClick {
            MineTrackManager.sameClick()
        }

        binding.viewUserStats.likeClick {
            MineTrackManager.totalLikesClick()
        }

        binding.ivAvatar.onLightClickListener {
            MineTrackManager.userAvatarClick()
            ARouter.getInstance().build("/module_mine/avatar_preview_activity").navigation()
        }
        binding.tvUsername.onLightClickListener({
            forwardPersonalInfo()
        })
        binding.tvIntroduce.onLightClickListener({
            forwardPersonalInfo()
        })
        // Tracking runs first so it reports the status before the change. The status is then
        // flipped locally, the request is sent, and the button, text and stats are redrawn from
        // the updated local status. -1 is passed when no user info is loaded.
        binding.viewUserStats.actionFollowClick {
            otherUserFollowClickTrack()
            val follow = viewModel.isFollow(viewModel.userInfo.value?.followStatus)
            viewModel.changeFollowData(follow)
            viewModel.follow(viewModel.wsid, follow)
            binding.viewUserStats.setBtnStyle(viewModel.userInfo.value?.followStatus ?: -1)
            binding.viewUserStats.setFollowText(
                viewModel.getBtnText(
                    viewModel.userInfo.value?.followStatus ?: -1
                )
            )
            viewModel.userInfo.value?.let { binding.viewUserStats.setData(it) }
        }
        binding.viewBaseFeature.messageClick {
            ARouter.getInstance().build("/module_msgbox/msgbox_activity").navigation()
        }
        binding.viewBaseFeature.giftClick {
            CommonTrackManager.pageClick("profile page", "top_navbar", "邀请有礼", null)
            ARouter.getInstance().build("/module_home/invite_activity")
                .withInt("mode", 1)
                .navigation()
        }
    }

    private fun initListenerFans() {
        MineTrackManager.followersClick()
        ARouter.getInstance().build("/module_inspiration/inspiration_userlist_activity")
            .withInt("mode", 0)
            .navigation()
    }


    private fun initListenerFollow() {
        MineTrackManager.followingClick()
        ARouter.getInstance().build("/module_inspiration/inspiration_userlist_activity")
            .withInt("mode", 1)
            .navigation()
    }


    /**
     * Reports 1 when isFollow counts the current status as followed and 2 otherwise.
     */
    private fun otherUserFollowClickTrack() {
        MineTrackManager.otherUserFollowClick(
            viewModel.userInfo.value?.uid?.toString(), "other_page",
            if (viewModel.isFollow(viewModel.userInfo.value?.followStatus)) 1 else 2
        )
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.userInfo.observe(this, fillUserInfo())

        // Loads only on the first call; later reloads come from onResume and setUserVisibleHint.
        if (isFirst) {
            isFirst = false
            viewModel.loadData()
        }
        // The pair's first value is the page index; the jump is made without animation.
        RouterParams.mineSecondLevelPosition.observe(this) { pair ->
            pair?.let {
                binding.viewPager2.setCurrentItem(it.first, false)
            }
        }

        getAccount().isLogin.observe(this) {
            // lastIsLogState starts null, so the first value always passes. Repeated equal values
            // are ignored, and a logout does nothing here.
            if (it == lastIsLogState) return@observe
            lastIsLogState = it
            if (!it) return@observe
            // initView already ran checkUser, which builds the pages again only for another
            // account.
            checkUser()
        }
        activityViewModel.isShowVeilLayoutLiveData.observe(this) {
            // true shows the loading veil; false removes it and hides its layout.
            if (it) {
                binding.includeVeil.veilLayout.veil()
            } else {
                binding.includeVeil.veilLayout.unVeil()
                binding.includeVeil.veilLayout.gone()
            }
        }

        viewModel.inviteRewards.observe(this) {
            // The gift icon is shown only for an enabled reward; fission reads this visibility
            // before showing its bubble.
            if (it != null && it.isEnabled() == true) {
                binding.viewBaseFeature.getGiftView().visibility = View.VISIBLE
            } else {
                binding.viewBaseFeature.getGiftView().visibility = View.GONE
            }
        }

        viewModel.getAppConfig()
    }

    override fun initView() {
        super.initView()
        toImmersive()
        // The uid is stored before checkUser so the liked page is created for the current account.
        viewModel.wsid = getAccount().getUserInfo().uid
        binding.viewBaseFeature.offsetStatusBarMargin()
        checkUser()
        initListener()
        // With two pages, a limit of 2 keeps both created, so switching tabs does not rebuild
        // them.
        binding.viewPager2.offscreenPageLimit = 2
    }

    override fun onResume() {
        super.onResume()
        // Skipped before the first initObserve load, which already fetches the data.
        if (!isFirst) {
            viewModel.wsid = getAccount().getUserInfo().uid
            viewModel.loadData()
        }
        checkUnread()
        // Each VIP reply refreshes the credit count and member card, shows the card, then gives
        // fission a chance to show the invite bubble.
        memberService.getVipInfo(requireActivity() as BaseActivity) {
            binding.viewBaseFeature.setCreditTotal(it.totalCredits)
            binding.viewMember.checkVip(it) { onMemberCardClick() }
            binding.viewMember.visible()
            fission(it)
        }
    }

    override fun pagerExpose() {
        super.pagerExpose()
        CommonTrackManager.pageExpose("profile page")
    }

    /**
     * Sends two tracking events, then opens the purchase flow tagged with this card's source
     * string.
     */
    private fun onMemberCardClick() {
        MineTrackManager.memberCardClick()
        MineTrackManager.vipBannerClick()
        forwardBuyMember(PayTrackData("fenribex_my_card_membership_android"))
    }

    /**
     * Child 0 of a TabLayout is the strip holding the tab views. Each tab loses its padding and
     * minimum height and wraps its content, so the bar is only as tall as the custom views.
     */
    fun TabLayout.removeExtraVerticalSpace() {
        this.minimumHeight = 0
        val tabLayout = this.getChildAt(0) as? ViewGroup

        tabLayout?.let {
            for (i in 0 until it.childCount) {
                val tabView = it.getChildAt(i)
                tabView.setPadding(0, 0, 0, 0)
                tabView.minimumHeight = 0
                val layoutParams = tabView.layoutParams
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun setupAppBarScrollListener() {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (totalScrollRange == 0) {
                totalScrollRange = appBarLayout.totalScrollRange
            }
            // Example: totalScrollRange 300 and verticalOffset -297 give 0.99, which counts as
            // collapsed and sends false; any smaller share sends true.
            val percentage = abs(verticalOffset) / totalScrollRange.toFloat()
            if (percentage >= 0.99f) {
                activityViewModel.updateMineTopPosition(false)
            } else {
                activityViewModel.updateMineTopPosition(true)
            }
        })
    }

    // 控制 AppBarLayout 是否允许拖动
    fun disableAllScroll(isScroll: Boolean) {
        // Installs a drag callback whose canDrag returns the given flag; a behavior of any other
        // type is left unchanged.
        val layoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayout.Behavior) {
            val appBarLayoutBehavior = behavior
            appBarLayoutBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return isScroll
                }
            })
        }
    }

    private var currentFragment: Fragment? = null
    /**
     * Clearing fragments first drops references to the previous adapter's pages before the new
     * adapter fills the map.
     */
    private fun setupViewpager(isSetUp: Boolean) {
        binding.viewPager2.isUserInputEnabled = true
        fragments.clear()
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                if (position == TAB_PARENT_PUBLISH) {
                    return ProfilePublishPagerFragment.create(position).apply {
                        // Page height is the screen height less the feature bar, the app bar and
                        // 40dp, read when the page is created. Example: a 2400px screen, 150px
                        // bar, 800px app bar and 40dp at density 3 (120px) give 1330px.
                        val height: Int =
                            this@MineFragment.requireContext().getScreenHeight() - (binding.viewBaseFeature.height + binding.appBar.height + 40.dp)
                        this.updateViewPagerHeight(height)
                        // When the page reports false, the header is expanded; the flag is also
                        // passed to disableAllScroll to allow or block dragging it.
                        registerAppBarSlideListener {
                            if (!it) {
                                binding.appBar.setExpanded(true)
                            }
                            this@MineFragment.disableAllScroll(it)
                            this@MineFragment.disableAllScroll(it)
                        }
                        fragments.put(position, WeakReference<Fragment>(this))
                    }
                }

                // Every position other than 0 gets the liked media page for the uid stored in
                // viewModel.wsid.
                return ProfileLikedMediaFragment.create(position, viewModel.wsid, true).apply {
                    val height: Int = this@MineFragment.requireContext().getScreenHeight() - (binding.viewBaseFeature.height + binding.appBar.height + 40.dp)
                    this.setVisibleHeight(height)
                    this.appBarSlideCallback = {
                        if (!it) {
                            binding.appBar.setExpanded(true)
                        }
                        this@MineFragment.disableAllScroll(it)
                        this@MineFragment.disableAllScroll(it)
                    }
                    fragments.put(position, WeakReference<Fragment>(this))
                }
            }

            override fun getItemCount(): Int {
                // Two pages while tabTitles holds its two titles; none before it is set.
                return tabTitles?.size ?: 0
            }
        }

        // Registered only on first setup, since the callback stays on the pager across adapter
        // swaps.
        if (!isSetUp) binding.viewPager2.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Null when the page has not been created yet or its weak reference has been
                // cleared.
                currentFragment = fragments.get(position)?.get()
            }
        })
    }

    fun checkUnread() {
        // Works only while resumed, and runCatching catches errors thrown by the service call.
        if (!isResumed) return
        LogFacade.debug("jdoe", "checkUnread mine 1")
        runCatching {
            msgboxService()?.checkMessageStatus {
                // existUnread of 1 turns the badge on; a null result turns it off and stores a
                // count of 0.
                binding.viewBaseFeature.setUnreadState(it?.existUnread == 1)
                MMKVManager.setMessageBoxNumber(it?.totalUnreadCount ?: 0)
            }
        }
    }

    private var lastIsLogState: Boolean? = null

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint is passed on to the current page.
        currentFragment?.userVisibleHint = isVisibleToUser
        // When shown again after the first load, this reloads the profile, unread state and VIP
        // info. Unlike onResume, it neither makes the member card visible nor calls fission.
        if (isVisibleToUser && !isFirst) {
            viewModel.wsid = getAccount().getUserInfo().uid
            viewModel.loadData()
            checkUnread()
            memberService.getVipInfo(requireActivity() as BaseActivity) {
                binding.viewBaseFeature.setCreditTotal(it.totalCredits)
                binding.viewMember.checkVip(it) { onMemberCardClick() }
            }
        }
        if (!isVisibleToUser) {
            // Hiding the page closes any open invite bubble.
            popup?.dismiss()
        }
    }

    /**
     * Applies the same selected or unselected styling that createCustomTab sets when the tab is
     * created.
     */
    fun updateTabView(tabView: View?, isSelected: Boolean) {
        tabView?.let {
            val binding = TabUserinfoBinding.bind(it)
            if (isSelected) {
                binding.tvTabName.setTextColor(ResourceCompat.getColor(requireContext(), R.color.white))
                binding.bvIndicator.visibility = View.VISIBLE
                binding.tvTabName.setTypeface(null, Typeface.BOLD)
            } else {
                binding.tvTabName.setTextColor(ResourceCompat.getColor(requireContext(), R.color.textWhiteTertiary))
                binding.bvIndicator.inVisible()
                binding.tvTabName.setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}
