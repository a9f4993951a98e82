/*
 * Gson type token carrying the generic List<TonesEntity> type for cached tone lists.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.entity.TonesEntity

class TonesListToken : TypeToken<List<TonesEntity>>()
