/*
 * Space scope codes are 0 for the personal space and 1 for the enterprise space.
 */
package com.cydalin.drive.defined

/**
 * 空间范围模式
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class SpaceScopeMode {
    companion object {
        /** 个人空间 */
        val PRIVATE = 0

        /** 企业空间 */
        val PUBLIC = 1
    }
}
