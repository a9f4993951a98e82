/*
 * Loads the models configuration for a key, module, wsid, validity time and language by calling
 * loadConfig.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.fenribex.ai.module.common.helper.config.loadConfig

/**
 * Forwards every argument unchanged to loadConfig.
 */
internal suspend fun loadModelsConfigData(
    key: String,
    moduleName: String,
    wsid: Long?,
    validTime: Long?,
    lang: String
) {
    loadConfig(key, moduleName, wsid, validTime, lang)
}
