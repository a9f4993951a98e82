/*
 * Passes the work item straight to the given callback, unchanged.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.entity.WorkItem

private fun notifyAuditDetail(notifyInspirationData: (WorkItem) -> Unit, item: WorkItem) {
    notifyInspirationData.invoke(item)
}
