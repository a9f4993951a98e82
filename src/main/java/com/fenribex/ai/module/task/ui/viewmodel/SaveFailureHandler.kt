/*
 * Shows the save-failed toast for any non-null error except CancellationException, so cancelling a
 * save shows no message.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.res.R
import java.util.concurrent.CancellationException

internal class SaveFailureHandler : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        it?.takeIf { t -> t !is CancellationException }
            ?.let {
                showToast(R.string.save_failed)
            }
    }
}
