/*
 * Subclassing TypeToken keeps List<TonesEntity> available to Gson despite generic erasure.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.entity.TonesEntity

class CreateVoiceViewModelJsonToListTypeToken1 : TypeToken<List<TonesEntity>>()
