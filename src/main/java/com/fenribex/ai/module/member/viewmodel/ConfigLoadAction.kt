/*
 * Holds fixed arguments for one loadConfig call so it can be run later as a suspending action.
 */
package com.fenribex.ai.module.member.viewmodel

import com.fenribex.ai.module.common.helper.config.loadConfig

/**
 * 将 loadConfig 的外部调用封装为独立类
 */
class ConfigLoadAction(
    private val key: String,
    private val moduleName: String,
    private val wsid: Long?,
    private val validTime: Long?,
    private val lang: String
) {
    /**
     * A null wsid or validTime is passed through as given.
     */
    suspend operator fun invoke() {
        loadConfig(
            key,
            moduleName,
            wsid,
            validTime,
            lang
        )
    }
}
