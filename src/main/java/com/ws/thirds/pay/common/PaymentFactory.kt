/*
 * An ARouter provider whose create() returns an IPayment.
 */
package com.ws.thirds.pay.common

import com.alibaba.android.arouter.facade.template.IProvider

interface PaymentFactory : IProvider {
    fun create(): IPayment
}
