/*
 * Receives soft-keyboard show, hide and animation-progress events, each with the keyboard height.
 */
package com.fenribex.ai.module.photo.api

/**
 * 键盘状态回调。
 */
interface KeyboardAware {
    fun onKeyboardShown(keyboardHeight: Int)
    fun onKeyboardHidden(keyboardHeight: Int)
    fun onKeyboardAnimating(fraction: Float, keyboardHeight: Int)
}
