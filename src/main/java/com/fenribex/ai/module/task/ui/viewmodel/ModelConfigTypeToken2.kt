/*
 * Subclass of TypeToken that keeps List<LargeModel> available to Gson despite type erasure.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.LargeModel

private class ModelConfigTypeToken2 : TypeToken<List<LargeModel>>()
