/*
 * Shows the save_failed toast for any non-null error except a CancellationException; null and
 * cancellation produce no toast at all.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.res.R
import java.util.concurrent.CancellationException

internal class AssetPromptsErrorToast : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        p1?.let { e ->
            if (e !is CancellationException) {
                showToast(R.string.save_failed)
            }
        }
    }
}
