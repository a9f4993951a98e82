/*
 * Adapts a lambda into a LiveData Observer whose equality and hash follow the wrapped function.
 * Two adapters around the same lambda therefore match, for example when removing an observer.
 */
package com.fenribex.ai.app

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class SamObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) { function(value) }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        // The comparison is on the delegates, not on the adapter instances.
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
