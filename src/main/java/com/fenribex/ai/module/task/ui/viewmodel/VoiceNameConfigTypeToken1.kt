/*
 * Subclass of TypeToken that keeps List<VoiceConfigItem> available to Gson despite type erasure.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.VoiceConfigItem

private class VoiceNameConfigTypeToken1 : TypeToken<List<VoiceConfigItem>>()
