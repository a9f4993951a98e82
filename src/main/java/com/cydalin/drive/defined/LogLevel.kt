/*
 * Log levels as ascending integers, from OFF at 0 to DEBUG at 4.
 */
package com.cydalin.drive.defined

/**
 * 日志级别
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class LogLevel {
    companion object {
        val OFF = 0
        val ERROR = 1
        val WARN = 2
        val INFO = 3
        val DEBUG = 4
    }
}
