/*
 * Gives every screen shared setup and a shared loading dialog. onCreate injects routed parameters,
 * registers for events when the class is annotated and adds the screen to the activity stack. It
 * then registers the upgrade-exit receiver, inflates content from a ViewProvider that was set
 * earlier, styles the system bars, calls initView and initObserve, and starts forwarding network
 * state. Subclasses change behaviour through the open hooks. The one dialog is shown at once or
 * after a coroutine delay, while a main-handler runnable can rotate its tip; hideLoading cancels
 * both.
 */
package com.fenribex.ai.module.common.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.fenribex.ai.module.common.base.listener.BackPressedListener
import com.fenribex.ai.module.common.base.view.ViewProvider
import com.fenribex.ai.module.common.event.registerEvent
import com.fenribex.ai.module.common.event.unregisterEvent
import com.fenribex.ai.module.common.extensions.getCompatColor
import com.fenribex.ai.module.common.extensions.registerReceiverCompat
import com.fenribex.ai.module.common.locale.LocaleAwareCompatActivity
import com.fenribex.ai.module.res.R
import com.ws.libs.common.widget.dialog.CommonLoadingDialog
import com.ws.libs.utils.network.NetState
import com.ws.libs.utils.network.NetworkStateManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseActivity : LocaleAwareCompatActivity() {

    companion object {
        const val UPGRADE_EXIT_ACTION = "UPGRADE_EXIT_ACTION"
    }

    private var viewProvider: ViewProvider? = null
    /**
     * Position in the tip list used by showLoopLoading; it resets to 0 on each call and only
     * grows, and the modulo picks the tip.
     */
    private var loopTipLoadingIndex = 0
    /**
     * Pending delayed show; showLoading and hideLoading both cancel it, so a stale delay cannot
     * pop the dialog up after a hide.
     */
    private var loadingJob: Job? = null

    /**
     * Carries the tip-rotation posts; onStop clears every pending post on it when the screen is
     * finishing.
     */
    val baseHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    /**
     * Kept in a field so it can be removed later and so the loop can repost it.
     */
    private var loopTipLoadingRunnable: Runnable? = null

    /**
     * The update dialog's Exit (UpgradeDialog.exitApp) sends UPGRADE_EXIT_ACTION: every screen finishes.
     */
    private val upgradeExitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    /**
     * Asks the fragments in list order; the first BackPressedListener that returns true consumes
     * the press and later fragments are not asked, and with no fragments it returns false.
     */
    private fun interceptBackPressed(): Boolean {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is BackPressedListener && fragment.handleBackPressed()) {
                return true
            }
        }
        return false
    }

    private val loadingDialog by lazy(LazyThreadSafetyMode.NONE) {
        CommonLoadingDialog(this)
    }

    val isLoadingVisible: Boolean
        get() = loadingDialog.isShowing

    /**
     * Fragments get the press first, then the optional move to background, and only then default
     * handling.
     */
    override fun onBackPressed() {
        if (interceptBackPressed()) {
            return
        }

        if (isMoveTaskToBack()) {
            // Default handling is skipped only when moveTaskToBack actually returned true;
            // otherwise the press falls through to super.
            moveTaskToBack(true).takeIf { it }?.let { return }
        }

        super.onBackPressed()
    }

    open fun initView() {}

    /**
     * The default forwards to the no-argument version, so a subclass may override either one.
     */
    open fun initView(savedInstanceState: Bundle?) {
        initView()
    }

    open fun initObserve() {}

    open fun onNetworkStateChanged(netState: NetState) {}

    open fun pagerExpose() {}

    /**
     * -1 means "use the default": onCreate then passes R.color.black; any other value is treated
     * as a color resource id.
     */
    open fun getStatusBarColor(): Int = -1

    open fun getNavBarColor(): Int = -1

    open fun isStatusTextDark(): Boolean = false

    /**
     * Returning true sends the task to the background on back instead of finishing, once no
     * fragment consumed the press.
     */
    open fun isMoveTaskToBack(): Boolean = false

    open fun isTransparent(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // onDestroy repeats this same check, so registration and unregistration stay paired.
        if (javaClass.isAnnotationPresent(EventAnnotations.EventSubscribe::class.java)) {
            registerEvent(this)
        }

        // A failure to add the screen to the stack is only logged, and creation goes on.
        try {
            ActivityStackManager.getInstance().add(this) // 缓存Activity
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Paired with unregisterReceiver in onDestroy; both must stay or be removed together.
        registerReceiverCompat(upgradeExitReceiver, IntentFilter(UPGRADE_EXIT_ACTION))

        // Runs only if setViewProvider was called before this point; a view with no background of
        // its own gets a transparent or base colour, and the provider is dropped after use.
        viewProvider?.let {
            val contentView = it.get(layoutInflater, null, false)
            if (contentView.background == null) {
                contentView.setBackgroundColor(getCompatColor(if (isTransparent()) R.color.transparent else R.color.backgroundBase))
            }
            setContentView(contentView)
            viewProvider = null
        }

        // Example: getStatusBarColor returns -1, so takeIf gives null and the status bar uses
        // R.color.black.
        val navBarColor = getNavBarColor().takeIf { it != -1 } ?: R.color.black
        val statusBarColor = getStatusBarColor().takeIf { it != -1 } ?: R.color.black
        //修改状态栏
        ImmersionBar.with(this, false).apply {
            navigationBarColor(navBarColor)
            statusBarColor(statusBarColor)
            fitsSystemWindows(true)
            navigationBarDarkIcon(true)
            statusBarDarkFont(isStatusTextDark())
            init()
        }

        // The hooks run after setContentView and bar styling, so the views already exist.
        initView(savedInstanceState)
        initObserve()

        NetworkStateManager.instance.mNetworkStateCallback.observe(this) {
            onNetworkStateChanged(it)
        }
    }

    /**
     * Dismisses the dialog and stops the tip loop so neither outlives the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        unregisterReceiver(upgradeExitReceiver)
        if (javaClass.isAnnotationPresent(EventAnnotations.EventSubscribe::class.java)) {
            unregisterEvent(this)
        }
    }

    override fun onResume() {
        super.onResume()
        pagerExpose()
    }

    override fun onStop() {
        super.onStop()
        // A finishing screen cleans up at stop, before onDestroy runs.
        if (isFinishing) {
            NetworkStateManager.instance.mNetworkStateCallback.removeObservers(this)
            baseHandler.removeCallbacksAndMessages(null)
            hideLoading()
        }
    }

    fun setViewProvider(viewProvider: ViewProvider?) {
        this.viewProvider = viewProvider
    }

    /**
     * Reconfigures the one shared dialog on every call, even if it is showing; when it is already
     * shown or the screen is destroyed, only these settings change. isCancelAble defaults to the
     * opposite of isShowClose.
     */
    fun showLoading(
        text: String = "",
        tip: String = "",
        isShowClose: Boolean = false,
        onCloseClick: (() -> Unit)? = null,
        delayMs: Long = 0,
        isCancelAble: Boolean = !isShowClose,
        onDissmiss:(()->Unit)?=null
    ) {
        loadingJob?.cancel()
        loadingDialog.text = text
        loadingDialog.tip = tip
        loadingDialog.isShowClose = isShowClose
        loadingDialog.onCloseClick = onCloseClick
        loadingDialog.setCancelable(isCancelAble)
        // The listener is replaced on each call, so only the latest onDissmiss runs.
        loadingDialog.setOnDismissListener {
            onDissmiss?.invoke()
        }

        if (!loadingDialog.isShowing && !isDestroyed) {
            val showLoadingAction = { loadingDialog.show() }
            if (delayMs > 0) {
                // The delayed show runs in lifecycleScope, so it ends with the screen's lifecycle.
                loadingJob = lifecycleScope.launch {
                    delay(delayMs)
                    showLoadingAction()
                }.apply {
                    // The identity check stops an older cancelled job from clearing the field
                    // after a newer call has stored its own job.
                    invokeOnCompletion { if (loadingJob === this@apply) loadingJob = null }
                }
            } else {
                showLoadingAction()
            }
        }
    }

    fun hideLoading() {
        loadingJob?.cancel()
        loadingDialog.dismiss()
        //取消掉runnable
        loopTipLoadingRunnable?.run {
            baseHandler.removeCallbacks(this)
        }

        loadingDialog.allowBack
    }

    fun setLoadingTitle(title: String) {
        loadingDialog.text = title
    }

    fun setLoadingCancelAble(isCancelAble: Boolean) {
        loadingDialog.setCancelable(isCancelAble)
    }

    /**
     * Example with three tips and updateTime 3000: tip 0 shows at once, tip 1 at 3 s, tip 2 at 6
     * s, and tip 0 again at 9 s because 3 % 3 = 0. An empty list returns without showing anything.
     */
    fun showLoopLoading(
        text: String = "",
        tipList: List<String>,
        isShowClose: Boolean = false,
        onCloseClick: (() -> Unit)? = null,
        delayMs: Long = 0,
        updateTime: Long = 3000,
        isCancelAble: Boolean = !isShowClose
    ) {
        if (tipList.isEmpty()) return

        val maxSize = tipList.size
        loopTipLoadingIndex = 0
        showLoading(text, tipList[0], isShowClose, onCloseClick, delayMs, isCancelAble)
        // Removes the previous loop first, so two loops never run side by side.
        loopTipLoadingRunnable?.let { baseHandler.removeCallbacks(it) }
        loopTipLoadingRunnable = Runnable {
            // The loop ends at the first tick where the dialog is hidden or the screen is
            // finishing, so it goes on only if the dialog is already visible by the first tick.
            if (loadingDialog.isShowing && !isFinishing) {
                // Reposts whatever runnable the field holds at the time of the tick.
                loopTipLoadingRunnable?.let {
                    loopTipLoadingIndex++
                    try {
                        loadingDialog.tip = tipList[loopTipLoadingIndex % maxSize]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    baseHandler.postDelayed(it, updateTime)
                }
            }
        }
        // The first tick is timed from this call, not from the delayed show.
        baseHandler.postDelayed(loopTipLoadingRunnable!!, updateTime)
    }
}
