/*
 * Passes the AvaiUrlData straight to the given callback, unchanged.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.entity.AvaiUrlData

private fun notifyAvailableUrl(notifyAvailableUrl: (AvaiUrlData) -> Unit, it: AvaiUrlData) {
    notifyAvailableUrl.invoke(it)
}
