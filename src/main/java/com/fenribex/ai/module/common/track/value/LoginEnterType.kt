/*
 * Source-retained marker for types and parameters that hold login entry codes such as OTHER.
 */
package com.fenribex.ai.module.common.track.value

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class LoginEnterType {
    companion object{
        const val OTHER = "9" //其他
    }
}
