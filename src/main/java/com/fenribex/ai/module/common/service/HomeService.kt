/*
 * Declares the home provider contract, which updates the top UI for a possibly null fragment.
 */
package com.fenribex.ai.module.common.service

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface HomeService : IProvider {
    /**
     * This default no-op means implementations need not override IProvider initialization.
     */
    override fun init(context: Context?) {
    }

    fun updateTopUI(fragment: Fragment?)
}
