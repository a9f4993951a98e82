/*
 * Gson type token for reading a LeisureTaskEntity from config JSON.
 */
package com.fenribex.ai.module.create.video.vm

import com.google.gson.reflect.TypeToken
import unnamed.LeisureTaskEntity

class LeisureTaskEntityTypeToken : TypeToken<LeisureTaskEntity>()
