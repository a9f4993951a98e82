/*
 * Wraps a one-argument function as a LiveData Observer that passes each onChanged value to it,
 * with equality and hashing based on the wrapped function.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class VideoToVideoFragmentObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Compares delegates, so a fresh adapter around the same function instance counts as
            // equal to this one.
            this.getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
