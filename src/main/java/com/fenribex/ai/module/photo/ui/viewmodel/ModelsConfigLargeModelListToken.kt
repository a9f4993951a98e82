/*
 * Gson type token that keeps the generic List<LargeModel> type, which erasure would otherwise
 * drop.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.LargeModel

internal class ModelsConfigLargeModelListToken : TypeToken<List<LargeModel>>()
