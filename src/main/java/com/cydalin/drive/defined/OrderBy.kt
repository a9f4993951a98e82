/*
 * Four sort-field keys as snake_case strings: the two timestamps, size and name.
 */
package com.cydalin.drive.defined

/**
 * 排序字段
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class OrderBy {
    companion object {
        /** 创建时间 */
        val CREATED_AT = "created_at"

        /** 更新时间 */
        val UPDATED_AT = "updated_at"

        /** 大小 */
        val SIZE = "size"

        /** 名称 */
        val NAME = "name"
    }
}
