/*
 * Starts paid purchases from a chosen SKU and payment method by opening a payment session and then
 * asking the server to prepare an Alipay or WeChat order. Each public entry point runs in the
 * activity's lifecycleScope; it calls initSdk first to get a session id, then one prepay call, and
 * passes the result to BasePurchaseActivity.startPay as a JSON PayData. SKUs that can be upgraded
 * take a separate path: the server creates a pending order, and that order is paid through the
 * wait-pay endpoints. Failures other than cancellation are posted to prePayFailedLiveData for the
 * UI to observe.
 */
package com.fenribex.ai.module.member.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.google.gson.Gson
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.member.BasePurchaseActivity
import com.fenribex.ai.module.member.api.PayApi
import com.fenribex.ai.module.member.entity.AliOrderPay
import com.fenribex.ai.module.member.entity.AliPayVo
import com.fenribex.ai.module.member.entity.CnorderInitBody
import com.fenribex.ai.module.member.entity.OrderWaitPayBody
import com.fenribex.ai.module.member.entity.PayBody
import com.fenribex.ai.module.member.entity.PayExtraBody
import com.fenribex.ai.module.member.entity.PayMethod
import com.fenribex.ai.module.member.entity.PendingOrderDetails
import com.fenribex.ai.module.member.entity.Product
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.SkuUpgradeInfo
import com.fenribex.ai.module.member.entity.UpgradeBody
import com.fenribex.ai.module.member.entity.WeChatVo
import com.fenribex.ai.module.member.entity.WechatOrderPay
import com.ws.libs.utils.Md5Utils
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData
import java.util.Random
import java.util.concurrent.CancellationException

/**
 * Holds no per-purchase state: every value a purchase needs is passed in or fetched inside the
 * coroutine, so concurrent calls share only the api client and the failure LiveData.
 */
class PayMethodViewModel : ViewModel() {
    /**
     * Public Intent that starts with the extra "result" set to false; nothing in this class
     * changes it.
     */
    val resultIntent = Intent().putExtra("result", false)

    /**
     * Receives any throwable that ends a purchase coroutine, except cancellation; the public
     * read-only view is what observers subscribe to.
     */
    private val _prePayFailedLiveData = MutableLiveData<Throwable>()
    val prePayFailedLiveData: LiveData<Throwable> = _prePayFailedLiveData

    private val accountService by accountService()

    /**
     * A single PayApi client, created with the view model and used by every server call below.
     */
    private val api = RetrofitClient.create(PayApi::class.java)

    /**
     * Outcomes are silent when a step yields nothing: an empty once-login code, or a null or empty
     * redirect payload, ends the coroutine without posting a failure. getTmPrice is sent only for
     * non-subscription SKUs.
     */
    fun startPay(
        activity: BasePurchaseActivity,
        sku: SkuDetailsData,
        payTrackData: PayTrackData?,
        payMethod: PayMethod,
        getTmPrice: Int? = null
    ) {
        // The job is tied to the activity's lifecycle rather than viewModelScope, so it is
        // cancelled with the activity; that cancellation is filtered out below.
        activity.lifecycleScope.launchSafely {
            // Upgradable SKUs never use the once-login code; they go through the pending-order
            // flow instead.
            if (sku.canUpgrade()) {
                upgrade(activity, sku, payTrackData, payMethod)
                return@launchSafely
            }

            // The once-login code becomes the init code with the default auth type "once_code";
            // without one no session can be opened.
            val onceCode = accountService.getOnceLoginCode()
            if (onceCode.isNullOrEmpty()) return@launchSafely

            // skuType 1 selects the sign-pay app id, and any other value selects the regular pay
            // app id; for example, skuType 2 gives payAppId().
            val appId =
                if (sku.skuType == 1) LanguageInstance.signPayAppId() else LanguageInstance.payAppId()
            val appKey = LanguageInstance.appKey()
            // Must run before any prepay call, because the returned session id is passed to each
            // of them.
            val sessionId = initSdk(onceCode, appId = appId, appKey = appKey)
            if (PayMethod.isAlipay(payMethod)) {
                // auto_renewal is 1 for subscription products and 0 otherwise; Alipay extras carry
                // sign_scene, while the WeChat branch sends plan_id instead.
                val vo = alipayPrePay(
                    sessionId,
                    payMethod.type,
                    sku.id,
                    couponId = sku.couponId,
                    extra = PayExtraBody(
                        auto_renewal = if (sku.isSubProduct) 1 else 0,
                        renewal_price = sku.originPrice,
                        trade_type = payMethod.tradeType,
                        sign_scene = sku.signPlan?.signScene,
                        adid = Adjust.getAdid(),
                        package_name = activity.packageName,
                        get_tm_price = if (sku.isSubProduct) null else getTmPrice
                    )
                )
                // Alipay's payload is an order string that is handed on as-is; a null or empty
                // string stops the flow.
                val orderStr = vo.pay_info.getRedirectParams() ?: return@launchSafely
                if (orderStr.isEmpty()) return@launchSafely

                // PayData is serialized so the activity receives a single string holding the id,
                // sku type, payload and tracking data.
                val payData = Gson().toJson(
                    PayData(
                        id = sku.id,
                        skuType = sku.skuType,
                        payloads = orderStr,
                        payTrackData = payTrackData,
                    )
                )
                // paySessionId is the server's pay_session_id, with the init session id given to
                // ifNullOrEmpty as the alternative.
                activity.startPay(
                    "alipay",
                    skuType = sku.skuType,
                    payloads = payData,
                    paySessionId = vo.pay_session_id.ifNullOrEmpty { sessionId }
                )
            } else {
                val vo = wechatPrePay(
                    sessionId,
                    payMethod.type,
                    sku.id,
                    couponId = sku.couponId,
                    extra = PayExtraBody(
                        auto_renewal = if (sku.isSubProduct) 1 else 0,
                        renewal_price = sku.originPrice,
                        trade_type = payMethod.tradeType,
                        plan_id = sku.signPlan?.planId,
                        adid = Adjust.getAdid(),
                        package_name = activity.packageName,
                        get_tm_price = if (sku.isSubProduct) null else getTmPrice
                    )
                )
                // WeChat returns an object instead of a string, so it is checked for null only.
                if (vo.pay_info.redirect_params == null) return@launchSafely
                // The redirect params are turned into JSON first and that string is embedded in
                // PayData, so payloads is a JSON string nested inside the outer JSON.
                val payData = Gson().toJson(
                    PayData(
                        id = sku.id,
                        skuType = sku.skuType,
                        payloads = Gson().toJson(vo.pay_info.redirect_params),
                        payTrackData = payTrackData,
                    )
                )
                activity.startPay(
                    "wechat",
                    skuType = sku.skuType,
                    payloads = payData,
                    paySessionId = vo.pay_session_id.ifNullOrEmpty { sessionId }
                )
            }
        }.invokeOnCompletion { throwable ->
            throwable?.takeIf { it !is CancellationException }?.let {
                // The completion handler can run on any thread, which is why postValue is used
                // here rather than setValue.
                it.printStackTrace()
                _prePayFailedLiveData.postValue(it)
            }
        }
    }

    /**
     * Same sequence as startPay, but it uses the credits prepay endpoints, which also receive the
     * SKU's CNY price and original price. Prices that cannot be parsed as doubles become null.
     */
    fun startCreditsPay(
        activity: BasePurchaseActivity,
        sku: SkuDetailsData,
        payTrackData: PayTrackData?,
        payMethod: PayMethod
    ) {
        activity.lifecycleScope.launchSafely {
            if (sku.canUpgrade()) {
                upgrade(activity, sku, payTrackData, payMethod)
                return@launchSafely
            }

            val onceCode = accountService.getOnceLoginCode()
            if (onceCode.isNullOrEmpty()) return@launchSafely

            val appId =
                if (sku.skuType == 1) LanguageInstance.signPayAppId() else LanguageInstance.payAppId()
            val appKey = LanguageInstance.appKey()
            val sessionId = initSdk(onceCode, appId = appId, appKey = appKey)
            if (PayMethod.isAlipay(payMethod)) {
                // Here the extra carries no get_tm_price, unlike the one built in startPay.
                val vo = aLiCreditsPrePay(
                    sessionId,
                    payMethod.type,
                    sku.id,
                    couponId = sku.couponId,
                    amount = sku.purchase?.CNY?.price?.toDoubleOrNull(),
                    originAmount = sku.purchase?.CNY?.original_price?.toDoubleOrNull(),
                    extra = PayExtraBody(
                        auto_renewal = if (sku.isSubProduct) 1 else 0,
                        renewal_price = sku.originPrice,
                        trade_type = payMethod.tradeType,
                        sign_scene = sku.signPlan?.signScene,
                        adid = Adjust.getAdid(),
                        package_name = activity.packageName
                    )
                )
                val orderStr = vo.pay_info.getRedirectParams() ?: return@launchSafely
                if (orderStr.isEmpty()) return@launchSafely

                val payData = Gson().toJson(
                    PayData(
                        id = sku.id,
                        skuType = sku.skuType,
                        payloads = orderStr,
                        payTrackData = payTrackData,
                    )
                )
                activity.startPay(
                    "alipay",
                    skuType = sku.skuType,
                    payloads = payData,
                    paySessionId = vo.pay_session_id.ifNullOrEmpty { sessionId }
                )
            } else {
                val vo = wechatCreditsPrePay(
                    sessionId,
                    payMethod.type,
                    sku.id,
                    couponId = sku.couponId,
                    amount = sku.purchase?.CNY?.price?.toDoubleOrNull(),
                    originAmount = sku.purchase?.CNY?.original_price?.toDoubleOrNull(),
                    extra = PayExtraBody(
                        auto_renewal = if (sku.isSubProduct) 1 else 0,
                        renewal_price = sku.price,
                        trade_type = payMethod.tradeType,
                        plan_id = sku.signPlan?.planId,
                        adid = Adjust.getAdid(),
                        package_name = activity.packageName
                    )
                )
                if (vo.pay_info.redirect_params == null) return@launchSafely
                val payData = Gson().toJson(
                    PayData(
                        id = sku.id,
                        skuType = sku.skuType,
                        payloads = Gson().toJson(vo.pay_info.redirect_params),
                        payTrackData = payTrackData,
                    )
                )
                activity.startPay(
                    "wechat",
                    skuType = sku.skuType,
                    payloads = payData,
                    paySessionId = vo.pay_session_id.ifNullOrEmpty { sessionId }
                )
            }
        }.invokeOnCompletion { throwable ->
            throwable?.takeIf { it !is CancellationException }?.let {
                it.printStackTrace()
                _prePayFailedLiveData.postValue(it)
            }
        }
    }

    /**
     * Pays a server-created pending order. The chain stops silently if there is no pending order,
     * no order id, or no serializable cart user. The session is opened with the cart user JSON as
     * its code and auth type "no_code_wait_pay" instead of a once-login code.
     */
    private suspend fun upgrade(
        activity: BasePurchaseActivity,
        sku: SkuDetailsData,
        payTrackData: PayTrackData?,
        payMethod: PayMethod
    ) {
        // Returns null when the SKU has no upgradeInfo or the server gives back no trade order id.
        val orderDetails = getPendingOrderDetails(sku.upgradeInfo)
        val orderId = orderDetails?.orderInfo?.orderId
        if (orderId.isNullOrEmpty()) return

        // A non-empty orderId implies orderDetails is non-null, so the !! holds here; any
        // serialization error is turned into null by runCatching and ends the flow.
        val cartUser = runCatching { Gson().toJson(orderDetails!!.cartUser) }.getOrNull()
        if (cartUser.isNullOrEmpty()) return

        val appId =
            if (sku.skuType == 1) LanguageInstance.signPayAppId() else LanguageInstance.payAppId()
        val appKey = LanguageInstance.appKey()
        // The cart user JSON takes the place of the once-login code used by the other flows.
        val sessionId =
            initSdk(cartUser, authType = "no_code_wait_pay", appId = appId, appKey = appKey)
        if (PayMethod.isAlipay(payMethod)) {
            val vo =
                alipayOrderWaitPay(sessionId, sku, orderDetails!!, payMethod, activity.packageName)
            // The wait-pay response exposes redirect_params directly, without a pay_info wrapper
            // as in the prepay responses.
            val orderStr = vo.redirect_params?.order_str
            if (orderStr.isNullOrEmpty()) return

            val payData = Gson().toJson(
                PayData(
                    id = sku.id,
                    skuType = sku.skuType,
                    payloads = orderStr,
                    payTrackData = payTrackData,
                )
            )
            // This Alipay branch passes the init session id directly and does not read a
            // pay_session_id from the response.
            activity.startPay(
                "alipay",
                skuType = sku.skuType,
                payloads = payData,
                paySessionId = sessionId
            )
        } else {
            // The !! relies on the non-null orderDetails already established by the orderId check
            // above.
            val vo = wxOrderWaitPay(sessionId, sku, orderDetails!!, payMethod, activity.packageName)
            if (vo.redirect_params == null) return

            val payData = Gson().toJson(
                PayData(
                    id = sku.id,
                    skuType = sku.skuType,
                    payloads = Gson().toJson(vo.redirect_params),
                    payTrackData = payTrackData,
                )
            )
            activity.startPay(
                "wechat",
                skuType = sku.skuType,
                payloads = payData,
                paySessionId = vo.pay_session_id.ifNullOrEmpty { sessionId }
            )
        }
    }

    /**
     * 获取挂单数据
     */
    private suspend fun getPendingOrderDetails(upgradeInfo: SkuUpgradeInfo?): PendingOrderDetails? {
        // A SKU without upgrade info has no pending order to look up.
        if (upgradeInfo == null) return null

        val vo = api.upgrade(
            UpgradeBody(
                activity_id = upgradeInfo.activityId,
                activity_type = upgradeInfo.activityType,
                subscribe_id = upgradeInfo.subscribeId,
                account_id = upgradeInfo.accountId,
                psource = upgradeInfo.source,
                track_id = upgradeInfo.trackId,
                operation_id = upgradeInfo.operationId
            )
        )
        // A null response or a null or empty trade order id both end the lookup with null.
        val tradeOrderId = vo?.trade_order_id_str.takeIf { !it.isNullOrEmpty() } ?: return null
        // The lookup always uses the sign-pay app id, as a string, whatever the SKU type.
        return api.queryPendingOrderDetails(tradeOrderId, LanguageInstance.signPayAppId().toString())
    }

    /**
     * Unlike alipayPrePay, the body here also carries the amounts, the user's uid as wsid, a fixed
     * pay_method_id, the pay app id and an MD5 sign.
     */
    private suspend fun aLiCreditsPrePay(
        sessionId: String? = null,
        payMethod: Int/*支付方式*/,
        skuId: Long/*商品ID*/,
        qty: Int = 1/*商品数量*/,
        couponId: String? = null/*优惠券ID*/,
        amount: Double? = null/*本地金额*/,
        originAmount: Double? = null/*本地金额*/,
        extra: PayExtraBody
    ): AliPayVo {
        // Here the amounts are also put on the product itself, in addition to the request body.
        val product = Product(sku_id = skuId.toString(), qty = qty, amount = amount, origin_amount = originAmount)
        val nonce = createRandomStr()
        val products = listOf(product)
        val cartUser = accountService.getUserInfo().uid
        // The sign is the MD5 of nonce, pay app id and app key joined with "&"; for nonce
        // aB3dE5fG7h and app id 123 the input is "aB3dE5fG7h&123&" followed by the key. The same
        // nonce is sent as request_id, so the two stay paired.
        val sign = Md5Utils.md5("$nonce&${LanguageInstance.payAppId()}&${getAppKey()}")
        val appId = LanguageInstance.payAppId()
        val req = PayBody(
            pay_method = payMethod,
            order_products = products,
            request_id = nonce,
            coupon_id = couponId,
            amount = amount,
            origin_amount = originAmount,
            wsid = cartUser,
            pay_method_id = 97,
            sign = sign,
            app_id = appId,
            extra = extra
        )
        // The session id goes in as the first argument, next to the body, for the endpoint to
        // receive.
        return api.aLiCreditsPrepay(sessionId, req)
    }

    /**
     * Builds the minimal prepay body: one product line, a fresh nonce as request_id, the coupon
     * and the extras.
     */
    private suspend fun alipayPrePay(
        sessionId: String? = null,
        payMethod: Int/*支付方式*/,
        skuId: Long/*商品ID*/,
        qty: Int = 1/*商品数量*/,
        couponId: String? = null/*优惠券ID*/,
        extra: PayExtraBody
    ): AliPayVo {
        val product = Product(sku_id = skuId.toString(), qty = qty)
        val nonce = createRandomStr()
        val products = listOf(product)
        val req = PayBody(
            pay_method = payMethod,
            order_products = products,
            request_id = nonce,
            coupon_id = couponId,
            extra = extra
        )
        return api.aLiPrepay(sessionId, req)
    }

    /**
     * The order id comes from the pending order, so no product list is sent; the session id is
     * passed both as the call argument and inside the body.
     */
    private suspend fun alipayOrderWaitPay(
        sessionId: String? = null,
        sku: SkuDetailsData,
        orderDetails: PendingOrderDetails,
        payMethod: PayMethod,
        packageName: String
    ): AliOrderPay {
        val nonce = createRandomStr()
        // Follows the same skuType rule as the callers: 1 means the sign-pay app id.
        val appId =
            if (sku.skuType == 1) LanguageInstance.signPayAppId() else
                LanguageInstance.payAppId()
        // The double !! depends on upgrade having checked that orderId is non-empty before this
        // call.
        return api.aliOrderWaitPay(
            sessionId,
            OrderWaitPayBody(
                pay_session_id = sessionId,
                app_id = appId,
                order_id = orderDetails.orderInfo!!.orderId!!,
                pay_method_id = payMethod.type,
                request_id = nonce,
                extra = PayExtraBody(
                    auto_renewal = if (sku.isSubProduct) 1 else 0,
                    renewal_price = sku.originPrice,
                    sign_scene = sku.signPlan?.signScene,
                    trade_type = payMethod.tradeType,
                    adid = Adjust.getAdid(),
                    package_name = packageName
                )
            )
        )
    }

    /**
     * Same body shape as alipayPrePay, but sent to the WeChat prepay endpoint, which returns a
     * WeChatVo.
     */
    private suspend fun wechatPrePay(
        sessionId: String? = null,
        payMethod: Int/*支付方式*/,
        skuId: Long/*商品ID*/,
        qty: Int = 1/*商品数量*/,
        couponId: String? = null/*优惠券ID*/,
        extra: PayExtraBody
    ): WeChatVo {
        val product = Product(sku_id = skuId.toString(), qty = qty)
        val nonce = createRandomStr()
        val products = listOf(product)
        val req = PayBody(
            pay_method = payMethod,
            order_products = products,
            request_id = nonce,
            coupon_id = couponId,
            extra = extra
        )
        return api.weChatPrepay(sessionId, req)
    }

    /**
     * 微信-微信支付-订单下单待支付
     *
     */
    private suspend fun wechatCreditsPrePay(
        sessionId: String? = null,
        payMethod: Int/*支付方式*/,
        skuId: Long/*商品ID*/,
        qty: Int = 1/*商品数量*/,
        couponId: String? = null/*优惠券ID*/,
        amount: Double? = null/*本地金额*/,
        originAmount: Double? = null/*本地金额*/,
        extra: PayExtraBody
    ): WeChatVo {
        // Unlike the Alipay credits variant, the product line here carries only the sku id and
        // quantity; the amounts go in the body alone.
        val product = Product(sku_id = skuId.toString(), qty = qty)
        val nonce = createRandomStr()
        val products = listOf(product)
        val cartUser = accountService.getUserInfo().uid
        // Built exactly like the Alipay credits sign: MD5 of "nonce&payAppId&appKey", always using
        // the regular pay app id.
        val sign = Md5Utils.md5("$nonce&${LanguageInstance.payAppId()}&${getAppKey()}")
        val appId = LanguageInstance.payAppId()
        val req = PayBody(
            pay_method = payMethod,
            order_products = products,
            request_id = nonce,
            coupon_id = couponId,
            amount = amount,
            origin_amount = originAmount,
            wsid = cartUser,
            pay_method_id = 95,
            sign = sign,
            app_id = appId,
            extra = extra
        )
        return api.weChatCreditsPrepay(sessionId, req)
    }

    /**
     * 微信-微信支付-订单补单
     *
     */
    private suspend fun wxOrderWaitPay(
        sessionId: String? = null,
        sku: SkuDetailsData,
        orderDetails: PendingOrderDetails,
        payMethod: PayMethod,
        packageName: String
    ): WechatOrderPay {
        // A new nonce is created for each call, so two attempts on the same pending order send
        // different request ids.
        val nonce = createRandomStr()
        val appId =
            if (sku.skuType == 1) LanguageInstance.signPayAppId() else
                LanguageInstance.payAppId()
        // The three unnamed arguments fill OrderWaitPayBody's positional parameters that follow
        // request_id.
        return api.wxOrderWaitPay(
            sessionId,
            OrderWaitPayBody(
                pay_session_id = sessionId,
                app_id = appId,
                order_id = orderDetails.orderInfo!!.orderId!!,
                pay_method_id = payMethod.type,
                request_id = nonce,
                "",
                "",
                "",
                extra = PayExtraBody(
                    auto_renewal = if (sku.isSubProduct) 1 else 0,
                    renewal_price = sku.originPrice,
                    plan_id = sku.signPlan?.planId,
                    trade_type = payMethod.tradeType,
                    adid = Adjust.getAdid(),
                    package_name = packageName
                )
            )
        )
    }

    /* CnOrder-Credits相关 */
    private suspend fun initSdk(
        code: String,
        authType: String = "once_code",
        appId: Long = LanguageInstance.payAppId(),
        appKey: String
    ): String {
        // Opens a payment session and returns only its session_id. The default authType is
        // "once_code", and each caller here passes an explicit appId.
        return api.init(CnorderInitBody(auth_type = authType, code = code, app_id = appId, app_key = appKey)).session_id
    }

    /**
     * Builds a random alphanumeric nonce used as request_id and in signs; it is 10 characters long
     * by default.
     */
    private fun createRandomStr(length: Int = 10): String {
        val str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuffer()
        // nextInt(62) gives indexes 0 to 61, which covers exactly the 26 lowercase, 26 uppercase
        // and 10 digit characters, so every index is in range.
        for (i in 0..<length) {
            val number = random.nextInt(62)
            sb.append(str[number])
        }
        return sb.toString()
    }

    /**
     * Supplies the key that goes into the MD5 signs of both credits prepay calls; the payAppId()
     * result is not used.
     */
    private fun getAppKey(): String {
        LanguageInstance.payAppId()
        return "YOUR_PAY_APP_KEY"
    }

}
