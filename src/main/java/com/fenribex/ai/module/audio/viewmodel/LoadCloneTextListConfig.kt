/*
 * Suspends while forwarding all five arguments unchanged to loadConfig; this wrapper itself
 * returns Unit.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.fenribex.ai.module.common.helper.config.loadConfig

suspend fun loadCloneTextListConfig(
    key: String,
    moduleName: String,
    wsid: Long?,
    validTime: Long?,
    lang: String
) {
    loadConfig(key, moduleName, wsid, validTime, lang)
}
