/*
 * Sets the tone list with setValue, which means callers must be on the main thread.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.fenribex.ai.module.audio.entity.TonesEntity

private fun CreateVoiceViewModel.publishUsToneList7(lastData: List<TonesEntity>) {
        _tonesEntityList.value = lastData
    }
