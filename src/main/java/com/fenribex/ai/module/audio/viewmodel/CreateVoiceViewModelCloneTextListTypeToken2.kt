/*
 * Gson TypeToken subclass whose Type resolves to VoiceCloneTextEntity when handed to fromJson.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.entity.VoiceCloneTextEntity

class CreateVoiceViewModelCloneTextListTypeToken2 : TypeToken<VoiceCloneTextEntity>()
