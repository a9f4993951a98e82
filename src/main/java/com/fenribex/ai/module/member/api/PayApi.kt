/*
 * Declares the Retrofit endpoints for the purchase flow, which are spread across several hosts.
 * They cover IP country lookup, SKU prices, order init, credit and VIP packages, Alipay and WeChat
 * direct-pay and wait-pay, pay-result and pending-order queries, Google Play report and query, and
 * the subscription upgrade. Several pairs share one URL and differ only in return type, so the
 * caller chooses how the same response is decoded by choosing the method. Methods with non-null
 * return types make Retrofit throw when the body is null, while the nullable ones return null
 * instead.
 */
package com.fenribex.ai.module.member.api

import com.fenribex.ai.module.member.entity.AliOrderPay
import com.fenribex.ai.module.member.entity.AliPayVo
import com.fenribex.ai.module.member.entity.CnorderInitBody
import com.fenribex.ai.module.member.entity.CnorderInitVo
import com.fenribex.ai.module.member.entity.CountryInfo
import com.fenribex.ai.module.member.entity.GooglePayQueryBody
import com.fenribex.ai.module.member.entity.GooglePayQueryResp
import com.fenribex.ai.module.member.entity.GooglePayReportBody
import com.fenribex.ai.module.member.entity.OrderWaitPayBody
import com.fenribex.ai.module.member.entity.PayBody
import com.fenribex.ai.module.member.entity.PayResultVo
import com.fenribex.ai.module.member.entity.PendingOrderDetails
import com.fenribex.ai.module.member.entity.SkuPriceInfoBody
import com.fenribex.ai.module.member.entity.SkuPriceInfos
import com.fenribex.ai.module.member.entity.SkuVo
import com.fenribex.ai.module.member.entity.UpgradeBody
import com.fenribex.ai.module.member.entity.UpgradeData
import com.fenribex.ai.module.member.entity.VipBuyInfo
import com.fenribex.ai.module.member.entity.WeChatVo
import com.fenribex.ai.module.member.entity.WechatOrderPay
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PayApi {
    @GET("https://api.account.example/v3/user/country/by/ip")
    suspend fun getCountryByIp(@Query("ip") ip: String?): CountryInfo?

    @POST("https://store.shop.example/v1/tcapi/client/buy-page/price-info")
    suspend fun getSkuPriceInfo(@Body body: SkuPriceInfoBody): SkuPriceInfos?

    @POST("https://store.shop.example/api/v1/cnorder/init")
    suspend fun init(@Body body: CnorderInitBody): CnorderInitVo

    /**
     * With the default null, no preview_vip_discount parameter is sent. queryCredits("1") adds
     * ?preview_vip_discount=1.
     */
    @GET("https://api.app.example/v1/app/buy/credits")
    suspend fun queryCredits(@Query("preview_vip_discount") previewVipDiscount: String? = null):VipBuyInfo?


    @POST("https://store.shop.example/api/v1/cnorder/directpay")
    suspend fun aLiCreditsPrepay(
        @Header("X-Session-Key") key: String?,
        @Body body: PayBody
    ): AliPayVo

    /**
     * Uses the same URL and body as aLiCreditsPrepay but decodes into WeChatVo. Retrofit skips a
     * null X-Session-Key header.
     */
    @POST("https://store.shop.example/api/v1/cnorder/directpay")
    suspend fun weChatCreditsPrepay(
        @Header("X-Session-Key") key: String?,
        @Body body: PayBody
    ): WeChatVo

    /**
     * This pair uses the /app/cnorder/directpay path, not the /cnorder/directpay path used by the
     * credits prepay pair above.
     */
    @POST("https://store.shop.example/api/v1/app/cnorder/directpay")
    suspend fun aLiPrepay(
        @Header("X-Session-Key") key: String?,
        @Body body: PayBody
    ): AliPayVo

    @POST("https://store.shop.example/api/v1/app/cnorder/directpay")
    suspend fun weChatPrepay(
        @Header("X-Session-Key") key: String?,
        @Body body: PayBody
    ): WeChatVo

    /**
     * skuIds is sent as one string, so the caller must join several ids before calling.
     */
    @GET("https://api.catalog.example/v1/commodity/front/sku/list")
    suspend fun querySku(@Query("sku_ids") skuIds: String): SkuVo?

    @GET("https://store.shop.example/api/v1/cnorder/query_pay_result")
    suspend fun queryPayResult(
        @Query("pay_session_id") pay_session_id: String,
        @Query("app_id") app_id: Long
    ): PayResultVo?

    @GET("https://store.shop.example/api/v1/app/cnorder/detail/{orderId}")
    suspend fun queryPendingOrderDetails(
        @Path("orderId") orderId: String,
        @Query("app_id") appId: String
    ): PendingOrderDetails?


    @POST("https://store.shop.example/api/v1/app/cnorder/wait/pay")
    suspend fun aliOrderWaitPay(
        @Header("X-Session-Key") key: String?,
        @Body body: OrderWaitPayBody
    ): AliOrderPay


    /**
     * Uses the same URL as aliOrderWaitPay but decodes into WechatOrderPay.
     */
    @POST("https://store.shop.example/api/v1/app/cnorder/wait/pay")
    suspend fun wxOrderWaitPay(
        @Header("X-Session-Key") key: String?,
        @Body body: OrderWaitPayBody
    ): WechatOrderPay

    /**
     * Declared as Any?, so the caller gets no typed fields from the response and can only check
     * whether the call completed.
     */
    @POST("https://api.account.example/v1/pcapi/order/report/googleplay")
    suspend fun reportGooglePay(@Body body: GooglePayReportBody): Any?


    @POST("https://api.account.example/v1/pcapi/third/query/googleplay")
    suspend fun queryGooglePlay(@Body body: GooglePayQueryBody): GooglePayQueryResp?

    @POST("https://api.app.example/v1/app/subscribe/activity-upgrade/upgrade")
    suspend fun upgrade(@Body body: UpgradeBody): UpgradeData?

}
