package com.fenribex.ai.module.photo.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.photo.entity.PromptTemplatesEntity

/**
 * TypeToken for parsing PromptTemplatesEntity.
 */
class PromptTemplatesTypeTokenTwo : TypeToken<PromptTemplatesEntity>()
