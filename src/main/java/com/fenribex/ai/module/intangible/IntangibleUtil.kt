/*
 * Turns fetched activity details into a yes-or-no availability check.
 */
package com.fenribex.ai.module.intangible

import com.fenribex.ai.module.intangible.entity.ActivityDetailData

object IntangibleUtil {
    fun isActAvailable(detailIntangible: ActivityDetailData?): Boolean {
        // A null detail gives a null status and falls to else, as does any status other than the
        // two listed.
        return when (detailIntangible?.showStatus) {
            "IN_PROCESS", "REVIEWING" -> true
            else -> false
        }
    }
}
