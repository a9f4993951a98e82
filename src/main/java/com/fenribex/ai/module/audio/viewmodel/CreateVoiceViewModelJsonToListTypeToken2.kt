/*
 * Subclassing TypeToken keeps the List<TonesEntity> argument readable by Gson at runtime.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.entity.TonesEntity

class CreateVoiceViewModelJsonToListTypeToken2 : TypeToken<List<TonesEntity>>()
