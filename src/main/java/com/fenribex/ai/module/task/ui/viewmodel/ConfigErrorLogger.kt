/*
 * Prints a non-null error's stack trace, skipping CancellationException so cancellations are not
 * logged.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import java.util.concurrent.CancellationException

private class ConfigErrorLogger : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        it?.takeIf { t -> t !is CancellationException }
            ?.printStackTrace()
    }
}
