/*
 * Holds four direction flags, all true by default, describing permitted drag moves.
 */
package com.fenribex.ai.module.common.widget.recycler.click

data class Moveable(
    val moveLeftAble: Boolean = true,
    val moveTopAble: Boolean = true,
    val moveRightAble: Boolean = true,
    val moveBottomAble: Boolean = true,
)
