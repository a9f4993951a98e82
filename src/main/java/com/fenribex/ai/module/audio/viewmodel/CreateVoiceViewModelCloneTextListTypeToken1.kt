/*
 * Gson TypeToken subclass capturing VoiceCloneTextEntity as a Type for fromJson calls.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.entity.VoiceCloneTextEntity

class CreateVoiceViewModelCloneTextListTypeToken1 : TypeToken<VoiceCloneTextEntity>()
