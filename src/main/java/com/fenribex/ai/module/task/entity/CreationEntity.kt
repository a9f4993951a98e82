/*
 * Pairs a creation-time string with the list of items created then.
 */
package com.fenribex.ai.module.task.entity

data class CreationEntity<T>(val creationTime: String, val creationList: List<T>)
