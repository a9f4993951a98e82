/*
 * Serializable image height and width, both required and given in that constructor order.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class ImageMediaMetadata(val height: Int, val width: Int) : Serializable
