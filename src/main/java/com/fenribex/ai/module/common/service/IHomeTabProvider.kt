/*
 * Declares a provider contract that assigns tab ids to a fragment.
 */
package com.fenribex.ai.module.common.service

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface IHomeTabProvider : IProvider {
    /**
     * Both ids default to null, so callers may pass neither, only parentId, or both.
     */
    fun setTabId(fragment: Fragment, parentId: String? = null, childId: String? = null)
}
