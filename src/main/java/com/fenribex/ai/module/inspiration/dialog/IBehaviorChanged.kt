/*
 * Callback for a bottom sheet's state changes and slide offsets; only the state callback accepts a
 * null view.
 */
package com.fenribex.ai.module.inspiration.dialog

import android.view.View

interface IBehaviorChanged {

    fun changedState(bottomSheet: View?,state:Int)

    fun changedOffset(bottomSheet: View,slideOffset:Float)
}
