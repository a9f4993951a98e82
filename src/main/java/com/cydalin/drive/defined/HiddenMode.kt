/*
 * Two visibility codes: zero for visible and one for invisible.
 */
package com.cydalin.drive.defined

/**
 * 隐藏模式
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class HiddenMode {
    companion object {
        /** 可见  */
        val VISIBLE = 0

        /** 不可见  */
        val INVISIBLE = 1
    }
}
