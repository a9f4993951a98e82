/*
 * Declares the provider contract for the cmp module: register a button-click listener, try to open
 * from a Context, and run a check.
 */
package com.fenribex.ai.module.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface CmpService : IProvider {
    /**
     * This default no-op lets implementations skip IProvider initialization.
     */
    override fun init(context: Context?) {
    }

    fun addCmpButtonClickListener(listener: () -> Unit)

    fun tryOpen(context: Context): Boolean

    fun check()
}
