/*
 * Private wrapper that passes its arguments by name to loadConfig, unchanged, and suspends until
 * loadConfig finishes.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.fenribex.ai.module.common.helper.config.loadConfig

private suspend fun loadConfigData(
        key: String,
        moduleName: String,
        wsid: Long?,
        validTime: Long?,
        lang: String
    ) {
        loadConfig(
            key = key,
            moduleName = moduleName,
            wsid = wsid,
            validTime = validTime,
            lang = lang
        )
    }
