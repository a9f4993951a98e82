/*
 * Builds the shared parameter map that describes one piece of inspiration content for analytics
 * events: its id, slug, type, categories, algorithm, source and writer. publicPara creates a fresh
 * HashMap on each call and copies only the non-null arguments under fixed snake_case keys. Callers
 * can then add event-specific fields to the map they get back. The public SOURCE_ constants are
 * values callers can pass as resSource.
 */
package com.fenribex.ai.module.common.track.common

import java.util.HashMap

object CommonInspirationTrackManager : IInspirationCommon {
    const val SOURCE_INSPIRATION_PAGE = "inspiration_page"
    const val SOURCE_PERSONAL_PAGE = "personal_page"
    const val SOURCE_SETTING_PAGE = "setting_page"
    const val SOURCE_HOME = "home"
    const val SOURCE_PREVIEW_PAGE = "preview_page"
    const val SOURCE_OTHER_PAGE = "other_page"

    /** 内容id */
    private const val RES_ID = "res_id"

    /** 素材slug名字 */
    private const val RES_SLUG_NAME = "res_slug_name"

    /** 内容类型 */
    private const val RES_TYPE_ID = "res_type_id"

    /** 内容一级分类 */
    private const val RES_PRIMARY_CATEGORY_ID = "res_primary_category_id"

    /** 内容二级分类 */
    private const val RES_SECOND_CATEGORY_ID = "res_second_category_id"

    /** 内容一级分类名称 */
    private const val RES_PRIMARY_CATEGORY_NAME = "res_primary_category_name"

    /** 内容二级分类名称 */
    private const val RES_SECOND_CATEGORY_NAME = "res_second_category_name"

    /** 获取灵感流的算法 */
    private const val RES_ALGORITHM = "res_algorithm"

    /** 内容来源 */
    private const val RES_SOURCE = "res_source"

    /** 作者id */
    private const val RES_WRITER_ID = "res_writer_id"

    private fun createHashMap(): HashMap<String, Any> {
        return HashMap<String, Any>()
    }

    /**
     * A null value is skipped rather than stored, so a missing argument leaves its key out of the
     * map. The map's value type Any does not allow null values.
     */
    private fun input(hashMap: HashMap<String, Any>, key: String, value: Any?) {
        if (value != null) {
            hashMap[key] = value
        }
    }

    override fun publicPara(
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
    ): HashMap<String, Any> {
        // Example: if only resId = "42" and resSource = SOURCE_HOME are non-null, the result is
        // {res_id=42, res_source=home}.
        return createHashMap().also {
            input(it, RES_ID, resId)
            input(it, RES_SLUG_NAME, resSlugName)
            input(it, RES_TYPE_ID, resTypeId)
            input(it, RES_PRIMARY_CATEGORY_ID, resPrimaryCategoryId)
            input(it, RES_SECOND_CATEGORY_ID, resSecondCategoryId)
            input(it, RES_PRIMARY_CATEGORY_NAME, resPrimaryCategoryName)
            input(it, RES_SECOND_CATEGORY_NAME, resSecondCategoryName)
            input(it, RES_ALGORITHM, resAlgorithm)
            input(it, RES_SOURCE, resSource)
            input(it, RES_WRITER_ID, resWriterId)
        }
    }
}
