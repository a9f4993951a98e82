/*
 * Declares a singleton object that holds no state or members.
 */
package com.fenribex.ai.module.common.up

object MediaPicker {
}
