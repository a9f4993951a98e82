/*
 * Pairs each payment channel code with a trade type; each sign entry shares its channel's code, so
 * only tradeType tells the two apart.
 */
package com.fenribex.ai.module.member.entity

enum class PayMethod(val type: Int, val tradeType: String) {
    METHOD_WECHAT(95, tradeType = "app"),
    METHOD_ALIPAY(97, tradeType = "app"),
    METHOD_WECHAT_SIGN(95, tradeType = "cycle_sign_in_pay"),
    METHOD_ALIPAY_SIGN(97, tradeType = "cycle_sign_in_pay");

    companion object {
        fun isAlipay(payMethod: PayMethod): Boolean {
            return payMethod == METHOD_ALIPAY || payMethod == METHOD_ALIPAY_SIGN
        }
    }
}
