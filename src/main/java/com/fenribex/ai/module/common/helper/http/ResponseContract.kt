/*
 * Lets callers read a response's value or its failure, each nullable.
 */
package com.fenribex.ai.module.common.helper.http

interface ResponseContract {

    fun getOrNull(): Any?

    fun exceptionOrNull(): Throwable?
}
