/*
 * Reacts to a failed task cancellation. For a non-null error that is not a CancellationException,
 * it first clears loading through the setLoading callback and then shows exactly one toast. A
 * CustomHttpException with code 745615 or 745616 gets its own message string, while every other
 * code and every non-HTTP error gets task_canceled_failed. A null error or a cancellation leaves
 * loading unchanged and shows nothing.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.res.R
import java.util.concurrent.CancellationException

internal class CancelTaskErrorHandler(private val setLoading: (Boolean) -> Unit) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        p1?.takeIf { it !is CancellationException }?.let { e ->
            setLoading(false)
            if (e is CustomHttpException) {
                when (e.code) {
                    745615 -> {
                        showToast(getStr(R.string.task_canceled_not_be_allowed))
                        return
                    }

                    745616 -> {
                        showToast(getStr(R.string.off_peak_connot_be_cancel))
                        return
                    }

                    else -> {
                        showToast(getStr(R.string.task_canceled_failed))
                        return
                    }
                }
            }
            showToast(getStr(R.string.task_canceled_failed))
        }
    }
}
