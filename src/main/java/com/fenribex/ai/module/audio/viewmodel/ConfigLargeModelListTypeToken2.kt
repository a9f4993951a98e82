/*
 * Gives Gson the reflected List<LargeModel> type, the same type as largeModelListType, for reading
 * lists of model settings.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.LargeModel
import java.lang.reflect.Type

val modelsConfigListType: Type = object : TypeToken<List<LargeModel>>() {}.type
