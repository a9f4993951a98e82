/*
 * App-wide coroutine scope on the main dispatcher; its supervisor job keeps one failed child from
 * cancelling the rest.
 */
package com.fenribex.ai.module.common.extensions

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScope : CoroutineScope {

    override val coroutineContext: CoroutineContext =
        Dispatchers.Main.immediate + SupervisorJob()
}
