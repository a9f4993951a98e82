/*
 * Keeps the reflected List<TonesEntity> type so that Gson can deserialize lists of voice tones.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.entity.TonesEntity
import java.lang.reflect.Type

val usVoiceListType: Type = object : TypeToken<List<TonesEntity>>() {}.type
