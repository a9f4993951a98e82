/*
 * Passes key, module, wsid, validTime and lang straight to loadConfig, returning Unit afterwards.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.fenribex.ai.module.common.helper.config.loadConfig

suspend fun loadTonesListConfig(
    key: String,
    moduleName: String,
    wsid: Long?,
    validTime: Long?,
    lang: String
) {
    loadConfig(key, moduleName, wsid, validTime, lang)
}
