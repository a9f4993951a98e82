/*
 * Hosts the app's bottom-tab shell. Four tab fragments are obtained lazily by router path, and
 * switchFragment shows or hides them in one container while changeItem restyles the tab bar.
 * Router-injected fields are read in initView and again in onNewIntent, which re-injects them;
 * action, pushUrl and data are reset after use. Once the user is logged in, collectTask watches
 * the current space id and streams task records from the task service into setTaskStatus.
 * setTaskStatus draws the task tab's status icon and count and can pop a timed result window. A
 * scroll-to-top button, driven through HomeServiceProxy, trades places with the home tab label by
 * animation.
 */
package com.fenribex.ai.module.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.agent.home.HomeServiceProxy
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.main.MainTabEnum
import com.fenribex.ai.module.common.extensions.countdownAndExecute
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.startRotating
import com.fenribex.ai.module.common.extensions.stopRotating
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.redbook.RedBookEventType
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.service.cmpService
import com.fenribex.ai.module.common.service.homeService
import com.fenribex.ai.module.common.service.homeTabProvider
import com.fenribex.ai.module.common.track.dev.DevTrack
import com.fenribex.ai.module.common.track.home.HomeTrack
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.ui.pop.TaskResultPop
import com.fenribex.ai.module.common.ui.redeem.manager.RedeemManager
import com.fenribex.ai.module.common.upgrade.AppUpgradeHelper
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.main.databinding.ActivityMainBinding
import com.fenribex.ai.module.main.track.MainTrackManager
import com.fenribex.ai.module.main.viewmodel.MainViewModel
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.app.AppManager
import com.ws.libs.app.listener.AppActiveListener
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible
import com.ws.thirds.pay.common.PayTrackData
import app.log.LogFacade
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

@Route(path = "/module_main/main_activity")
class MainActivity : BaseActivity() {
    /**
     * Resolved by router path when the activity is constructed. The cast is nullable, so every use
     * goes through ?. and task features do nothing when no TaskService is returned.
     */
    val taskService: TaskService? =
        ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
    private val binding by ViewBindingProvider(ActivityMainBinding::class.java).also { setViewProvider(it) }
    private val viewModel by viewModels<MainViewModel>()

    /**
     * The fragment currently shown in the container, or null before the first switch. It is
     * compared by identity with the lazy tab fragments to tell which page is current, for
     * tracking, scroll-to-top and the task popup rules.
     */
    private var lastSelectFragment: Fragment? = null
    /**
     * The last requested visibility of the scroll-to-top button. switchFragment replays it with
     * zero duration when the user returns to the home tab.
     */
    private var lastShowScrollToTop = false
    private var lastIsLogState: Boolean? = null

    /**
     * Each tab fragment is created on first access only, and is then reused for every switch. If
     * the router yields no Fragment, the value is null and switchFragment leaves the container
     * empty for that tab.
     */
    private val mainHomeFragment by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_home/new_home_fragment")
            .navigation() as? Fragment
    }
    private val mainTaskFragment by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_task/main_task_fragment")
            .navigation() as? Fragment
    }
    private val mainInspirationFragment by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_inspiration/new_main_inspiration_fragment")
            .navigation() as? Fragment
    }
    private val mainMineFragment by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_home/new_mine_fragment").navigation() as? Fragment
    }

    /**
     * Copied into RouterParams.category only when action is the switch-tasks action; any unknown
     * action resets RouterParams.category to -1 instead.
     */
    @Autowired
    @JvmField
    var category = -1

    /**
     * Chooses the tab that handleNewIntent opens. It is reset to -1 after handling, so a later
     * call does nothing unless a new intent injects a value again.
     */
    @Autowired
    @JvmField
    var action = -1

    /**
     * Like data, this is cleared after use, so it is acted on once.
     */
    @Autowired
    @JvmField
    var pushUrl = ""

    /**
     * Posted together with threeLevelPosition as a Pair to RouterParams.mineSecondLevelPosition
     * when the action opens the mine tab.
     */
    @Autowired
    @JvmField
    var secondLevelPosition = 0

    @Autowired
    @JvmField
    var threeLevelPosition = 0
    
    /**
     * Deeplink target handed to ArouterHelper.toDynamicPage only when non-empty, then cleared.
     */
    @Autowired
    @JvmField
    var data = ""


    /**
     * Registered in initView and removed in onDestroy. On each return to the foreground it retries
     * the order restore before reporting the state.
     */
    private val appActiveListener = object : AppActiveListener {
        override fun onAppBackgroundToForeground(activity: Activity) {
            tryRestoreOrder()
            DevTrack.trackAppState(true)
        }

        override fun onAppForegroundToBackground(activity: Activity) {
            DevTrack.trackAppState(false)
        }
    }

    override fun isMoveTaskToBack() = true

    //检测当前页面停留阶段的埋点
    private fun checkCurrentFragmentTrack(tab: MainTabEnum) {
        when (lastSelectFragment) {
            mainHomeFragment -> {
                when (tab) {
                    MainTabEnum.TAB_HOME -> MainTrackManager.homeHomeClick()
                    MainTabEnum.TAB_TASK -> MainTrackManager.homeTaskClick()
                    MainTabEnum.TAB_MINE -> MainTrackManager.homeMineClick()
                    else -> {}
                }
            }

            mainTaskFragment -> {
                when (tab) {
                    MainTabEnum.TAB_HOME -> MainTrackManager.taskHomeClick()
                    MainTabEnum.TAB_TASK -> MainTrackManager.taskTaskClick()
                    MainTabEnum.TAB_MINE -> MainTrackManager.taskMineClick()
                    else -> {}
                }
            }
            mainMineFragment->{
                when (tab) {
                    MainTabEnum.TAB_HOME -> MainTrackManager.mineHomeClick()
                    MainTabEnum.TAB_TASK -> MainTrackManager.mineTaskClick()
                    MainTabEnum.TAB_MINE -> MainTrackManager.mineMineClick()
                    else -> {}
                }
            }
        }
    }

    /**
     * Whole days since first launch are computed by truncation; for example, 50 hours since first
     * launch gives 2.
     */
    private fun checkRetention() {
        // 获取首次启动时间
        val firstLaunchTime = MMKVManager.getFirstLaunchTime()
        // 获取当前时间
        val currentTime = System.currentTimeMillis()

        // 计算时间差并转换为天
        val daysSinceFirstLaunch = TimeUnit.MILLISECONDS.toDays(currentTime - firstLaunchTime).toInt()

        // 根据天数进行判断
        when {
            daysSinceFirstLaunch in 1..3 -> RedBookEventType.Companion
            daysSinceFirstLaunch in 3..7 -> RedBookEventType.Companion
            daysSinceFirstLaunch > 7 -> RedBookEventType.Companion
        }
    }

    /**
     * Only when the activity is recreated from saved state does it call account.loginCloud; a
     * fresh launch skips it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            account.loginCloud()
        }
    }

    /**
     * Feeds an empty record map to setTaskStatus, so the badge is recomputed from no records at
     * once. The service-side cancellation then runs asynchronously. It is called on every
     * login-state emission, before collection restarts.
     */
    private fun cancelAllTask() {
        setTaskStatus(mutableMapOf());
        lifecycleScope.launchSafely {
            taskService?.cancelAllTask()
        }
    }

    /**
     * Every tab text and icon is first reset to normal weight, secondary color and unselected, so
     * exactly one tab ends up highlighted. The add tab is never styled here.
     */
    private fun changeItem(tab: MainTabEnum) {
        val primaryColor = com.fenribex.ai.module.res.R.color.textWhitePrimary
        val secondaryColor = com.fenribex.ai.module.res.R.color.textWhiteSecondary
        binding.run {
            tvTabHome.setTypeface(null, Typeface.NORMAL)
            tvTabInspiration.setTypeface(null, Typeface.NORMAL)
            tvTabTask.setTypeface(null, Typeface.NORMAL)
            tvTabMine.setTypeface(null, Typeface.NORMAL)

            tvTabHome.setTextColor(getColor(secondaryColor))
            tvTabInspiration.setTextColor(getColor(secondaryColor))
            tvTabTask.setTextColor(getColor(secondaryColor))
            tvTabMine.setTextColor(getColor(secondaryColor))

            //恢复icon
            ivTabHome.isSelected = false
            ivTabInspiration.isSelected = false
            ivTabTask.isSelected = false
            ivTabMine.isSelected = false

            when (tab) {
                MainTabEnum.TAB_HOME -> {
                    tvTabHome.setTextColor(getColor(primaryColor))
                    tvTabHome.setTypeface(null, Typeface.BOLD)
                    ivTabHome.isSelected = true
                }

                MainTabEnum.TAB_INSPIRATION -> {
                    tvTabInspiration.setTextColor(getColor(primaryColor))
                    tvTabInspiration.setTypeface(null, Typeface.BOLD)
                    ivTabInspiration.isSelected = true
                }

                MainTabEnum.TAB_TASK -> {
                    tvTabTask.setTextColor(getColor(primaryColor))
                    tvTabTask.setTypeface(null, Typeface.BOLD)
                    ivTabTask.isSelected = true
                    // The task-tab redraw is skipped while the activity is finishing or destroyed,
                    // so no coroutine is started for a dying screen.
                    if (!this@MainActivity.isFinishing && !this@MainActivity.isDestroyed) {
                        lifecycleScope.launchSafely {
                            taskService?.let {
                                redAllTask()
                                // redAllTask launches its own coroutine, so marking records read
                                // is not awaited before this redraw. The redraw uses the flow's
                                // current value as a snapshot.
                                setTaskStatus(taskService.taskRecordCollect.value)
                            }
                        }
                    }
                }

                MainTabEnum.TAB_MINE -> {
                    tvTabMine.setTextColor(getColor(primaryColor))
                    tvTabMine.setTypeface(null, Typeface.BOLD)
                    ivTabMine.isSelected = true
                }
            }
        }
    }

    /**
     * Holds the Job of the latest collection coroutine, so the next space-id emission can cancel
     * the old stream.
     */
    private var collectTaskJob: Job? = null

    /**
     * Removing earlier observers first keeps repeated login emissions from stacking observers.
     * Each space-id change cancels the previous collection. An id of 0 stops collection without
     * starting a new one, and a logged-out user gets no collection.
     */
    private fun collectTask() {
        CydalinDriveApi.currentSpaceId.removeObservers(this)
        CydalinDriveApi.currentSpaceId.observe(this, Observer {
            collectTaskJob?.cancel()
            val isTask = it != 0L
            if (!isTask) {
                return@Observer
            }
            lifecycleScope.launchSafely {
                // The coroutine stores its own Job, so the cancel at the start of the next
                // emission stops this collectLatest loop.
                collectTaskJob = currentCoroutineContext()[Job]
                if (account.isLogin()) {
                    taskService?.let {
                        // loopTasks is called before collecting. collectLatest then drops handling
                        // of a stale record map whenever a newer one arrives.
                        it.loopTasks()
                        it.taskRecordCollect
                            .collectLatest {
                                if (!this@MainActivity.isFinishing && !this@MainActivity.isDestroyed) {
                                    setTaskStatus(it)
                                }
                            }
                    }
                }
            }
        })
    }
    /**
     * Reads tab ids from the current intent's extras and passes them to homeTabProvider. The home
     * id is passed only when present, while the inspiration ids are passed even when null.
     * Accessing the lazy fields here creates those fragments if they do not exist yet.
     */
    private fun halloween(){
        val mainHomeFragment = mainHomeFragment
        if (mainHomeFragment != null) {
            val homeTabId =  intent.getStringExtra("key_home_tab_id")
            if (homeTabId != null) {
                homeTabProvider?.setTabId(mainHomeFragment,homeTabId)
            }
        }
        val mainInspirationFragment =mainInspirationFragment
        if (mainInspirationFragment!=null){
            val parentId =  intent.getStringExtra("key_inspiration_tab_parent_id")
            val childId =  intent.getStringExtra("key_inspiration_tab_child_id")
            homeTabProvider?.setTabId(mainInspirationFragment,parentId, childId)
        }
    }
    /**
     * Maps the injected action to a tab. Every path ends by resetting action, so a repeated call
     * without a new injection falls into the else branch.
     */
    private fun handleNewIntent() {
        when (action) {
            RouterParams.ACTON_SWITCH_TASKS -> {
                // The flag is set before the switch. The task-tab redraw and setTaskStatus then
                // treat the arrival as a switch-tasks flow and suppress result popups.
                RouterParams.onActonSwitchTasks = true;
                switchFragment(MainTabEnum.TAB_TASK)
                RouterParams.category = category
            }

            RouterParams.ACTON_SWITCH_MINE -> {
                switchFragment(MainTabEnum.TAB_MINE)
                RouterParams.mineSecondLevelPosition.postValue(
                    Pair(
                        secondLevelPosition, threeLevelPosition
                    )
                )
            }
            RouterParams.ACTON_SWITCH_HOME -> {
                halloween()
                switchFragment(MainTabEnum.TAB_HOME)
            }
            RouterParams.ACTON_SWITCH_INSPIRATION -> {
                halloween()

                switchFragment(MainTabEnum.TAB_INSPIRATION)
            }
            else -> {
                RouterParams.category = -1
            }
        }
        action = -1
    }

    /**
     * Slides the button down 180px while the home text and icon return from -180 to 0. A duration
     * of 0 snaps them into place. The button is moved, not set gone.
     */
    private fun hideScrollTop(duration: Long = 300) {

        val animatorTop = ObjectAnimator.ofFloat(binding.ivScrollToTop, View.TRANSLATION_Y, 0f, 180f)
        val animatorBottomHomeTv = ObjectAnimator.ofFloat(binding.tvTabHome, View.TRANSLATION_Y, -180f, 0f)
        val animatorBottomHomeIv = ObjectAnimator.ofFloat(binding.ivTabHome, View.TRANSLATION_Y, -180f, 0f)
        val set = AnimatorSet()
        //播放
        set.playTogether(animatorTop, animatorBottomHomeTv, animatorBottomHomeIv)
        //动画持续时间
        set.setDuration(duration)
        set.start()
    }

    private fun initListener() {
        binding.ivScrollToTop.onLightClickListener {
            // Posts true only when the home page is already current, and false otherwise.
            HomeServiceProxy.scrollToTop.postValue(lastSelectFragment == mainHomeFragment)
        }
    }

    override fun initObserve() {
        super.initObserve()
        with(HomeServiceProxy) {

            showScrollToTop.observe(this@MainActivity, Observer {
                showScrollToTop(it)
            })
            // Every emission, for login or logout, cancels all tasks. A login also reports the
            // user language and restarts task collection.
            account.isLogin.observe(this@MainActivity) {
                if (it) {
                    account.reportUserLanguage()
                }
                cancelAllTask()
                if (it) {
                    collectTask()
                }
                if (lastIsLogState != it) {
                    lastIsLogState = it
                }
            }
            individuationData.observe(this@MainActivity) {
                MMKVManager.setPersonalized(it)
            }
        }
    }

    /**
     * Clicks, the app-active listener, SKU preload and order restore are set up before the home
     * tab is clicked programmatically. The programmatic click runs the same tracking and switch
     * path as a user tap. Pending push URLs and deeplinks are handled after the home tab is shown.
     */
    override fun initView() {
        super.initView()
        onClickTab()
        initListener()
        AppManager.addAppActiveListener(appActiveListener)
        preloadSku()
        tryRestoreOrder()
        //初始化pager
        binding.llTabHome.performClick()
        // When MainFeatureFlags.enabledFlag is set, cmpService.tryOpen runs instead of
        // checkRetention.
        if (MainFeatureFlags.enabledFlag){
            cmpService?.tryOpen(this)
        }else{
            checkRetention()
        }
        AppUpgradeHelper.updateForce(this)
        HomeTrack.homeExpose()
        handlePushUrl()
        handleDeeplink()
        AdjustManager.trackSuccessEvent(applicationContext)
        // The callback waits 1000 ms and then asks homeService to refresh the top UI of the home
        // fragment.
        RedeemManager.tryShowDailyReward(this) {
            lifecycleScope.launchSafely {
                delay(1000)
                homeService?.updateTopUI(mainHomeFragment)
            }
        }
        halloween()
        // A null value counts as not new. The badge is cleared for good when the add tab is
        // tapped, which stores false.
        if (MMKVManager.getHomeIsNew() == true) {
            binding.ivNew.visible()
        } else {
            binding.ivNew.gone()
        }
    }

    /**
     * Home, inspiration and mine taps reset RouterParams.onActonSwitchTasks; a task tap leaves it
     * unchanged. Task and mine taps pass the switch as a callback to forwardLogin.
     */
    private fun onClickTab() {
        binding.apply {
            llTabHome.onLightClickListener {
                //检测当前页面停留阶段的埋点
                checkCurrentFragmentTrack(MainTabEnum.TAB_HOME)
                switchFragment(MainTabEnum.TAB_HOME)
                RouterParams.onActonSwitchTasks = false;
            }
            llTabInspiration.onLightClickListener {
                switchFragment(MainTabEnum.TAB_INSPIRATION)
                RouterParams.onActonSwitchTasks = false;
            }
            llTabAdd.onLightClickListener {
                MMKVManager.setHomeIsNew(false)
                ivNew.gone()
                MainAddDialog.show(supportFragmentManager)
            }
            llTabTask.onLightClickListener {
       // A tap on the task tab while the task page is already shown scrolls the task list to top,
       // before the usual tracking and switch.
       if (lastSelectFragment == mainTaskFragment) {
                    taskMainScrollToTop()
                }
                checkCurrentFragmentTrack(MainTabEnum.TAB_TASK)
                forwardLogin(this@MainActivity, LoginEntrance.HOME_BOTTOM_TASK) {
                    switchFragment(MainTabEnum.TAB_TASK)
                }
            }
            llTabMine.onLightClickListener {
                //检测当前页面停留阶段的埋点
                checkCurrentFragmentTrack(MainTabEnum.TAB_MINE)
                forwardLogin(this@MainActivity, LoginEntrance.HOME_BOTTOM_MINE) {
                    switchFragment(MainTabEnum.TAB_MINE)
                }
                RouterParams.onActonSwitchTasks = false;
            }
        }
    }

    /**
     * Does nothing until privacy consent is recorded. It runs in a fresh MainScope rather than
     * lifecycleScope, so the preload is not tied to this activity's lifecycle.
     */
    private fun preloadSku() {
        if (!MMKVManager.privacyAgree) {
            return
        }

        MainScope().launchSafely {
            val service by memberService()
            service.preloadSku(this@MainActivity)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun readTaskPopRecord(taskId: String) {
        lifecycleScope.launchSafely {
            taskService?.readTaskPopRecord(taskId)
        }
    }

    /**
     * Asks the service to mark every task record read, asynchronously.
     */
    private fun redAllTask() {
        lifecycleScope.launchSafely {
            taskService?.readAllTaskRecord()

        }
    }

    /**
     * A single popup instance is reused. It stays non-null from creation until the countdown in
     * showTaskResultPop dismisses it and sets it back to null.
     */
    private var taskResultPop: TaskResultPop? = null
    private var taskResultPopJob: Job? = null
    /**
     * getTaskRecordState returns a pair: first is a count and second is a state that picks the
     * drawable. For example, (3, GENERATING) gives the rotating loading drawable with a visible
     * count of 3. A null state hides the icon.
     */
    private fun setTaskStatus(taskRecord: Map<String, TaskService.TaskRecord>) {
        taskRecord.values.joinToString {
            "taskId:${it.taskId} taskStatus:${it.taskStatus} hasRead:${it.hasRead} details:${it.details?.taskId.orEmpty()}"
        }
        //处理红点
        val taskRecordState =
            taskService?.getTaskRecordState(taskRecord.values.toSet(), lastSelectFragment == mainTaskFragment)
        val drawRes = when (taskRecordState?.second) {
            null -> {
                null
            }

            TaskService.TaskRecordState.GENERATING -> {
                com.fenribex.ai.module.res.R.drawable.rm_ani12_loading
            }

            TaskService.TaskRecordState.SUCCESS -> {
                com.fenribex.ai.module.res.R.drawable.rm_shape_point12_1ed266
            }

            TaskService.TaskRecordState.FAILED -> {
                com.fenribex.ai.module.res.R.drawable.rm_ic12_dot_error
            }
        }

        binding.ivTaskStatus.setVisibility(if (drawRes == null) View.GONE else View.VISIBLE)
        binding.tvTaskCount.setVisibility(if (taskRecordState?.second != TaskService.TaskRecordState.GENERATING) View.INVISIBLE else View.VISIBLE)
        // A null state or count shows "0", but the count view is then invisible because the state
        // is not GENERATING.
        binding.tvTaskCount.setText(taskRecordState?.first?.toString() ?: 0.toString())
        if (drawRes != null) {
            Glide.with(this)
                .load(drawRes)
                .into(binding.ivTaskStatus)
        }
        // Rotation follows the loading drawable only, so a change from generating to success or
        // failure stops the spin.
        if (drawRes == com.fenribex.ai.module.res.R.drawable.rm_ani12_loading) {
            binding.ivTaskStatus.startRotating()
        } else {
            binding.ivTaskStatus.stopRotating()
        }
        //处理弹窗
        val showDetails = taskRecord.values.filter { it.details != null && !it.hasShowPop }
        // Popups are shown only away from the task page and outside the switch-tasks flow, and
        // only for records with details that have not yet been popped. Otherwise all records are
        // marked read.
        if (lastSelectFragment != mainTaskFragment && !RouterParams.onActonSwitchTasks) {
            showDetails.forEach {
                it.details?.let { taskDetail ->
                    if (taskDetail.taskStatus > 2) {
                        // An existing popup is updated in place. showTaskResultPop is not called
                        // again, so its running countdown is not restarted.
                        val window = taskResultPop
                        if (window == null) {
                            taskResultPop = TaskResultPop(this@MainActivity, taskDetail)
                            showTaskResultPop()
                        } else {
                            window.updateUI(taskDetail)
                        }
                        Log.e("collectTask", "弹窗:::${taskDetail.taskStatus}")
                        // Each record shown in a popup is reported read by its task id.
                        readTaskPopRecord(taskDetail.taskId)
                    }
                }
            }
        } else {
            redAllTask()
        }
    }

    /**
     * Records the state and, when showing, makes the button visible. It slides the button up from
     * 180 to 0 while the home text and icon rise to -180.
     */
    private fun showScrollToTop(isShowToTop: Boolean, duration: Long = 300) {
        //记录状态，切回首页时恢复
        lastShowScrollToTop = isShowToTop
        if (isShowToTop) {
            binding.ivScrollToTop.visible()
            val animatorTop =
                ObjectAnimator.ofFloat(binding.ivScrollToTop, View.TRANSLATION_Y, 180f, 0f)
            val animatorBottomHomeTv =
                ObjectAnimator.ofFloat(binding.tvTabHome, View.TRANSLATION_Y, 0f, -180f)
            val animatorBottomHomeIv =
                ObjectAnimator.ofFloat(binding.ivTabHome, View.TRANSLATION_Y, 0f, -180f)
            val set = AnimatorSet()
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // If the home page is no longer visible when the animation ends, for example after
                // a quick tab change, the button is snapped back with zero duration.
                override fun onAnimationEnd(animation: Animator) {
                    if (mainHomeFragment?.isVisible == true) {
                        return
                    }
                    hideScrollTop(0)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            //播放
            set.playTogether(animatorTop, animatorBottomHomeTv, animatorBottomHomeIv)
            //动画持续时间
            set.setDuration(duration)
            set.start()
        } else {
            hideScrollTop(duration)
        }
    }

    /**
     * Cancels any earlier countdown, shows the popup over the root view, then starts
     * countdownAndExecute with 3. When the countdown finishes, the popup is dismissed and cleared.
     */
    private fun showTaskResultPop() {
        taskResultPopJob?.cancel()
        taskResultPop?.show(binding.root)
        lifecycleScope.launchSafely {
            taskResultPopJob = countdownAndExecute(3, {}, {
                taskResultPop?.dismiss()
                taskResultPop = null
            })
        }
    }

    /**
     * The view model and tab styling are updated even when the same tab is reselected, because the
     * early return comes later.
     */
    private fun switchFragment(tab: MainTabEnum) {
        viewModel.currentSelectedTab = tab

        changeItem(tab)

        val transaction = supportFragmentManager.beginTransaction()

        var selectedFragment: Fragment? = null
        when (tab) {
            MainTabEnum.TAB_HOME -> {
                selectedFragment = mainHomeFragment
                // On home, true is posted when home was already current, so reselecting home
                // scrolls it to top. Arriving from another tab replays the saved button state
                // instantly.
                HomeServiceProxy.scrollToTop.postValue(lastSelectFragment == mainHomeFragment)
                if (lastSelectFragment != mainHomeFragment) {
                    showScrollToTop(lastShowScrollToTop, 0)
                }
            }

            MainTabEnum.TAB_INSPIRATION -> {
                selectedFragment = mainInspirationFragment
            }

            MainTabEnum.TAB_TASK -> {
                selectedFragment = mainTaskFragment
            }

            MainTabEnum.TAB_MINE -> {
                selectedFragment = mainMineFragment
            }
        }

        //重复选中同一个tab时不处理
        lastSelectFragment?.let {
            if (selectedFragment == it) {
                return
            }
        }

        // Every tab other than home snaps the scroll-to-top button away without animation.
        if (selectedFragment != mainHomeFragment) {
            hideScrollTop(0)
        }

        lastSelectFragment?.let {
            transaction.hide(it)
            it.userVisibleHint = false
        }

        selectedFragment?.let {
            // The fragment's simple class name serves as its tag, so the tag lookup and the add
            // below use the same key.
            val fragmentTag = it.javaClass.simpleName

            val findFragment = supportFragmentManager.findFragmentByTag(fragmentTag)

            if (findFragment != null) {
                // A fragment found under this tag that is not the current lazy instance, such as
                // one the FragmentManager restored after recreation, is passed to remove.
                val isHide = findFragment != selectedFragment
                if (isHide) {
                    transaction.remove(findFragment)
                }
            }

            // A fragment already added is only shown again, which keeps its state. It is added
            // under its tag only on first use.
            if (it.isAdded) {
                transaction.show(it)
                it.userVisibleHint = true
            } else {
                transaction.add(R.id.flLayout, it, fragmentTag)
                it.userVisibleHint = true
            }
        }

        // The whole hide, remove, show or add sequence goes into a single commit, and
        // lastSelectFragment is updated afterwards.
        transaction.commit()

        lastSelectFragment = selectedFragment
    }

    private fun taskMainScrollToTop() {
        lifecycleScope.launchSafely {
            taskService?.scrollToTop()
        }
    }

    /**
     * Runs only when MainFeatureFlags.enabledFlag is set. Exceptions from the service lookup or
     * from restore are caught and printed, so a failure at startup or on return to foreground does
     * not escape.
     */
    private fun tryRestoreOrder() {
        if (!MainFeatureFlags.enabledFlag) {
            return
        }
        try {
            val service by memberService()
            service.restore("skuV2")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a dialog in which both buttons only dismiss it. The no button is hidden after show()
     * is called.
     */
    fun checkTaskCountFull() {
        val dialog = CommonDialog.create(
            this,
            "任务队列已满（10/10）",
            "继续等待",
            "取消",
            "请等待完成再操作"
        )
        dialog.setOnYesClickListener {
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
        dialog.getNoTv()?.setVisibility(View.GONE)
    }


    /**
     * The yes button opens the member purchase flow with its tracking data, then dismisses. It is
     * restyled with the yellow background and black text after show().
     */
    fun checkTaskCountVip() {
        val dialog = CommonDialog.create(
            this,
            "任务队列已满（5/5）",
            "开通会员",
            "取消",
            "请等待完成再操作，或开通会员提升同时生成任务上限"
        )
        dialog.setOnYesClickListener {
            forwardBuyMember(PayTrackData("fenribex_task_concurrency_android"))
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
        dialog.getYesBtn()?.apply {
            setBackgroundResource(com.fenribex.ai.module.common.R.drawable.rm_selector_common_button_bg_yellow)
            setTextColor(getColor(com.fenribex.ai.module.res.R.color.black))
        }
    }

    fun handleDeeplink(){
        LogFacade.debug("deeplink", "handleDeeplink : " + data);
        if (data.length>0){
            ArouterHelper.toDynamicPage(this, data)
            data=""
        }
    }

    /**
     * Passes pushUrl to toDynamicPage on every call, then empties it. A later initView or
     * onNewIntent therefore acts only on a newly injected value.
     */
    fun handlePushUrl() {
        LogFacade.debug("firebase_push", "handlePushUrl : " + pushUrl)
        ArouterHelper.toDynamicPage(this, pushUrl)
        pushUrl = ""
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent runs before injection and handling, so halloween reads extras from the new
        // intent rather than the launching one.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        handleNewIntent()
        handlePushUrl()
        handleDeeplink()
    }

    override fun onResume() {
        super.onResume()
        // isDismissed is compared with true, so a null result does not call PlayerBox.onMain.
        if (MainAddDialog.isDismissed() == true) {
            PlayerBox.onMain()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so the listener does not outlive this activity.
        AppManager.removeAppActiveListener(appActiveListener)
    }
}
