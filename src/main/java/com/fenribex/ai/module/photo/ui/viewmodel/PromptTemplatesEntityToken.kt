/*
 * Gson type token that tells deserialization to build a PromptTemplatesEntity.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.photo.entity.PromptTemplatesEntity

internal class PromptTemplatesEntityToken :
    TypeToken<PromptTemplatesEntity>()
