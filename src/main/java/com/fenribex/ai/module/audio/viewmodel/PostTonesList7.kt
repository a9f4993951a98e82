/*
 * Replaces _tonesEntityList immediately through setValue instead of queuing a postValue update.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.fenribex.ai.module.audio.entity.TonesEntity

internal fun CreateVoiceViewModel.setTonesList7(lastData: List<TonesEntity>) {
    _tonesEntityList.setValue(lastData)
}
