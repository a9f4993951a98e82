/*
 * A FrameLayout that holds loading, empty and network-error panels and switches between them and
 * the caller's content views through a UIStateHelper. Attributes read in init set the icons, the
 * texts, the empty button and the minimum loading time. Each show method makes one panel visible,
 * or none for success, and hides the attached views except on success. Attaching to a window
 * replays the current state, and detaching cancels a pending delayed switch. attachView should be
 * called before switchState.
 */
package com.fenribex.ai.module.common.helper.uistate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.databinding.LayoutUiStateBinding
import com.ws.libs.utils.ClickUtils
import app.log.LogFacade
import androidx.core.content.ContextCompat as DrawableResolver
import com.fenribex.ai.module.res.R as ResR

/**
 * 界面提示View
 * * 可以设置 空状态的图片，文字，按钮存在，以及其回调
 * * 可以设置 网络错误界面的 图标 提示文字
 */
class UIStateView constructor(context: Context, attrs: AttributeSet? = null, ) : FrameLayout(context, attrs) {

    var onRetryClickListener: (() -> Unit)? = null
    /**
     * Without JvmName, this JVM signature would clash with the setter generated for the
     * onRetryClickListener property.
     */
    @JvmName("retryClick") fun setOnRetryClickListener(listener: () -> Unit) { onRetryClickListener = listener }
    var onEmptyClickListener: (() -> Unit)? = null

    /**
     * Inflated straight into this view as its parent.
     */
    private val binding: LayoutUiStateBinding = LayoutUiStateBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Assigned in init only after the attributes are read, because the loading delay comes from
     * them.
     */
    private val uiStateHelper: UIStateHelper
    /**
     * Content views that are visible only in the success state; each attachView call replaces the
     * whole list.
     */
    private val attachViews: MutableList<View> = mutableListOf()

    companion object {
        private const val TAG = "UIStateView"
    }

    init {
        // Every attribute is read before the recycle call below, since the array cannot be used
        // after that.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStateView)
        //网络图片相关
        val netErrorIcon: Drawable? = typedArray.getDrawable(R.styleable.UIStateView_netErrorIcon)
            ?: DrawableResolver.getDrawable(context, ResR.drawable.rm_icon96_net_error)
        val netErrorText = typedArray.getString(R.styleable.UIStateView_netErrorText) ?: context.getString(ResR.string.network_error)
        val netErrorRetryText = typedArray.getString(R.styleable.UIStateView_netErrorRetryText) ?: context.getString(ResR.string.refresh)

        binding.ivNetworkError.setImageDrawable(netErrorIcon)
        binding.tvNetworkError.text = netErrorText
        binding.tvRetry.text = netErrorRetryText

        //相关的点击事件
        binding.tvRetry.setOnClickListener {
            // Taps that isFastClick reports are dropped, so retry does not fire repeatedly.
            if (!ClickUtils.isFastClick(binding.tvRetry)) {
                onRetryClickListener?.invoke()
            }
        }

        //空数据的相关参数
        val emptyIcon: Drawable? = typedArray.getDrawable(R.styleable.UIStateView_emptyIcon)
            ?: DrawableResolver.getDrawable(context, ResR.drawable.rm_img96_prompt_default)
        val emptyText = typedArray.getString(R.styleable.UIStateView_emptyText) ?: context.getString(ResR.string.main_empty_resource)
        // An empty default hides the button further down unless updateEmptyBtn shows it later.
        val emptyBtnText: CharSequence = typedArray.getString(R.styleable.UIStateView_emptyBtnText) ?: ""
        val emptyBtnIcon: Drawable? = typedArray.getDrawable(R.styleable.UIStateView_emptyDrawableId)
        binding.ivEmpty.setImageDrawable(emptyIcon)
        binding.tvEmpty.text = emptyText
        binding.btnEmpty.text = emptyBtnText
        // A null icon leaves the button with no start drawable.
        binding.btnEmpty.setCompoundDrawablesWithIntrinsicBounds(emptyBtnIcon, null, null, null)
        //添加按钮的点击事件的相关内容
        binding.btnEmpty.isVisible = emptyBtnText.isNotEmpty()
        binding.btnEmpty.setOnClickListener {
            if (!ClickUtils.isFastClick(binding.btnEmpty)) {
                onEmptyClickListener?.invoke()
            }
        }

        // Without the attribute, loading stays up for at least 1000 ms, not the helper's own
        // default of 300.
        val delayMills = typedArray.getInteger(R.styleable.UIStateView_delayMills, 1000)
        typedArray.recycle()

        uiStateHelper = UIStateHelper(delayMills.toLong())
        // Each callback passes this view, which the show methods then update through its binding.
        uiStateHelper.loadingCallback = {
            showLoading(this)
        }
        uiStateHelper.successCallback = {
            showSuccess(this)
        }
        uiStateHelper.failureCallback = {
            showFailure(this)
        }
        uiStateHelper.emptyCallback = {
            showEmpty(this)
        }
    }

    private fun showEmpty(view: UIStateView) {
        view.binding.lvLoading.isVisible = false
        view.binding.llEmpty.isVisible = true
        view.binding.llNetworkError.isVisible = false
        view.attachViews.forEach {
            it.visibility = View.GONE
        }
    }

    private fun showLoading(view: UIStateView) {
        view.binding.lvLoading.isVisible = true
        view.binding.llEmpty.isVisible = false
        view.binding.llNetworkError.isVisible = false
        view.attachViews.forEach {
            it.visibility = View.GONE
        }
    }

    /**
     * Success hides all three panels and makes the attached views visible.
     */
    private fun showSuccess(view: UIStateView) {
        view.binding.lvLoading.isVisible = false
        view.binding.llEmpty.isVisible = false
        view.binding.llNetworkError.isVisible = false
        view.attachViews.forEach {
            it.visibility = View.VISIBLE
        }
    }

    private fun showFailure(view: UIStateView) {
        view.binding.lvLoading.isVisible = false
        view.binding.llEmpty.isVisible = false
        view.binding.llNetworkError.isVisible = true
        view.attachViews.forEach {
            it.visibility = View.GONE
        }
    }

    /**
     * Clears the earlier list first, so only this view is controlled afterwards.
     */
    fun attachView(view: View) {
        attachViews.clear()
        attachViews.add(view)
    }

    fun attachView(views: List<View>) {
        attachViews.clear()
        attachViews.addAll(views)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replays the stored state, so a loading state restarts its timer and other states may
        // wait out the remaining delay.
        this.uiStateHelper.resumeState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The state itself is kept, so a later reattach can show it again.
        this.uiStateHelper.depose()
    }

    /**
     * 切换状态
     */
    fun switchState(@UIState state: Int) {
        // Only logs a warning; the state still switches, with no content views to show.
        if (this.attachViews.isEmpty()) {
            LogFacade.d(TAG, "切换状态之前，请先将要显示的View进行设置，通过调用attachView方法")
        }
        this.uiStateHelper.switchState(state)
    }

    fun updateEmptyBtn(isShow: Boolean) {
        // Overrides the visibility that init set from the button text.
        binding.btnEmpty.isVisible = isShow
    }

}
