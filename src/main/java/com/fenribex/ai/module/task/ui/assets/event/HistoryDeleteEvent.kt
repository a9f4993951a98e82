/*
 * Immutable value holding one flag; equal instances compare by that flag.
 */
package com.fenribex.ai.module.task.ui.assets.event

data class HistoryDeleteEvent(val isRefreshList: Boolean)
