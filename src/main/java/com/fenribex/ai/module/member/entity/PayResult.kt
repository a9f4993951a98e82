/*
 * Models payment outcomes, each with a message; isFail covers Fail and subclasses such as
 * WxPayFail, but not QueryFail or QueryTimeOut.
 */
package com.fenribex.ai.module.member.entity

sealed class PayResult(val msg: String) {
    data object Success : PayResult("success")
    data object Cancel : PayResult("cancel")
    object WxPayFail : Fail("微信支付失败")
    open class Fail(msg: String) : PayResult(msg)
    data object QueryFail : PayResult("轮询结果失败")
    data object QueryTimeOut : PayResult("轮询结果超时")

    fun isCancel() = this is Cancel
    fun isFail() = this is Fail
    fun isSuccess() = this == Success
}
