/*
 * Exposes WechatPayment through ARouter at the given path; each create call returns a fresh
 * instance, and init does nothing.
 */
package com.ws.thirds.pay.wechat

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PaymentFactory

@Route(path = "/pay_wechat/pay_wechat_provider")
class WeChatPayProvider : PaymentFactory {
    override fun init(context: Context?) {}
    override fun create(): IPayment {
        return WechatPayment()
    }
}
