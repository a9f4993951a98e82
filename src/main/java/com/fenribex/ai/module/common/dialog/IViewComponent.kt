/*
 * Gives dialogs a shared view of their lifecycle owner, context and view lookup by id.
 */
package com.fenribex.ai.module.common.dialog

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner

interface IViewComponent {
    
    val lifecycleOwner : LifecycleOwner

    fun getContext(): Context?
    
    fun <T : View> findViewById(@IdRes id: Int): T?
    
}
