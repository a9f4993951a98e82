/*
 * Serializable body pairing an object_key with a need_media flag, false by default.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class TranAVaiUrlBody(val object_key: String,
                           val need_media: Boolean = false): Serializable
