/*
 * TypeToken subclass preserving List<TonesEntity> so Gson builds typed TonesEntity elements.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.entity.TonesEntity

class CreateVoiceViewModelTonesTypeToken2 : TypeToken<List<TonesEntity>>()
