/*
 * Reports a new task id to a callback, with no error.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

suspend fun notifyTaskCreated(callback: (String?, Throwable?) -> Unit, id: String) {
    callback(id, null)
}
