/*
 * Two-flag value; omitting the second argument leaves scrolling off by default.
 */
package com.fenribex.ai.module.task.ui.assets.event

data class PromptEvent(val isRefreshList: Boolean, val isNeedScrollToTop: Boolean = false)
