/*
 * Starts a WeChat app payment and routes its result to the caller's callback. subscribe parses the
 * outer PayData and then its inner payloads string into PayInfo. It registers one observer on the
 * shared payResultObserver, bound to the activity's lifecycle, and sends a PayReq.
 * WXPayEntryActivity later posts the response into that LiveData. pay only delegates to subscribe,
 * and no Job is returned.
 */
package com.ws.thirds.pay.wechat

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PaymentException
import kotlinx.coroutines.Job

class WechatPayment : IPayment {

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        /**
         * Shared by every instance; the last value stays held until it is reset.
         */
        val payResultObserver = MutableLiveData<BaseResp>()
        /**
         * Keeps the most recently registered observer so the next payment can remove it, even if
         * it was bound to another activity.
         */
        private var currentObserver: Observer<BaseResp>? = null
    }

    data class PayInfo(
        @SerializedName("appid") val appId: String?,//应用ID
        @SerializedName("partnerid") val partnerId: String?,//商户ID
        @SerializedName("prepayid") val prepayId: String?,//微信返回的支付交易会话ID
        val packageValue: String? = "Sign=WXPay",//默认为“Sign=WXPay”
        @SerializedName("noncestr") val nonceStr: String?,//随机字符串
        @SerializedName("timestamp") val timeStamp: String?,//时间戳
        val signType: String? = "",//签名类型
        val sign: String?,//签名
    )

    override fun subscribe(
        activity: AppCompatActivity,
        payloads: String,
        callback: IPayment.Callback?
    ): Job? {
        val data = Gson().fromJson(payloads, PayData::class.java)
        /**
         * Clears the held response first, because LiveData hands its current value to a newly
         * started observer; that observer receives null instead, which the checks below ignore.
         */
        payResultObserver.value = null
        /**
         * Drops earlier observers for this activity and the previous payment's observer so one
         * response cannot trigger the callbacks twice or reach another payment.
         */
        payResultObserver.removeObservers(activity)
        currentObserver?.let { payResultObserver.removeObserver(it) }
        val observer = Observer<BaseResp> {
            // 0 and -2 are the SDK's success and user-cancel codes; any other code, for example
            // -1, goes to onError together with the SDK's error string.
            if (it != null && it.errCode == 0) {
                callback?.onSuccess(0, payData = data)
            } else if (it != null && it.errCode == -2) {
                callback?.onCancel(data)
            } else if (it != null) {
                callback?.onError(data, PaymentException.UserPayException(it.errCode, it.errStr))
            }
        }
        currentObserver = observer
        payResultObserver.observe(activity, observer)

        //解析透传的订单信息
        val info = Gson().fromJson(data.payloads, PayInfo::class.java)
        //向微信平台发出支付请求
        val payReq = PayReq()
        payReq.appId = info.appId //应用ID
        payReq.partnerId = info.partnerId //商户ID
        payReq.prepayId = info.prepayId //微信返回的支付交易会话ID
        payReq.packageValue = info.packageValue ?: "Sign=WXPay" //默认为“Sign=WXPay”
        payReq.nonceStr = info.nonceStr //随机字符串
        payReq.timeStamp = info.timeStamp ?: "" //时间戳
        payReq.sign = info.sign //签名
        WXAPIFactory.createWXAPI(activity, null)?.sendReq(payReq)
        return null
    }

    override fun pay(
        activity: AppCompatActivity,
        payloads: String,
        callback: IPayment.Callback?
    ): Job? {
        return subscribe(activity, payloads, callback)
    }
}
