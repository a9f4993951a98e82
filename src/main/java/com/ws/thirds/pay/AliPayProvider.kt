/*
 * Factory registered under an ARouter path that returns a new AlipayPayment on each create call;
 * init ignores its context.
 */
package com.ws.thirds.pay

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PaymentFactory

@Route(path = "/pay_alipay/pay_alipay_provider")
class AliPayProvider : PaymentFactory {

    override fun create(): IPayment {
        return AlipayPayment()
    }

    override fun init(context: Context?) {
    }
}
