/*
 * Declares a payment channel that callers connect to, then use to start a one-time purchase with
 * pay or a subscription with subscribe. The outcome comes back through Callback, which always
 * hands back the PayData together with a Status code, an exception or a cancel. Lookup methods
 * return SkuInfo and PurchaseResult values. Only pay and subscribe have no body: every other
 * member defaults to doing nothing, returning empty or null, or reporting availability.
 */
package com.ws.thirds.pay.common

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface IPayment {


    /**
     * Declared nullable but defaults to an empty list, so callers need to handle both null and
     * empty.
     */
    suspend fun refreshPurchases(context: Context,knownAutoConsumeSKUs:Set<String?>?):List<PurchaseResult>?{
        return emptyList()
    }

    /**
     * 订阅商品
     */
    fun subscribe(activity: AppCompatActivity, payloads: String, callback: Callback?): Job?

    /**
     * 支付结果回调
     */
    interface Callback {

        // result defaults to null, so a success can be reported without a PurchaseResult.
        fun onSuccess(
            @Status status: Int,
            result: PurchaseResult?=null,
            payData: PayData
        )
        fun onError(payData: PayData,e: PaymentException)
        fun onCancel(payData: PayData)
    }

    /**
     * The default body never calls either lambda, so a caller waiting on onConnectSuccess does not
     * proceed unless an implementation overrides this.
     */
    fun connect(activity: AppCompatActivity, onConnectFailed:(() -> Unit)?=null,  onConnectSuccess:(() -> Unit)?){}

    /**
     * emptyFlow completes without emitting, so a collector gets neither a SkuInfo nor an error.
     */
    fun getSkuInfo(context:Context,skuId:String):Flow<SkuInfo>{
        return emptyFlow()
    }

    /**
     * 是否已存在该商品购买
     */
    fun isPurchased(context:Context,skuId:String):Flow<Boolean>{
        return emptyFlow()
    }

    suspend fun queryPurchase(context:Context,skuId:String):PurchaseResult?{
        return null
    }

    fun querySkuDetails(
        context:Context,
        skuIds:List<String?>?,
        isSubscription:Boolean
    ){

    }
    /**
     * 是否支持该支付渠道
     */
    fun isAvailable(isoCode: String?): Boolean {
        // Returns true for any isoCode, including null, unless overridden.
        return true
    }

    data class SkuInfo(
        val skuId: String,
        val skuType: String?,
        val title: String?,
        val prices: List<SkuPriceInfo>? = null,
        val description: String?,
        val localizedIn: String? = null
    )

    data class SkuPriceInfo(
        val price: String?,
        val priceMicros: Long? = null,
        val priceUnit: String? = null,
        val offerToken: String?=null,
        val offerId: String? = null
    )

    data class PurchaseResult(
        val skuId: String,
        val purchaseToken: String,
        val orderId: String?,
        val packageName: String?,
        val obfuscatedAccountId: String? = null,
        val obfuscatedProfileId: String? = null,
        val autoRenewing: Boolean = false,
        val acknowledged: Boolean = false,
        val purchaseTime: Long = 0L
    )

    /**
     * The result reaches the caller only through callback; a non-null Job can be cancelled.
     */
    fun pay(activity: AppCompatActivity, payloads: String, callback: Callback?): Job?

    suspend fun getPurchaseHistory(context: Context):List<PurchaseResult>?{
        return emptyList()
    }

    /**
     * 支付状态
     */
    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        /**
         * With SOURCE retention the annotation is dropped after compilation, so at runtime status
         * is a plain Int and any Int can be passed.
         */
        companion object {
            // 支付成功
            const val SUCCESS = 0

            // 支付取消
            const val CANCEL = 1

            const val CLOSE = 2

            const val PENDING_QUERY = 3
        }
    }
}
