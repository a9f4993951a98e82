/*
 * A banner RectangleIndicator that sets its paint back to full alpha at the start of every draw
 * before delegating.
 */
package com.fenribex.ai.module.home.widget

import android.content.Context
import android.graphics.Canvas
import com.youth.banner.indicator.RectangleIndicator

/**
 *
 * Description: 无透明度效果
 */
class NoAlphaRectangleIndicator(context: Context): RectangleIndicator(context){
    override fun onDraw(canvas: Canvas) {
        // 绘制前将画笔透明度重置为完全不透明
        mPaint.setAlpha(255)
        super.onDraw(canvas)
    }
}
