/*
 * Draws a vertical picker wheel over a list and lets the user drag through it. onTouchEvent and
 * onDraw share two values: currentPosition, the row drawn at the centre, and offset, how far every
 * row is shifted by the drag in progress. itemHeight sets paint.textSize as a side effect, so
 * onDraw sets the text size again for each row after calling it. Setters clamp the position and
 * ask for a new layout or a redraw.
 */
package com.ws.libs.wheelview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import wheel.WheelTextAdapter

/**
 * Wheel picker: draws wheelSize rows of the data around the selected row (currentPosition).
 * Dragging moves the rows; the row nearest the centre becomes the selected one, and releasing
 * settles on it.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Holo adds two horizontal lines above and below the centre row.
     */
    enum class Skin { Common, Holo }

    /** Text sizes are in sp; itemPadding and holoBorderWidth are in px. */
    class WheelViewStyle {
        /**
         * Changing a field here does not redraw or re-measure; call a setter or invalidate
         * afterwards.
         */
        var backgroundColor = Color.TRANSPARENT
        var holoBorderColor = Color.LTGRAY
        var holoBorderWidth = 1
        var textColor = Color.GRAY
        var selectedTextColor = Color.BLACK
        var textSize = 16
        var selectedTextSize = 18
        var itemPadding = 0
    }

    val style = WheelViewStyle()
    /**
     * Kept in 0..data.lastIndex, and 0 when data is empty.
     */
    var currentPosition = 0
        private set
    /**
     * Rows that fit in the measured height; onDraw draws wheelSize / 2 + 1 rows on each side of
     * the centre.
     */
    private var wheelSize = 3
    private var skin = Skin.Common
    private var data: List<*> = emptyList<Any>()
    private var adapter: WheelTextAdapter? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var lastY = 0f
    // Drag distance of the rows from their rest place, within half a row.
    private var offset = 0f

    fun setWheelSize(size: Int) {
        wheelSize = size
        // The measured height is itemHeight * wheelSize, so a new size needs a new layout, not
        // just a redraw.
        requestLayout()
    }

    fun setSkin(skin: Skin) {
        this.skin = skin
        invalidate()
    }

    fun setWheelData(list: List<*>) {
        data = list
        // maxOf keeps the range valid for an empty list, whose lastIndex is -1. Example: position
        // 5 with a new list of 3 items becomes 2.
        currentPosition = currentPosition.coerceIn(0, maxOf(0, list.lastIndex))
        invalidate()
    }

    fun setWheelAdapter(adapter: WheelTextAdapter) {
        this.adapter = adapter
        invalidate()
    }

    fun setSelection(position: Int) {
        currentPosition = position.coerceIn(0, maxOf(0, data.lastIndex))
        // Clearing the drag offset shows the chosen row exactly at the centre.
        offset = 0f
        invalidate()
    }

    private fun sp(value: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), resources.displayMetrics)

    private fun itemHeight(): Float {
        // Uses the larger of the two text sizes, so the selected row fits in the same height as
        // the others. Example: itemPadding 4 gives fontSpacing + 8 px.
        paint.textSize = sp(maxOf(style.textSize, style.selectedTextSize))
        return paint.fontSpacing + 2 * style.itemPadding
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize follows an exact or at-most height from the parent, and uses the wanted
        // height otherwise.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((itemHeight() * wheelSize).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(style.backgroundColor)
        val itemHeight = itemHeight()
        val centerY = height / 2f
        if (skin == Skin.Holo) {
            paint.color = style.holoBorderColor
            paint.strokeWidth = style.holoBorderWidth.toFloat()
            canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, paint)
            canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, paint)
        }
        // One row more than the visible half, so a row sliding in during a drag is already drawn.
        // Example: wheelSize 3 gives half 2, so rows -2..2 are drawn.
        val half = wheelSize / 2 + 1
        for (i in -half..half) {
            val position = currentPosition + i
            // Near the ends of the list, positions outside the data leave blank rows.
            if (position !in data.indices) continue
            val text = adapter?.getText(data[position]) ?: data[position].toString()
            paint.color = if (i == 0) style.selectedTextColor else style.textColor
            paint.textSize = sp(if (i == 0) style.selectedTextSize else style.textSize)
            // Subtracting half of ascent plus descent centres the glyphs on the row's middle. The
            // offset moves every row together with the finger.
            val y = centerY + i * itemHeight + offset - (paint.ascent() + paint.descent()) / 2
            canvas.drawText(text, 0, text.length, width / 2f, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                // Keeps a scrolling parent from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val itemHeight = itemHeight()
                offset += event.y - lastY
                lastY = event.y
                // Moving the rows down brings the previous item to the centre, up the next one.
                while (offset > itemHeight / 2 && currentPosition > 0) {
                    currentPosition--
                    offset -= itemHeight
                }
                while (offset < -itemHeight / 2 && currentPosition < data.lastIndex) {
                    currentPosition++
                    offset += itemHeight
                }
                // At the first or last item the loops stop, and this clamp keeps the rows from
                // being dragged past the end.
                offset = offset.coerceIn(-itemHeight / 2, itemHeight / 2)
            }
            else -> offset = 0f
        }
        invalidate()
        // Claiming every event keeps the rest of the gesture coming here. Any action other than
        // down or move, such as up or cancel, sets offset to 0 and snaps the rows to
        // currentPosition.
        return true
    }
}
