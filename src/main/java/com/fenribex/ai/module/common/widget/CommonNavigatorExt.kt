/*
 * Builds a MagicIndicator CommonNavigator whose tabs come from a DarkCommonNavigatorAdapter fed
 * with the given items, title function and click callback, and sets the navigator's side padding
 * from the two margin arguments.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context

import com.ws.libs.utils.getDpf

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

object CommonNavigatorExt {

    /**
     * @param marginStart 默认8dp
     * @param marginEnd 默认8dp
     * @param navigatorItemClick TAB点击事件
     * @param titleProvider 获取TAB标题文本
     */
    fun <T> commonNavigator(
        context: Context,
        items: List<T>,
        titleProvider: (T) -> String,
        navigatorItemClick: (Int) -> Unit,
        marginStart: Float = getDpf(8),
        marginEnd: Float = getDpf(8),
    ): CommonNavigator {
        return CommonNavigator(context).apply {
            setReselectWhenLayout(true)
            adapter = DarkCommonNavigatorAdapter(
                items = items,
                titleProvider = titleProvider,
                navigatorItemClick = navigatorItemClick,
            )
            // toInt truncates, so a margin of 10.5 px becomes 10 px of padding.
            leftPadding = marginStart.toInt()
            rightPadding = marginEnd.toInt()
        }
    }
}
