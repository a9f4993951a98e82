/*
 * Gson type token for reading a mutable list of LargeModel.
 */
package com.fenribex.ai.module.create.video.vm

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.LargeModel

class LargeModelListTypeToken : TypeToken<MutableList<LargeModel>>()
