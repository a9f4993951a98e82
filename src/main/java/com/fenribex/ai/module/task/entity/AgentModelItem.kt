/*
 * Serializable wrapper around a nullable list of AgentModel.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class AgentModelItem(
    val list: List<AgentModel>? = null
) : Serializable
