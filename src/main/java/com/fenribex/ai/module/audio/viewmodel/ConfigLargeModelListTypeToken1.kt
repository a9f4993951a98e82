/*
 * Keeps the reflected List<LargeModel> type so that Gson can deserialize a generic list of models.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.LargeModel
import java.lang.reflect.Type

val largeModelListType: Type = object : TypeToken<List<LargeModel>>() {}.type
