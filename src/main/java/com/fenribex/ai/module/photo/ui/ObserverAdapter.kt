/*
 * Wraps a lambda as a lifecycle Observer that counts as equal to any other Observer wrapping the
 * same function.
 */
package com.fenribex.ai.module.photo.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality depends on the wrapped function, so two adapters built around the same lambda are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return other.getFunctionDelegate() == getFunctionDelegate()
    }

    /**
     * Hashes the same function that equals compares, so equal adapters get equal hash codes.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function

}
