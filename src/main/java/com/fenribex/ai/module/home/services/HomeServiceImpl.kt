/*
 * Bridges the shared HomeService interface to the home module: ARouter finds this class by its
 * route path, and top-UI refresh requests reach only HomeNewFragment instances.
 */
package com.fenribex.ai.module.home.services

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.service.HomeService
import com.fenribex.ai.module.home.ui.HomeNewFragment

@Route(path = "/module_home/home_service")
class HomeServiceImpl : HomeService {
    override fun init(context: Context?) {
        super.init(context)
    }

    /**
     * Any other fragment type, or null, is ignored without error.
     */
    override fun updateTopUI(fragment: Fragment?) {
        if (fragment is HomeNewFragment) {
            fragment.updateTopUI()
        }
    }
}
