/*
 * Single-method callback that receives the Activity to act on.
 */
package com.luck.picture.lib.interfaces

import android.app.Activity

fun interface OnOpenSelectActivityListener {
    fun onClick(activity: Activity)
}
