/*
 * Keeps one loading dialog shared by a set of registered fragments and activities. observer() adds
 * a host to the set and attaches a lifecycle listener. When the last host reaches ON_DESTROY, the
 * dialog is dismissed and dropped. showLoading takes a context from a registered host, builds the
 * dialog lazily, applies the text, close and back settings and shows it. A host must be registered
 * first, or showLoading does nothing.
 */
package com.fenribex.ai.module.common.wm

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.BaseFragment
import com.ws.libs.common.widget.dialog.CommonLoadingDialog

class LoadingObserver {

    /**
     * A host registered twice is stored once, but observerLife attaches a second listener; removal
     * on destroy is harmless to repeat.
     */
    private val observers: HashSet<Any> = HashSet()

    var onBackPress: (() -> Unit)? = null

    /**
     * Created from the first usable host's context and reused until no host remains.
     */
    private var loadingDialog: CommonLoadingDialog? = null

    private fun observerLife(lifecycleOwner: LifecycleOwner) {
        // 添加生命周期监听
        lifecycleOwner.lifecycle.addObserver(object: LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observers.remove(source)
                    // 如果没有其他Observer，销毁dialog
                    if (observers.isEmpty()) {
                        if (loadingDialog?.isShowing == true) {
                            loadingDialog?.dismiss()
                        }
                        loadingDialog = null
                    }
                }
            }
        })
    }

    private fun buildLoading(context: Context) {
        if(null == loadingDialog) {
            loadingDialog = CommonLoadingDialog(context)
        }
    }

    fun hideLoading() {
        // With no hosts the dialog was already dropped, so there is nothing to hide.
        if(observers.isEmpty()) {
            return
        }
        if(loadingDialog?.isShowing != true) {
            return
        }
        loadingDialog?.dismiss()
    }

    fun isShowing(): Boolean {
        return loadingDialog?.isShowing == true
    }

    fun observer(fragment: BaseFragment) {
        observers.add(fragment)
        observerLife(fragment)
    }

    fun observer(activity: BaseActivity) {
        observers.add(activity)
        observerLife(activity)
    }

    /**
     * Only touches a dialog already built; before the first showLoading this does nothing, and
     * showLoading overwrites both settings.
     */
    fun setOnCloseClick(onCloseClick: (() -> Unit)?) {
        loadingDialog?.isShowClose = true
        loadingDialog?.onCloseClick = onCloseClick
    }

    fun showLoading(
        text: String = "",
        isShowClose: Boolean = false,
        onCloseClick: (() -> Unit)? = null
    ) {
        // 从观察者列表中获取Fragment或Activity
        val ob = observers.firstOrNull {
            if(it is BaseFragment) {
                true
            } else if(it is BaseActivity) {
                true
            } else {
                false
            }
        }
        if(null != ob) {
            val context = if(ob is BaseActivity) {
                ob
            } else if(ob is BaseFragment) {
                // A detached fragment has no context, and the elvis return then skips showing.
                ob.context
            } else {
                null
            } ?: return
            // Avoids attaching a dialog window to an activity that is going away.
            if(context is Activity) {
                if(context.isDestroyed) {
                    return
                }
                if(context.isFinishing) {
                    return
                }
            }
            // An existing dialog is reused, so this context only matters on the first build.
            buildLoading(context)
            loadingDialog?.text = text
            loadingDialog?.isShowClose = isShowClose
            loadingDialog?.onCloseClick = onCloseClick
            // onBackPress is read at show time, so it must be set before calling showLoading.
            loadingDialog?.onBackPress(onBackPress)
            loadingDialog?.show()
        }
    }
}
