/*
 * Extension functions for Android views cover text and seek-bar listeners, layout-dependent
 * sizing, rotation animation, selection, margins, click handling, touch-scroll conflicts, outlines
 * and gradient text. Anything that needs a real size waits for one of three things: a post, a
 * layout-change listener or a global-layout listener. These listeners usually remove themselves
 * once they have run. The rotation pair shares state through a view tag. startRotating stores its
 * animator under an int key, and stopRotating must be called with the same key to find and cancel
 * it. setOnVisibilityChangeListener uses the view's plain tag instead.
 */
package com.fenribex.ai.module.common.extensions

import DrawableLoader.ColorCompat
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.Layout
import android.text.Selection
import android.text.StaticLayout
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import com.fenribex.ai.module.common.helper.SimpleTextWatcher
import com.ws.libs.utils.ClickUtils

/**
 * 方便调用
 */
fun TextView.afterTextChange(afterTextChanged: (String) -> Unit) {
    // Each call registers another watcher and none is removed, so calling this twice runs both
    // callbacks; a null Editable reaches the callback as the string "null", because Kotlin's
    // toString on null returns that.
    this.addTextChangedListener(object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged(s.toString())
        }
    })
}

fun View.applyHapticFeedback() {
    // The Boolean that performHapticFeedback returns is discarded, so the caller cannot tell
    // whether feedback was played.
    this.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
}

fun RadioButton.centerAlign() {
    // isLayoutSettled is true only when the view has been laid out and no new layout is pending, so
    // width is final; otherwise the padding waits for the next layout.
    val isLayoutSettled = isLaidOut && !isLayoutRequested
    // Sets equal left and right padding so that the left drawable, the gap and the text sit
    // centred; for example, width 300, drawable 24, gap 8 and text 100 give realWidth 132, so the
    // padding is (300 - 132) / 2 = 84 on each side.
    if (isLayoutSettled) {
        // Index 0 of compoundDrawables is the left drawable; without one, the padding is left
        // unchanged.
        val drawable = compoundDrawables[0] ?: return
        val drawablePadding = compoundDrawablePadding
        val drawableWidth = drawable.intrinsicWidth
        val textWidth = paint.measureText(text.toString())
        val realWidth = drawableWidth + drawablePadding + textWidth
        val btnWidth = width
        // toInt truncates, so a half-pixel result such as 84.5 becomes 84; content wider than the
        // button gives negative padding.
        val padding = ((btnWidth - realWidth) / 2).toInt()
        setPadding(padding, paddingTop, padding, paddingBottom)
    } else {
        // The listener removes itself on the first layout, so the padding is computed once and
        // later size changes do not recenter the content.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                val drawable = compoundDrawables[0] ?: return
                val drawablePadding = compoundDrawablePadding
                val drawableWidth = drawable.intrinsicWidth
                val textWidth = paint.measureText(text.toString())
                val realWidth = drawableWidth + drawablePadding + textWidth
                val btnWidth = width
                val padding = ((btnWidth - realWidth) / 2).toInt()
                setPadding(padding, paddingTop, padding, paddingBottom)
            }
        })
    }
}

/**
 * Every callback defaults to a no-op, and the listener is returned so the caller can keep a
 * reference; a SeekBar holds one listener, so this replaces any earlier one.
 */
fun SeekBar.setOnSeekBarChangeListener(
    onStartTrackingTouch: (seekBar: SeekBar?) -> Unit = {},
    onProgressChanged: (seekBar: SeekBar?, progress: Int, fromUser: Boolean) -> Unit = { _, _, _ -> },
    onStopTrackingTouch: (seekBar: SeekBar?) -> Unit = {},
): SeekBar.OnSeekBarChangeListener {
    val listener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean
        ) {
            onProgressChanged.invoke(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            onStartTrackingTouch.invoke(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            onStopTrackingTouch.invoke(seekBar)
        }
    }
    // A member function wins over an extension with the same signature, so this calls the platform
    // setter rather than recursing into this function.
    this.setOnSeekBarChangeListener(listener)
    return listener
}

fun SeekBar.doOnProgressChanged(action: (seekBar: SeekBar, progress: Int, fromUser: Boolean) -> Unit): SeekBar.OnSeekBarChangeListener {
    // Only progress changes reach the action; start and stop tracking are ignored, and any
    // listener set earlier, including one from the function above, is replaced.
    val listener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            action(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }
    setOnSeekBarChangeListener(listener)
    return listener
}

/**
 * 检测TextView的文本是否超出最大行数
 * @param maxLines 最大行数
 * @param hideWhenOverflow 当文章超出行数 是否隐藏
 * @return 始终返回false，检测在布局完成后异步执行
 */
fun AppCompatTextView.checkTextOverflowAndHide(
    maxLines: Int = 1,
    hideWhenOverflow: Boolean = true
): Boolean {
    // When the text is empty, nothing is posted and no check is scheduled.
    if (this.text?.toString().isNullOrEmpty()) return false

    // 由于需要在 View 布局完成后才能获取准确的宽度，所以使用 post
    post {
        // The post runs after the current layout pass, so width and height are normally measured
        // here; the content area excludes padding.
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom

        // 如果宽度或高度无效，则不进行计算，避免错误结果
        if (availableWidth <= 0 || availableHeight <= 0) {
            // 如果初次 post 不行，可能需要等待下一帧布局重新计算
            this.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener unregisters itself, so the check runs only once, on the next
                    // global layout, even if the size is still zero then.
                    this@checkTextOverflowAndHide.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    performOverflowCheck(this@checkTextOverflowAndHide, maxLines, hideWhenOverflow)
                }
            })
        } else {
            performOverflowCheck(this, maxLines, hideWhenOverflow)
        }
    }
    return false
}
//获取是否超出范围 返回true 是
private fun performOverflowCheck(
    textView: AppCompatTextView,
    maxLines: Int,
    hideWhenOverflow: Boolean
): Boolean {
    // Lays out the text with a StaticLayout at the content width, using the view's paint, line
    // spacing and font-padding setting, and then compares only the line count with maxLines; the
    // height is never used. For example, with maxLines 1, text that wraps to 3 lines counts as
    // overflowing.
    var isOverflow = false;

    val text = textView.text?.toString() ?: return isOverflow
    if (text.isEmpty()) return isOverflow

    val paint = textView.paint
    val width = textView.width - textView.paddingLeft - textView.paddingRight
    // A zero or negative width reports no overflow.
    if (width <= 0) return false // Cannot measure with zero or negative width

    // 使用 StaticLayout 来测量文本高度
    val builder = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
        .setIncludePad(textView.includeFontPadding) // 为了获取更准确的行高，可以设置 includeFontPadding
    val staticLayout = builder.build()

    if (staticLayout.lineCount > maxLines) {
        isOverflow = true;
    }
    // 超出范围
    if (isOverflow && hideWhenOverflow) {
        // The text is replaced with an empty string and the original is not kept, so the caller
        // must set the text again to show it.
        textView.text = ""
    }
    return isOverflow;
}


// 确保在主线程访问
fun View.stopRotating(tag: Int = this.id) {
    // Looks up the animator that startRotating stored under the same key; if there is none, cancel
    // is skipped, but the tag is still cleared and the rotation still reset to 0. View.setTag(int,
    // Object) requires the key to be a resource id.
    val animator = this.getTag(tag) as? ObjectAnimator

    animator?.cancel()
    this.setTag(tag, null) // 清除标签
    // 重置视图的旋转角度
    this.rotation = 0f
}

fun EditText.setTextWithSelection(
    text: CharSequence?,
    selection: Int? = null,
) {
    // A null text becomes an empty string.
    this.setText(text ?: "")

    post {
        val textLength = this.text?.length ?: 0
        // The selection is clamped to the text length; with a length of 4, a selection of 10 gives
        // 4, -3 gives 0, and null gives the end, 4.
        val position = selection?.coerceIn(0, textLength) ?: textLength

        try {
            this.setSelection(position)
        } catch (e: IndexOutOfBoundsException) {
            val safePosition = this.text?.length ?: 0
            if (safePosition >= 0) {
                runCatching { this.setSelection(safePosition) }
            }
        }
    }
}

fun View.startRotating(duration: Long = 1000L, tag: Int = this.id) {

    // 如果已经设置了 Animator 且对应的标签 key，说明正在旋转，避免重复设置
    if (this.getTag(tag) != null) {
        return
    }

    // 创建 ObjectAnimator, 使用 "rotation" 属性并传入视图自身(this)
    // 动画值从 0 变化到 360
    val animator = ObjectAnimator.ofFloat(
        /* target = */this,            // 使用传入的 View 作为目标 (this)
        /* propertyName = */"rotation", // 目标属性是旋转
        /* values = */0f,          // 起始角度
        /* values = */360f         // 结束角度
    ).apply {
        // Inside apply, the left-hand this is the animator and the right-hand duration is the
        // function parameter.
        this.duration = duration       // 设置动画时长
        // With infinite repeat, the rotation only ends when stopRotating cancels it.
        repeatCount = ObjectAnimator.INFINITE // 设置无限循环
        interpolator = LinearInterpolator() // 设置插值器为匀速线性
    }

    // 将 Animator 存储到 View 的 Tag 中，方便后续停止动画
    this.setTag(tag, animator)

    // 启动动画
    animator.start()
}

/**
 * 获取可编辑的文本内容，非 Editable 文本会先转换为 Editable
 */
fun TextView.getTextContent(): Editable? {
    // An EditText already holds an Editable, so no conversion is needed.
    if (this is EditText) return this.text

    val textContent = text ?: return null

    if (textContent is Editable) return textContent

    // Sets the text again with the EDITABLE buffer type so that text becomes an Editable; the cast
    // below relies on this, and the later Selection calls act on this editable text.
    setText(textContent, TextView.BufferType.EDITABLE)

    return text as Editable
}

fun TextView.setTextContent(
    text: String,
    bufferType: TextView.BufferType = TextView.BufferType.EDITABLE,
) {
    // An EditText ignores bufferType because its own setText always produces editable text.
    if (this is EditText) {
        this.setText(text)
    } else {
        setText(text, bufferType)
    }
}

fun TextView.setContentSelection(
    start: Int,
    stop: Int
) {
    if (this is EditText) {
        setSelection(start, stop)
    } else {
        // For a plain TextView, getTextContent first converts the text to an Editable, so the
        // selection span is attached to the text the view shows.
        Selection.setSelection(getTextContent(), start, stop)
    }
}

fun TextView.setContentSelection(index: Int) {
    if (this is EditText) {
        setSelection(index)
    } else {
        Selection.setSelection(getTextContent(), index)
    }

}

fun EditText.setDoneActionAndHideKeyboard() {

}

/**
 * 设置RadioGroup的子View是否可用
 *
 * @param isCheckable 是否可用
 */
@SuppressLint("ClickableViewAccessibility")
fun RadioGroup.setCheckable(isCheckable: Boolean) {
    // Only direct children change; the group itself stays enabled, and disabled buttons stop
    // touches from changing the checked item.
    children.forEach {
        it.isEnabled = isCheckable
    }
}

fun View.setMarginBottomForConstraintLayout(marginBottom: Int) {
    // 1. 获取父布局实例并进行严格类型检查
    val parentView = this.parent
    if (parentView !is ConstraintLayout) {
        // 如果父布局不是 ConstraintLayout，这个扩展函数不应该被使用。
        throw IllegalStateException("Parent must be a ConstraintLayout")
    }

    // 2. 创建 ConstraintSet 并传入父布局
    val constraintSet = ConstraintSet()
    constraintSet.clone(parentView)

    // 3. 获取当前 View 的布局参数，必须是 ConstraintLayout.LayoutParams 类型
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams

    // 4. 修改布局参数中的底部边距
    layoutParams.bottomMargin = marginBottom

    // 5. 将修改后的布局参数重新应用到 View 上
    this.layoutParams = layoutParams // 需要显式设置布局参数以触发更新
}

fun View.setConstraintMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Unlike setMarginBottomForConstraintLayout, this returns silently for non-constraint params.
    // A null argument leaves that margin unchanged, and assigning layoutParams back is what makes
    // the view lay out again.
    val lp = layoutParams as? ConstraintLayout.LayoutParams ?: return
    left?.let { lp.leftMargin = it }
    top?.let { lp.topMargin = it }
    right?.let { lp.rightMargin = it }
    bottom?.let { lp.bottomMargin = it }
    layoutParams = lp
}


/**
 * 轻触点击事件
 */
fun View.onLightClickListener(onClick: (View) -> Unit) {
    val onClickListener = View.OnClickListener {
        // Clicks for which ClickUtils.isFastClick reports true for this view are dropped; any
        // earlier click listener is replaced.
        if (ClickUtils.isFastClick(this)) return@OnClickListener
        onClick(it)
    }

    setOnClickListener(onClickListener)
}

fun ViewGroup.setEnableForChildren(isEnabled: Boolean) {
    // Only the group and its direct children change; deeper descendants keep their state.
    this.isEnabled = isEnabled
    children.forEach {
        it.isEnabled = isEnabled
    }
}

fun EditText.removeUnderlineSpan() {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Runs after every edit and removes each UnderlineSpan, including subclasses, from the
        // whole text; each call adds another watcher.
        override fun afterTextChanged(s: Editable?) {
            this@removeUnderlineSpan.text?.let {
                // 首先检查是否有下划线
                val spans = it.getSpans(0, it.length, Any::class.java)
                spans?.forEach { span ->
                    if (span is UnderlineSpan) {
                        it.removeSpan(span)
                    }
                }
            }
        }
    })
}

fun TextView.setLeftCompoundDrawable(
    resId: Int?,
    drawableWidth: Int? = null,
    drawableHeight: Int? = null
) {
    this.post {
        // The post waits until the height is known, and runCatching swallows any error from
        // loading or bounding the drawable.
        runCatching {
            val drawable = resId?.let { ColorCompat.getDrawable(this.context, it) }
            if (drawable == null) {
                // A null resId, or a drawable that does not resolve, clears all four compound
                // drawables, not just the left one.
                this.setCompoundDrawables(null, null, null, null)
                return@post
            }

            // 如果当前视图的高度为0（使用wrap_content时），则使用 DrawableWithIntrinsicBounds
            if (this.height == 0) {
                this.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
                return@post
            }

            val finalDrawableWidth = drawableWidth ?: drawable.intrinsicWidth
            val finalDrawableHeight = drawableHeight ?: drawable.intrinsicHeight

            // 从drawable的中心位置，在上下左右个扩展出bounds，达到了缩放drawable大小的效果
            if (this.height >= finalDrawableHeight) {
                drawable.setBounds(
                    0,
                    (this.height - finalDrawableHeight) / 2,
                    finalDrawableWidth,
                    (this.height + finalDrawableHeight) / 2
                )
            } else {
                // A view shorter than the drawable scales it to the view height and keeps its
                // aspect ratio; for example, height 30 and a 40x60 drawable give a width of 30 *
                // 40 / 60 = 20. Integer division truncates, and this branch only runs when
                // finalDrawableHeight is greater than a positive height, so it never divides by
                // zero.
                drawable.setBounds(
                    0,
                    0,
                    this.height * finalDrawableWidth / finalDrawableHeight,
                    this.height
                )
            }

            // Unlike the intrinsic variant, setCompoundDrawables keeps the bounds set above.
            this.setCompoundDrawables(drawable, null, null, null)
        }
    }

}


fun View.setOnVisibilityChangeListener(onVisibilityChange: (isVisible: Boolean) -> Unit) {
    // 存储初始可见性状态
    this.tag = this.visibility

    this.viewTreeObserver.addOnGlobalLayoutListener {
        val currentVisibility = this.visibility
        val oldVisibility = this.tag as? Int

        // Global layout fires often, so the callback runs only when visibility really changes, and
        // not for the initial state. A switch from INVISIBLE to GONE counts as a change and
        // reports false again. A non-Int tag also triggers the callback and is replaced. The
        // listener is never removed.
        if (oldVisibility == null || currentVisibility != oldVisibility) {
            this.tag = currentVisibility
            onVisibilityChange(this.visibility == View.VISIBLE)
        }
    }
}

/**
 * 扩大点击范围，让View的实际点击范围比其显示范围更大
 *
 * @param size 向四周扩展的像素值
 * @param onClick 点击回调
 */
fun View.setOnEnlargedClickListener(
    size: Int = 0,
    onClick: (View) -> Unit,
) {
    // 设置点击监听器
    setOnClickListener { view ->
        onClick(view)
    }

    // 获取父视图
    val parent = this.parent as? ViewGroup ?: return

    // 在父视图上设置一个新的TouchDelegate
    this.post {
        // 获取当前View的rect
        val rect = Rect()
        // The hit rect is in the parent's coordinates; for example, (100, 100, 150, 150) with size
        // 20 becomes (80, 80, 170, 170).
        this.getHitRect(rect)

        // 扩大点击区域范围
        // 左侧边界向左扩展
        rect.left -= size

        // 顶部边界向上扩展
        rect.top -= size

        // 右侧边界向右扩展
        rect.right += size

        // 底部边界向下扩展
        rect.bottom += size

        // 创建TouchDelegate并设置到父视图
        val previous = parent.touchDelegate
        val delegate = TouchDelegate(rect, this)
        // An existing delegate on the parent is kept: the new one gets the event first, and the
        // previous one only sees it when the new one returns false. The rect is fixed at post
        // time, so later moves are not followed.
        parent.touchDelegate = if (previous == null) delegate else object : TouchDelegate(rect, this) {
            override fun onTouchEvent(event: MotionEvent): Boolean =
                delegate.onTouchEvent(event) || previous.onTouchEvent(event)
        }

    }
}

fun AppCompatTextView.setTextOrHideIfOverflow(
    text: CharSequence?,
    maxLines: Int = 1
): Boolean {
    // The overflow check and hiding happen later, in the posted block, so the returned value does
    // not reflect the outcome.
    this.text = text

    // 调用已有的检测超出逻辑
    return checkTextOverflowAndHide(maxLines, true)
}

@SuppressLint("ClickableViewAccessibility")
fun EditText.fixScrollConflict() {
    // While the EditText can scroll in either direction, the parent is asked not to intercept; the
    // request is released only on ACTION_UP. Returning false lets the EditText handle the touch
    // normally.
    this.setOnTouchListener { v, event ->
        // 针对EditText内部区域的滑动处理
        if (v.canScrollVertically(-1) || v.canScrollVertically(1)) {
            // 请求父视图不拦截滑动事件
            v.parent.requestDisallowInterceptTouchEvent(true)

            // 在手指抬起时重置父视图的拦截标志
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        false
    }
}

@SuppressLint("ClickableViewAccessibility")
fun TextView.enableInternalScrolling() {
    // Same approach as fixScrollConflict, but the action is masked, so both ACTION_UP and
    // ACTION_CANCEL release the parent.
    this.setOnTouchListener { v, event ->
        // 如果TextView可以滚动，那么我们请求父视图不要拦截触摸事件
        if (this.canScrollVertically(1) || this.canScrollVertically(-1)) {
            v.parent.requestDisallowInterceptTouchEvent(true)

            // 如果手指抬起或取消滑动，则允许父视图重新接管触摸事件
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP ||
                event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_CANCEL
            ) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // 返回false，让其他的滑动处理逻辑继续执行
        false
    }
}

fun View.setRoundedCorners(radiusPx: Float) {
    // The outline reads the view's width and height each time it is queried, and clipToOutline
    // clips drawing to that rounded rectangle.
    this.outlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // 四个角都设置为圆角
            outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
        }
    }
    this.clipToOutline = true
}

fun TextView.commonGradient() {
    // The gradient end is estimated as textSize times the character count rather than the measured
    // text width; for example, 40px and 5 characters end at x = 200. CLAMP repeats the end colour
    // beyond that point, and the shader stays on the paint until clearGradientColor is called.
    val shader = android.graphics.LinearGradient(
        0f,
        0f,
        this.paint.textSize * text.length,
        0f,
        Color.parseColor("#FFECC6"),
        Color.parseColor("#FFC791"),
        Shader.TileMode.CLAMP
    )
    this.paint.shader = shader
    this.invalidate()
}

fun TextView.clearGradientColor() {
    // Removing the paint's shader restores solid text colour on the next draw.
    this.paint.shader = null
    this.invalidate()

}

fun TextView.setGradientColor(
    colors: Array<String>,
    positions: FloatArray? = null,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    tile: Shader.TileMode = Shader.TileMode.CLAMP
) {
    // The shader is rebuilt on every layout, from the view's own bounds. Each call adds another
    // listener and none is removed. No shader is applied until the next layout happens.
    // Color.parseColor throws for unparseable strings, and positions, when given, must have as
    // many entries as colors.
    this.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        val gradCol = IntArray(colors.size) { index ->
            Color.parseColor(colors[index])
        }

        val width = (right - left).toFloat()
        val height = (bottom - top).toFloat()

        val shader = when (orientation) {
            GradientDrawable.Orientation.LEFT_RIGHT -> {
                // The end point is (width, 0), so this runs horizontally from left to right.
                android.graphics.LinearGradient(0f, 0f, width, 0f, gradCol, positions, tile)
            }

            GradientDrawable.Orientation.RIGHT_LEFT -> {
                android.graphics.LinearGradient(width, height, 0f, 0f, gradCol, positions, tile)
            }

            GradientDrawable.Orientation.TOP_BOTTOM -> {
                android.graphics.LinearGradient(0f, 0f, 0f, height, gradCol, positions, tile)
            }

            GradientDrawable.Orientation.BOTTOM_TOP -> {
                android.graphics.LinearGradient(0f, height, 0f, 0f, gradCol, positions, tile)
            }

            else -> android.graphics.LinearGradient(
                0f,
                0f,
                width,
                height,
                gradCol,
                positions,
                tile
            )
        }

        this.paint.shader = shader
        this.postInvalidate()
    }
}
