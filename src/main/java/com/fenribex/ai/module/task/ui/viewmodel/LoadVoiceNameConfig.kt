/*
 * Suspend wrapper that passes its five arguments unchanged to the shared loadConfig helper.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.common.helper.config.loadConfig

internal suspend fun loadVoiceNameConfig(
    key: String,
    moduleName: String,
    wsid: Long?,
    validTime: Long?,
    lang: String
) {
    loadConfig(key, moduleName, wsid, validTime, lang)
}
