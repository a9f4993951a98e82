/*
 * Passes tab selection from the shared IHomeTabProvider interface to whichever home fragment
 * receives it, with ARouter finding this class through its route path.
 */
package com.fenribex.ai.module.home.services

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.service.IHomeTabProvider
import com.fenribex.ai.module.home.ui.HomeNewFragment
import com.fenribex.ai.module.inspiration.ui.InspirationPortalFragment

@Route(path = "/module_home/home_tab_service")
class HomeTabProviderImpl : IHomeTabProvider {
    override fun init(context: Context?) {

    }

    /**
     * HomeNewFragment takes only parentId, so childId is dropped for it; InspirationPortalFragment
     * gets both, and any other fragment is ignored.
     */
    override fun setTabId(fragment: Fragment, parentId: String?, childId: String?) {
        if (fragment is HomeNewFragment) {
            fragment.updateTabId(parentId)
        } else if (fragment is InspirationPortalFragment) {
            fragment.updateTabId(parentId, childId)
        }
    }
}
