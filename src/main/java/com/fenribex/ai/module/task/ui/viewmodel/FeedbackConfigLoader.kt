/*
 * Passes the key, module name, wsid, validity time and language straight to loadConfig and returns
 * nothing.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.common.helper.config.loadConfig

private suspend fun loadFeedbackConfig(
    key: String,
    moduleName: String,
    wsid: Long?,
    validTime: Long?,
    lang: String
) {
    loadConfig(key, moduleName, wsid, validTime, lang)
}
