/*
 * Marks a function with the ResponseContract subclass that its response is read as.
 */
package com.fenribex.ai.module.common.helper.http

import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
annotation class Transform(val responseClass: KClass<out ResponseContract>)
