/*
 * Unlike postValue, setValue updates _tonesEntityList at once on the calling thread.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.fenribex.ai.module.audio.entity.TonesEntity

internal fun CreateVoiceViewModel.setTonesList3(lastData: List<TonesEntity>) {
    _tonesEntityList.setValue(lastData)
}
