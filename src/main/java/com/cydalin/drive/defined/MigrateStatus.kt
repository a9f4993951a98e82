/*
 * Five migration states numbered 1 to 5. No state uses 0, so a zero value matches none of them.
 */
package com.cydalin.drive.defined

/**
 * 迁移状态
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class MigrateStatus {
    companion object {
        /** 未开通 */
        val NOT_ACTIVATED = 1

        /** 未迁移 */
        val NOT_MIGRATED = 2

        /** 迁移中 */
        val MIGRATING = 3

        /** 已迁移 */
        val MIGRATED = 4

        /** 迁移失败 */
        val MIGRATION_FAILED = 5
    }
}
