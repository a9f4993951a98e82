/*
 * Module-wide scope that runs on the IO dispatcher; its SupervisorJob stops one child's failure
 * from cancelling the scope or the other children.
 */
package com.fenribex.ai.module.common.extensions

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object IOScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
}
