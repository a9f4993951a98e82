/*
 * Builds and shows a centered confirmation dialog with a title, an optional description and one or
 * two buttons. The factory methods only store the texts and an optional style callback in private
 * fields. initView later reads those fields to inflate a layout chosen by the current language,
 * fill the views, hide empty parts and wire the buttons. After layout it also gives both buttons
 * the same height. The click listeners can be set before or after the views exist, because each
 * click reads the current listener property.
 */
package com.fenribex.ai.module.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.getDp
import kotlin.math.max

/**
 * Title, description and button texts must be set before initView runs, because initView reads the
 * fields only once.
 */
class CommonDialog(context: Context) : BaseDialog(context) {

    private var rootView: View? = null
    private var btnYes: TextView? = null
    private var btnNo: TextView? = null
    private var tvTitle: TextView? = null
    private var tvTop: TextView? = null
    private var ivDiver: View? = null

    private var yesBtnStyleCallback: ((TextView) -> Unit)? = null

    fun getTitleView() = tvTitle

    fun getTopTextView() = tvTop

    fun getYesBtn() = btnYes

    fun getNoTv() = btnNo

    /**
     * If the views already exist, the button is rebound. Otherwise initView wires it later. Either
     * way the click handler reads this property at click time, so the newest value is used, and a
     * fast repeated click is ignored.
     */
    var onNoClickListener: (() -> Unit)? = null
        set(value) {
            if (isCreated()) {
                btnNo?.setOnClickListener {
                    if (!ClickUtils.isFastClick(it)) {
                        onNoClickListener?.invoke()
                    }
                }
            }
            field = value
        }

    var onYesClickListener: (() -> Unit)? = null
        set(value) {
            if (isCreated()) {
                btnYes?.setOnClickListener {
                    if (!ClickUtils.isFastClick(it)) {
                        onYesClickListener?.invoke()
                    }
                }
            }
            field = value
        }

    /**
     * JvmName keeps these functions from clashing on the JVM with the property setters, which have
     * the same setOnYesClickListener and setOnNoClickListener signatures.
     */
    @JvmName("yesClick") fun setOnYesClickListener(listener: () -> Unit) { onYesClickListener = listener }

    @JvmName("noClick") fun setOnNoClickListener(listener: () -> Unit) { onNoClickListener = listener }

    companion object {
        /**
         * An empty noText or topText hides the matching view. A null yesBtnStyle leaves the yes
         * button as the layout defines it.
         */
        fun create(
            context: Context,
            title: String,
            yesText: String = getStr(com.fenribex.ai.module.res.R.string.confirm),
            noText: String = "",
            topText: CharSequence = "",
            yesBtnStyle: ((TextView) -> Unit)? = null,
        ): CommonDialog {
            return CommonDialog(context).apply {
                this.mTitle = title
                this.mYesText = yesText
                this.mNoText = noText
                this.mDes = topText
                this.yesBtnStyleCallback = yesBtnStyle

            }
        }

        /**
         * By default the yes button is centered and given the error text appearance and
         * background. Passing null keeps the normal look.
         */
        fun createDeleteDialog(
            context: Context,
            title: String,
            desc: CharSequence = "",
            yesBtnStyle: ((TextView) -> Unit)? = {
                it.gravity = Gravity.CENTER
                it.setTextAppearance(R.style.ErrorButtonTextAppearance)
                it.setBackgroundResource(R.drawable.rm_selector_error_common_button_bg_radius_8)
            }
        ): CommonDialog {
            return create(
                context, title,
                yesText = getStr(com.fenribex.ai.module.res.R.string.delete),
                noText = getStr(com.fenribex.ai.module.res.R.string.cancel),
                topText = desc,
                yesBtnStyle = yesBtnStyle
            )
        }

        /**
         * A resource id of 0 means not set. Title, no text and description then become empty and
         * are hidden, while the yes text falls back to the confirm string. For example,
         * create(ctx, title = R.string.x) gives a dialog with a title and one confirm button.
         */
        fun create(
            context: Context,
            title: Int = 0,
            yesText: Int = 0,
            noText: Int = 0,
            topText: Int = 0,
            yesBtnStyle: ((TextView) -> Unit)? = null,
        ): CommonDialog {
            val title2 = if (title != 0) getStr(title) else ""
            val yesText2 = if (yesText != 0) getStr(yesText) else getStr(com.fenribex.ai.module.res.R.string.confirm)
            val noText2 = if (noText != 0) getStr(noText) else ""
            val topText2 = if (topText != 0) getStr(topText) else ""
            return create(context, title2, yesText2, noText2, topText2, yesBtnStyle)
        }
    }

    /**
     * An empty default means the matching view is hidden in initView. mDes is a CharSequence so
     * that styled text passed as topText is kept.
     */
    private var mTitle = ""
    private var mYesText = ""
    private var mNoText = ""
    private var mDes: CharSequence = ""


    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        //小语种布局优化
        rootView = if (LanguageInstance.isEnglish() || LanguageInstance.isChinese()) {
            LayoutInflater.from(context).inflate(R.layout.dialog_common, null, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.dialog_common_small_lang, null, false)
        }
        btnYes = rootView?.findViewById(R.id.btnYes)
        btnNo = rootView?.findViewById(R.id.btnNo)
        tvTitle = rootView?.findViewById(R.id.tvTitle)
        tvTop = rootView?.findViewById(R.id.tvTop)
        ivDiver = rootView?.findViewById(R.id.ivDiver)

        // The !! holds because both branches above inflate a layout. The inflated root gets its
        // layout params here, which the margin code below relies on.
        setContentView(this.rootView!!)
        setCanceledOnTouchOutside(false)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )

        // The window spans the full width, so these 24dp start and end margins are what inset the
        // card from the screen edges.
        rootView?.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = 24.getDp()
            params.marginEnd = 24.getDp()
            layoutParams = params
        }

        tvTitle?.text = mTitle
        tvTitle?.visibility = if (mTitle.isNotEmpty()) View.VISIBLE else View.GONE

        tvTop?.apply {
            text = mDes
            visibility = if (mDes.isNotEmpty()) View.VISIBLE else View.GONE
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

        // The no button is shown only when it has text, so single-button dialogs come from an
        // empty noText.
        btnNo?.apply {
            text = mNoText
            visibility = if (mNoText.isNotEmpty()) View.VISIBLE else View.GONE
            setOnClickListener {
                if (!ClickUtils.isFastClick(it)) {
                    onNoClickListener?.invoke()
                }
            }
        }

        btnYes?.apply {
            text = mYesText
            setOnClickListener {
                if (!ClickUtils.isFastClick(it)) {
                    onYesClickListener?.invoke()
                }
            }
        }

        //两个按钮高度对等
        btnYes?.post {
            val btnNoH = btnNo?.height ?: 0
            val btnYesH = btnYes?.height ?: 0
            // A button that is GONE, such as the no button in a single-button dialog, has height
            // 0, so no equalising happens.
            if (btnNoH == 0 || btnYesH == 0) {
                return@post
            }
            //任意一个都以两者中最大的高度作为基准
            if (btnNoH != btnYesH) {
                // For example, heights of 120px and 144px both become 144px. Equal heights cause
                // no change.
                val maxH = max(btnYesH, btnNoH)
                btnNo?.apply {
                    val lp = layoutParams
                    lp.height = maxH
                    layoutParams = lp
                }
                btnYes?.apply {
                    val lp = layoutParams
                    lp.height = maxH
                    layoutParams = lp
                }
            }
        }


        // Runs after text and listener are set, so the callback can override gravity, appearance
        // or background set by the layout.
        btnYes?.let { yesBtnStyleCallback?.invoke(it) }

        //只有YesButton时无需展示按钮间分割线，否则展示
        ivDiver?.apply {
            // The yes button's visibility is not changed here, so in practice the divider shows
            // exactly when the no button has text, unless the style callback hides the yes button.
            visibility = if (btnYes?.visibility == View.VISIBLE && btnNo?.visibility == View.VISIBLE)
                View.VISIBLE
            else
                View.GONE
        }
    }
}
