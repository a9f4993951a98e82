/*
 * Base fragment that builds its view from a one-shot ViewProvider or the default Fragment path,
 * then runs setup in a fixed order: EventSubscriber registration, ARouter injection, initView,
 * initObserve and a network-state observer. Subclasses override the open hooks rather than
 * lifecycle methods. A lazily created CommonLoadingDialog backs showLoading and hideLoading, with
 * a delayed show tracked by loadingJob. onDestroy unregisters events and hides the dialog, while
 * onDestroyView drops network observers and pending handler work.
 */
package com.fenribex.ai.module.common.base

import subscriber.EventSubscriber
import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenribex.ai.module.common.base.listener.BackPressedListener
import com.fenribex.ai.module.common.base.view.ViewProvider
import com.fenribex.ai.module.common.event.registerEvent
import com.fenribex.ai.module.common.event.unregisterEvent
import com.ws.libs.common.widget.dialog.CommonLoadingDialog
import com.ws.libs.utils.network.NetState
import com.ws.libs.utils.network.NetworkStateManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseFragment : Fragment(), BackPressedListener {

    /**
     * Pending delayed show of the loading dialog; null when no delay is waiting.
     */
    private var loadingJob: Job? = null

    //view 预先提供者
    private var viewProvider: ViewProvider? = null

    fun setViewProvider(viewProvider: ViewProvider?) {
        this.viewProvider = viewProvider
    }

    /**
     * Uses the provider's view only once and clears it after the first call, so a later view
     * recreation falls back to super.onCreateView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = viewProvider?.run {
        get(layoutInflater, null, false).also {
            viewProvider = null
        }
    } ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onDestroy() {
        super.onDestroy()
        if (javaClass.isAnnotationPresent(EventSubscriber::class.java)) {
            unregisterEvent(this)
        }
        hideLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //移除网络状态观察者
        NetworkStateManager.instance.mNetworkStateCallback.removeObservers(this)
        // A null token removes every pending callback and message, so posted work doesn't run
        // against a destroyed view.
        baseHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        pagerExpose()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (javaClass.isAnnotationPresent(EventSubscriber::class.java)) {
            registerEvent(this)
        }
        // Injection failures are only printed, so initView still runs.
        try {
            ARouter.getInstance().inject(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initView()
        initObserve()

        //监听网络状态变化
        NetworkStateManager.instance.mNetworkStateCallback.observe(viewLifecycleOwner) {
            onNetworkStateChanged(it)
        }

    }

    /**
     * Created on first use; if no activity is attached at that moment, null is cached and all
     * loading calls do nothing.
     */
    private val loadingDialog: CommonLoadingDialog? by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let { CommonLoadingDialog(it) }
    }

    val baseHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    fun setLoadingTitle(title: String) {
        loadingDialog?.text = title
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Exposure also fires from onResume, so pagerExpose can run from both paths.
        if (isVisibleToUser && isAdded) {
            pagerExpose()
        }
    }

    open fun initView() {}

    open fun initObserve() {}

    open fun pagerExpose() {}


    open fun onNetworkStateChanged(netState: NetState) {

    }

    /**
     * show loading.
     */
    fun showLoading(
        text: String = "", isShowClose: Boolean = false, onCloseClick: (() -> Unit)? = null, delayMs: Long = 0,
        isCancelAble: Boolean = !isShowClose
    ) {
        // Cancel any waiting delayed show first; text, close button and cancelable flag are
        // applied even when the dialog is already visible.
        loadingJob?.cancel()
        loadingDialog?.text = text
        loadingDialog?.isShowClose = isShowClose
        loadingDialog?.onCloseClick = onCloseClick
        loadingDialog?.setCancelable(isCancelAble)
        if (loadingDialog?.isShowing != true) {
            if (delayMs <= 0) {
                loadingDialog?.show()
            } else {
                // With delayMs = 500 the dialog appears after 500 ms unless hideLoading or another
                // showLoading cancels the job first.
                loadingJob = lifecycleScope.launch {
                    delay(delayMs)
                    loadingDialog?.show()
                }.apply {
                    invokeOnCompletion {
                        // Clear the field only if it still holds this job, so a newer job stored
                        // by a later call is kept.
                        if (loadingJob === this@apply) {
                            loadingJob = null
                        }
                    }
                }

            }
        }
    }

    /**
     * hide loading.
     */
    fun hideLoading() {
        loadingJob?.cancel()
        loadingDialog?.dismiss()
    }

    /**
     * is show loading
     * @return true if the loading is showing.
     */
    val isShowLoading: Boolean
        get() = loadingDialog?.isShowing == true

    /**
     * Returns false to leave the back press unhandled.
     */
    override fun handleBackPressed(): Boolean {
        return false
    }

}
