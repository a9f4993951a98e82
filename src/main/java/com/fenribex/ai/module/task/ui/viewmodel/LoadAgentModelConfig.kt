/*
 * Suspends while forwarding all five arguments unchanged to the shared loadConfig helper; it
 * returns nothing.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.common.helper.config.loadConfig

private suspend fun loadAgentModelConfig(
    key: String,
    moduleName: String,
    wsid: Long?,
    validTime: Long?,
    lang: String,
) {
    loadConfig(key, moduleName, wsid, validTime, lang)
}
