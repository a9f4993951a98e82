/*
 * Gson type token that keeps the generic List<CloneLanguageCodeEntity> type for parsing.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.entity.CloneLanguageCodeEntity

class CloneLanguageListToken : TypeToken<List<CloneLanguageCodeEntity>>()
