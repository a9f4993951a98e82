/*
 * Source-only string annotation that limits values to four provider keys, which
 * PaymentManager.startPay maps to router paths while rejecting any other string.
 */
package com.ws.thirds.pay.common

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@StringDef(
    PaymentMethod.GOOGLE,
    PaymentMethod.ALIPAY,
    PaymentMethod.WECHAT,
    PaymentMethod.WSCART
)
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class PaymentMethod {

    companion object {
        const val GOOGLE = "googleplay"          // 谷歌支付
        const val ALIPAY = "alipay"              // 支付宝支付
        const val WECHAT = "wechat"              // 微信支付
        const val WSCART = "wscart"              // 商城支付
    }
}
