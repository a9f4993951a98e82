/*
 * Shared payment constants: provider path strings per payment channel, a success response code, a
 * default timeout, pay status codes and WeChat pay result broadcast actions.
 */
package com.ws.thirds.pay.common

object Constants {
    const val PAY_WECHAT: String = "/pay_wechat/pay_wechat_provider"
    const val PAY_ALIPAY: String = "/pay_alipay/pay_alipay_provider"
    const val PAY_GOOGLE: String = "/pay_google/pay_google_provider"
    const val PAY_WSCART: String = "/pay_wscart/pay_wscart_provider"

    /**
     * 200 is the HTTP OK status.
     */
    const val RESPONSE_SUCCESS = 200
    const val DEFAULT_TIMEOUT = 60L


    /** 支付状态  已取消  */
    const val PAY_STATUS_CANCEL = 0

    /** 支付状态  主动关闭  */
    const val PAY_STATUS_CLOSE = 1

    /** 支付状态  要查询支付状态  */
    const val PAY_STATUS_TO_QUERY = 2

    // 支付结果广播
    const val ACTION_WECHAT_PAY_RESULT_SUCCESS = "ACTION_WECHAT_PAY_RESULT_SUCCESS"
    /**
     * Sender and receiver must use the same action string for the broadcast to be delivered.
     */
    const val ACTION_WECHAT_PAY_RESULT_CANCEL = "ACTION_WECHAT_PAY_RESULT_CANCEL"
    const val ACTION_WECHAT_PAY_RESULT_ERR = "ACTION_WECHAT_PAY_RESULT_ERR"
}
