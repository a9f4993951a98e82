/*
 * TypeToken subclass giving Gson the full List<TonesEntity> type for deserializing JSON arrays.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.entity.TonesEntity

class CreateVoiceViewModelTonesTypeToken1 : TypeToken<List<TonesEntity>>()
