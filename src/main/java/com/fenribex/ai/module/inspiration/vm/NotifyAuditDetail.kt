package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.entity.Item5

/**
 * Passes the item unchanged to the given callback on the caller's thread.
 */
private fun notifyAuditDetail(notifyInspirationData: (Item5) -> Unit, item: Item5) {
    notifyInspirationData.invoke(item)
}
