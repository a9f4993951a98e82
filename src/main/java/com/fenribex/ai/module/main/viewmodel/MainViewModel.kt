/*
 * Keeps which main tab is selected, starting on home, and works out a page name from it each time
 * it is read.
 */
package com.fenribex.ai.module.main.viewmodel

import androidx.lifecycle.ViewModel
import com.fenribex.ai.module.common.entity.main.MainTabEnum

class MainViewModel : ViewModel() {

    var currentSelectedTab: MainTabEnum = MainTabEnum.TAB_HOME

    val currentPageName: String?
        get() = when (currentSelectedTab) {
            MainTabEnum.TAB_HOME -> "Home"
            MainTabEnum.TAB_TASK -> "task page"
            MainTabEnum.TAB_MINE -> "profile page"
            else -> null
        }
}
