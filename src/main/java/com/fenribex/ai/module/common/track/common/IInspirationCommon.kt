/*
 * Declares how an inspiration content parameter map is built from ten optional fields;
 * CommonInspirationTrackManager implements it and leaves null fields out of the returned HashMap.
 */
package com.fenribex.ai.module.common.track.common

import java.util.HashMap

interface IInspirationCommon {
    fun publicPara(
        resId: String?,
        resSlugName: String?,
        resTypeId: String?,
        resPrimaryCategoryId: String?,
        resSecondCategoryId: String?,
        resPrimaryCategoryName: String?,
        resSecondCategoryName: String?,
        resAlgorithm: String?,
        resSource: String?,
        resWriterId: String?
    ): HashMap<String, Any>
}
