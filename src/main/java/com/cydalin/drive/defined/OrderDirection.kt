/*
 * Sort direction is given by the upper-case strings ASC and DESC.
 */
package com.cydalin.drive.defined

/**
 * 排序方向
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class OrderDirection {
    companion object {
        /** 升序 */
        val ASC = "ASC"

        /** 倒序 */
        val DESC = "DESC"
    }

}
