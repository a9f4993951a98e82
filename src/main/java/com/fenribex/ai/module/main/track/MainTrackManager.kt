/*
 * Reports bottom tab bar clicks through CommonTrackManager.pageClick. Each of the twelve methods
 * pairs a source page (Home, task page, profile page) with a target tab (home, Inspiration, task,
 * profile). Every call passes "tabbar" as the second argument and null as the third, and sends the
 * target through functionButton. Names with "mine" stand for the profile page or the profile tab.
 */
package com.fenribex.ai.module.main.track

import com.fenribex.ai.module.common.track.common.CommonTrackManager

object MainTrackManager {

    /**
     * Passed as the second argument in every call below.
     */
    private const val TABBAR_VEFUNCTION_TAB = "tabbar"

    private const val HOME_PAGE_NAME = "Home"

    /**
     * Tab values are sent exactly as written, so "Inspiration" keeps its capital letter.
     */
    private const val TAB_HOME = "home"
    private const val TAB_INSPIRATION = "Inspiration"
    private const val TAB_PROFILE = "profile"
    private const val TAB_TASK = "task"

    fun homeHomeClick() {
        CommonTrackManager.pageClick(
            HOME_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_HOME
        )
    }

    fun homeInspirationClick() {
        CommonTrackManager.pageClick(
            HOME_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_INSPIRATION
        )
    }

    fun homeTaskClick() {
        CommonTrackManager.pageClick(
            HOME_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_TASK
        )
    }

    /**
     * The "Mine" target is reported as the profile tab.
     */
    fun homeMineClick() {
        CommonTrackManager.pageClick(
            HOME_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_PROFILE
        )
    }

    /**
     * Page name sent by the four task methods.
     */
    private const val TASK_PAGE_NAME = "task page"

    fun taskHomeClick() {
        CommonTrackManager.pageClick(
            TASK_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_HOME
        )
    }

    fun taskInspirationClick() {
        CommonTrackManager.pageClick(
            TASK_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_INSPIRATION
        )
    }

    fun taskTaskClick() {
        CommonTrackManager.pageClick(
            TASK_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_TASK
        )
    }

    fun taskMineClick() {
        CommonTrackManager.pageClick(
            TASK_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_PROFILE
        )
    }

    /**
     * Page name sent by the four "mine" methods.
     */
    private const val MINE_PAGE_NAME = "profile page"

    fun mineHomeClick() {
        CommonTrackManager.pageClick(
            MINE_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_HOME
        )
    }

    fun mineInspirationClick() {
        CommonTrackManager.pageClick(
            MINE_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_INSPIRATION
        )
    }

    fun mineTaskClick() {
        CommonTrackManager.pageClick(
            MINE_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_TASK
        )
    }

    /**
     * A click on the profile tab while already on the profile page is still reported.
     */
    fun mineMineClick() {
        CommonTrackManager.pageClick(
            MINE_PAGE_NAME, TABBAR_VEFUNCTION_TAB, null, functionButton = TAB_PROFILE
        )
    }

}
