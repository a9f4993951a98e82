/*
 * Gson type token carrying the generic List<String> type for deserialization.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.reflect.TypeToken

class CloneTtsLanguageCodeListToken : TypeToken<List<String>>()
