/*
 * Runs an Alipay payment on a background thread and delivers the outcome on the main thread.
 * subscribe parses the payloads JSON into PayData and passes its payloads field to PayTask.payV2.
 * It wraps the returned map together with the PayData in a PayResult and posts that to a
 * main-looper ResultHandler, which chooses between the callback's onSuccess and onCancel. pay only
 * delegates to subscribe. No Job is returned, so the callback is the sole way to learn the result.
 */
package com.ws.thirds.pay

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.IPayment.Callback
import com.ws.thirds.pay.common.PayData

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class AlipayPayment : IPayment {
    companion object {
        const val PAY_SUCCESS = "9000"
        const val PAY_CANCEL = "6001"
        const val SDK_PAY_FLAG = 1
    }

    override fun pay(activity: AppCompatActivity, payloads: String, callback: Callback?): Job? {
        return subscribe(activity, payloads, callback)
    }

    override fun subscribe(activity: AppCompatActivity, payloads: String, callback: Callback?): Job? {
        val payRunnable = Runnable {
            // A JSON parse failure throws here on the worker thread, before any callback is
            // posted.
            val payData = Gson().fromJson(payloads, PayData::class.java)
            val alipay = PayTask(activity)
            // payV2 is a blocking call, which is why the whole runnable runs on its own thread.
            val result = alipay.payV2(payData.payloads, false)
            val payResult = PayResult(result, payData)
            // A new handler is created per result and bound to the main looper, so handleMessage
            // and the callback run on the main thread.
            ResultHandler(callback).obtainMessage(SDK_PAY_FLAG, payResult).sendToTarget()
        }
        Thread(payRunnable).start()
        return null
    }

    @SuppressLint("HandlerLeak")
    class ResultHandler(private val callback: IPayment.Callback?) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = msg.obj as PayResult
                    val resultStatus = payResult.resultStatus
                    // PAY_SUCCESS is the only status reported as success; cancel and any other status are reported as not paid
                    if (TextUtils.equals(resultStatus, PAY_SUCCESS)) {
                        callback?.onSuccess(3, payData = payResult.payData)
                    } else {
                        callback?.onCancel(payResult.payData)
                    }
                }
            }
        }
    }

}
