/*
 * Bundles a client request made of a mode, session_id, action and a WSClientParamsData params
 * object.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * Every field has a default, with strings empty, so the no-argument constructor works.
 */
data class WSClientFunctionData constructor(
    val mode: String = "",
    val session_id: String = "",
    val action: String = "",
    val params: WSClientParamsData = WSClientParamsData(),
) : Serializable
