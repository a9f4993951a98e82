/*
 * Wraps a LiveData so observers get only values that differ, by equals, from the last one
 * forwarded. Because the mediator starts out empty, a null emitted first is dropped.
 */
package com.fenribex.ai.module.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) {
        if (result.value != it)
            result.value = it
    }
    return result
}
