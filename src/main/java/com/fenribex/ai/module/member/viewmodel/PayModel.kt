/*
 * Loads purchasable member plans and credit packs, fills them with server prices, credits, sign
 * plans and store offers, and reports and confirms purchases and restores. Each plan load runs in
 * Flow stages, one after another: querySku, then credits, then price info, then store details,
 * then purchase-history trimming. The result is posted as a LoadSkuResult to one of two LiveData
 * streams. A purchase goes through reportOrder, which polls the user's membership info or the pay
 * session until success or until the retries run out. handlePayResult then turns the outcome into
 * a LiveData value, tracking events and a dialog, or into a restore callback. Sku lists, credits
 * and price info are cached in an MMKV-backed CacheManager under keys built from the request path
 * and parameters, and the detected country code sits in a companion field shared by all instances.
 */
package com.fenribex.ai.module.member.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.cache.http.CacheKeyUtil
import com.fenribex.ai.module.common.cache.http.CacheManager
import com.fenribex.ai.module.common.entity.SkuData
import com.fenribex.ai.module.common.entity.account.UserVipInfo
import com.fenribex.ai.module.common.extensions.getCountryCode
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.interceptor.VipInterceptor
import com.fenribex.ai.module.common.helper.config.SkuConfigHelper
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.track.adjust.AdjustHelper
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.member.MemberConstants
import com.fenribex.ai.module.member.api.PayApi
import com.fenribex.ai.module.member.entity.CountryInfo
import com.fenribex.ai.module.member.entity.GooglePayReportBody
import com.fenribex.ai.module.member.entity.GooglePayReportExtra
import com.fenribex.ai.module.member.entity.LoadSkuResult
import com.fenribex.ai.module.member.entity.PayResult
import com.fenribex.ai.module.member.entity.Purchase
import com.fenribex.ai.module.member.entity.PurchaseData
import com.fenribex.ai.module.member.entity.SignPlan
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.SkuName
import com.fenribex.ai.module.member.entity.SkuPriceId
import com.fenribex.ai.module.member.entity.SkuPriceInfoBody
import com.fenribex.ai.module.member.entity.SkuPriceInfos
import com.fenribex.ai.module.member.entity.SkuVo
import com.fenribex.ai.module.member.entity.SubscriptionActionState
import com.fenribex.ai.module.member.entity.VipBuyCurrentSkuInfo
import com.fenribex.ai.module.member.entity.VipBuyInfo
import com.fenribex.ai.module.member.track.MemberTrackManager
import com.fenribex.ai.module.member.upgrade.UpgradeProxy
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayGoodsDetail
import com.ws.thirds.pay.common.PaymentException
import com.ws.thirds.pay.common.PaymentManager
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.MissingResourceException
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

/**
 * Bound to one activity: its lifecycleScope is the scope for every launched load and report, and
 * the activity is the Context for billing calls, preferences and the result dialog.
 */
class PayModel(val activity: BaseActivity) {
    /**
     * The PayApi instance used by every network call in this class.
     */
    val api = RetrofitClient.create(PayApi::class.java)
    /**
     * Receives plan lists from the first loadSku overload. It also receives them from the second
     * overload when no discount is shown or previewed. Success carries an empty list when the
     * pipeline produced null.
     */
    val _skusLiveData = MutableLiveData<LoadSkuResult>()
    val skusLiveData: LiveData<LoadSkuResult> = _skusLiveData

    /**
     * Receives the second loadSku overload's result when showingDiscount is set or
     * previewVipDiscount is non-empty.
     */
    val _discountSkusLiveData = MutableLiveData<LoadSkuResult>()
    val discountSkusLiveData: LiveData<LoadSkuResult> = _discountSkusLiveData

    /**
     * Posted only by handlePayResult for purchases that are not restores; restores report through
     * their callback instead.
     */
    private val _payResultLiveData = MutableLiveData<PayResult>()
    val payResultLiveData: LiveData<PayResult> = _payResultLiveData
    /**
     * 加载可以选择的套餐列表
     * @param skuConfigKey 套餐配置的 key
     * @param vipLevel 当前权限等级
     * @param updateConfig 是否更新套餐配置
     * @param refreshCache 是否刷新价格信息缓存
     * @param proxy 自定义的升级处理模块
     */
    fun loadSku(skuConfigKey: String, vipLevel: String, updateConfig: Boolean = false, refreshCache:Boolean = false, proxy: UpgradeProxy? = null) {
        // Stage order matters: prices and store offers are written onto the details that querySku
        // returned, and queryPurchase must run after the store details exist so it can trim
        // productsDetails. Each stage emits a single list, so collectLatest runs once per load.
        activity.lifecycleScope.launchSafely(
            block = {
                // The member plans of this level: the config's credits packs carry no level.
                val skuList = SkuConfigHelper.getSkuList(skuConfigKey, updateConfig)?.filter { it.vipLevel == vipLevel }
                suspendQueryCredits(skuList, null)
                    .flatMapConcat { list ->
                        applyPriceInfo(list, getPriceInfo(list, refreshCache))
                        // Price info is applied in place before the store query, so the list
                        // passed on already carries coupon, sign plan and names.
                        // suspendGetGooglePriceInfo starts the store queries now and returns a
                        // Flow that fills productsDetails when collected.
                        suspendGetGooglePriceInfo(list)
                    }
                    .flatMapConcat { list -> queryPurchase(list) }
                    .collectLatest { skus ->
                        applySku(skus, skus)
                        // The proxy runs before the list is posted and gets the membership
                        // purchase info and the user's VIP info, both honoring refreshCache.
                        proxy?.run { combineUserVipInfo(vipLevel, skus, getVipBuyInfo(refreshCache), getUserVipInfo(refreshCache)) }
                        _skusLiveData.postValue(LoadSkuResult.Success(skus.orEmpty()))
                    }
            }
        ).invokeOnCompletion { throwable ->
            throwable?.let {
                // Cancellation posts nothing; any other failure becomes a Failure on the plans
                // stream.
                if (throwable is CancellationException) {
                } else {
                    throwable.printStackTrace()
                    _skusLiveData.postValue(LoadSkuResult.Failure(throwable))
                }
            }
        }
    }

    /**
     * 加载可以选择的套餐列表
     * @param skuConfigKey 套餐配置的 key
     * @param vipLevel 当前权限等级
     * @param previewVipDiscount 预览补差参数
     * @param showingDiscount 是否正在展示优惠
     */
    fun loadSku(skuConfigKey: String, vipLevel: String? = null, previewVipDiscount: String? = null, showingDiscount: Boolean = false) {
        // Same pipeline as the other overload, but on the config entries without a vipLevel, and
        // the price info cache is never forced. The discount preview is sent to queryCredits only
        // when vipLevel is null or empty. Example: vipLevel "2" with previewVipDiscount "x"
        // queries credits without the preview, yet still posts to the discount stream, because
        // routing looks only at showingDiscount and previewVipDiscount.
        activity.lifecycleScope.launchSafely(
            block = {
                // The credits packs: the config's member plans each carry their level.
                val skuList = SkuConfigHelper.getSkuList(skuConfigKey, false)?.filter { it.vipLevel.isNullOrEmpty() }
                suspendQueryCredits(skuList, if (TextUtils.isEmpty(vipLevel)) previewVipDiscount else null)
                    .flatMapConcat { list ->
                        applyPriceInfo(list, getPriceInfo(list, false))
                        suspendGetGooglePriceInfo(list)
                    }
                    .flatMapConcat { list -> queryPurchase(list) }
                    .collectLatest {
                        applySku(it, it)
                        // showingDiscount takes precedence. The failure handler uses the same
                        // three cases, so success and failure of one call land on the same
                        // LiveData.
                        if (showingDiscount) {
                            _discountSkusLiveData.postValue(LoadSkuResult.Success(it.orEmpty()))
                        } else if (!TextUtils.isEmpty(previewVipDiscount)) {
                            _discountSkusLiveData.postValue(LoadSkuResult.Success(it.orEmpty()))
                        } else {
                            _skusLiveData.postValue(LoadSkuResult.Success(it.orEmpty()))
                        }
                    }
            }
        ).invokeOnCompletion { throwable ->
            throwable?.let {
                if (throwable is CancellationException) {
                } else {
                    throwable.printStackTrace()
                    if (showingDiscount) {
                        _discountSkusLiveData.postValue(LoadSkuResult.Failure(throwable))
                    } else if (!TextUtils.isEmpty(previewVipDiscount)) {
                        _discountSkusLiveData.postValue(LoadSkuResult.Failure(throwable))
                    } else {
                        _skusLiveData.postValue(LoadSkuResult.Failure(throwable))
                    }
                }
            }
        }
    }

    /**
     * 恢复购买
     * @param autoConsumeSKUs 需要自动消费的商品集合
     * @param onPayDataBuilder 根据商品 id 构建上报订单使用的支付参数
     */
    suspend fun restore(autoConsumeSKUs: Set<String>? = null, onPayDataBuilder: (String) -> PayData?, onRestoreComplete: ((Throwable?) -> Unit)? = null) {
        // A null or empty purchase list completes the restore with a null error, meaning there is
        // nothing to restore.
        val result = PaymentManager.refreshPurchases(activity, autoConsumeSKUs)
        if (result.isNullOrEmpty()) {
            onRestoreComplete?.invoke(null)
            return
        }

        // With no signed-in user, the safe call yields null and toString turns it into the text
        // "null", which is then what account ids are compared against.
        val uid = getAccount().userInfo.value?.uid.toString()
        // 只恢复属于当前账号或未绑定账号的订单
        val list = result.filter { item ->
            val accountId = item.obfuscatedAccountId?.run {
                // The account id is the part before the first colon, e.g. "123:abc" gives "123";
                // an id without a colon is kept whole.
                try {
                    split(":").first()
                } catch (ignore: Exception) {
                    this
                }
            }
            // Orders with no account id are kept as well as those bound to the current uid.
            return@filter accountId.isNullOrEmpty() || TextUtils.equals(accountId, uid)
        }

        // Set once any order maps to PayData. If none does, including when the filter left no
        // orders, the callback gets ReportOrderException.
        var reported = false

        list.forEach {
            val payData = onPayDataBuilder(it.skuId)
            if (payData != null) {
                reported = true
                // Orders are reported one after another, and each report ends in handlePayResult
                // with isRestore set, so onRestoreComplete can be called once per reported order.
                // A failing report throws out of restore and stops the remaining ones.
                reportOrder("googleplay", result = it, payData = payData, isRestore = true, onRestoreComplete = onRestoreComplete)
            }
        }

        if (!reported) {
            onRestoreComplete?.invoke(PaymentException.ReportOrderException)
        }
    }

    /**
     * The cache key combines the credits path with the preview value, or "" when it is null.
     * Example: with no preview, a cached VipBuyInfo is returned; with preview "abc" the server is
     * always asked, and its answer is still saved under the preview-specific key.
     */
    suspend fun queryCredits(previewVipDiscount: String?): VipBuyInfo? {
        val key = CacheKeyUtil.generate(
            "/v1/fenribex/buy/credits",
            previewVipDiscount?:""
        )
        val manager = CacheManager(MMKVManager.getHttpMMKV())
        val cache = manager.load<VipBuyInfo>(
            key,
            VipBuyInfo::class.java,
            43200000L
        )
        if (cache != null && (previewVipDiscount.isNullOrEmpty())) {
            return cache
        }
        val value = api.queryCredits(previewVipDiscount)
        manager.save(key, value)
        return value
    }

    /**
     * Copies server credit prices into each detail whose id equals a credits entry's sku; details
     * without a match keep their purchase. An originalPrice of 0.0 falls back to the price, e.g.
     * price 9.99 with originalPrice 0.0 gives "9.99" for both. If a sku appears twice in credits,
     * the later entry wins.
     */
    suspend fun applyCredits(list: List<SkuDetailsData>?, credits: VipBuyInfo?) {
        if (!list.isNullOrEmpty()) {
            val map = credits?.skuList?.associateBy { it.sku }
            list.forEach {
                map?.get(it.id)?.let { info ->
                    it.purchase = PurchaseData(
                        Purchase(
                            info.price.toString(),
                            info.currency,
                            info.currencySymbol,
                            (if (info.originalPrice == 0.0) info.price else info.originalPrice).toString(),
                            info.recommendPrice.toString(),
                        )
                    )
                }
            }
        }
    }

    /**
     * For each store SkuInfo, only the first detail with the same skuId is updated, getting one
     * PayGoodsDetail per store price with its offer token, micros and offer id. A null info
     * matches the first detail whose skuId is null and sets its productsDetails to null. A SkuInfo
     * with null prices also leaves null.
     */
    suspend fun applyGooglePriceInfo(list: List<SkuDetailsData>?, skuInfos: List<IPayment.SkuInfo?>?) {
        skuInfos?.forEach { info ->
            if (list != null) {
                list.firstOrNull { it.skuId == info?.skuId }?.let { data ->
                    data.productsDetails = if (info != null) {
                        info.prices?.map { price ->
                            PayGoodsDetail(
                                info.skuId,
                                info.skuType,
                                price.offerToken,
                                price.price,
                                price.priceMicros,
                                price.priceUnit,
                                info.localizedIn,
                                price.offerId
                            )
                        }
                    } else null
                }
            }
        }
    }

    /**
     * The request body, serialized to JSON, forms the cache key, so entries differ per user id and
     * per ordered list of sku ids. Without a user the wsid is 0.
     */
    suspend fun getPriceInfo(list: List<SkuDetailsData>?, refreshCache: Boolean): SkuPriceInfos? {
        if (list.isNullOrEmpty()) {
            return null
        }
        val skuPrices = list.map { SkuPriceId(it.id) }
        val body = SkuPriceInfoBody(wsid = getAccount().userInfo.value?.uid?.toLong() ?: 0L, skuList = skuPrices)
        val key = CacheKeyUtil.generate("/v1/tcapi/client/buy-page/price-info", Gson().toJson(body, SkuPriceInfoBody::class.java))
        val manager = CacheManager(MMKVManager.getHttpMMKV())
        val cache = manager.load<SkuPriceInfos>(key, SkuPriceInfos::class.java, 43200000L)
        // 缓存中存在无效的 skuId 时重新请求
        if (!refreshCache && cache?.skuPrices?.none { it.skuId == 0L } == true) {
            return cache
        }
        val value = api.getSkuPriceInfo(body)
        manager.save(key, value)
        return value
    }

    /**
     * Matches server prices to details by id and overwrites coupon, sign plan, pay types and name;
     * both SkuName fields get the same server name. Price entries with no matching detail are
     * ignored, and nothing happens when either list is null or empty.
     */
    suspend fun applyPriceInfo(list: List<SkuDetailsData>?, skuPriceInfos: SkuPriceInfos?) {
        val skuPrices = skuPriceInfos?.skuPrices
        if (!list.isNullOrEmpty() && !skuPrices.isNullOrEmpty()) {
            val map = list.associateBy { it.id }
            skuPrices.forEach { priceInfo ->
                map[priceInfo.skuId]?.let { data ->
                    data.apply {
                        couponId = priceInfo.couponNo
                        signPlan = SignPlan(
                            priceInfo.planId,
                            priceInfo.signScene
                        )
                        supportedPayType = priceInfo.payType
                        skuName = SkuName(priceInfo.skuName, priceInfo.skuName)
                    }
                }
            }
        }
    }

    private suspend fun suspendQuerySku(list: List<SkuData>?): Flow<List<SkuDetailsData>?> = flow {
        emit(querySku(list))
    }

    /**
     * Sku ids are joined with commas for both the request and the cache key, so the same ids in
     * another order use a separate entry. A cached SkuVo is returned with no way to force a fresh
     * one, even if its list is null.
     */
    suspend fun querySku(list: List<SkuData>?): List<SkuDetailsData>? {
        if (list.isNullOrEmpty()) {
            return null
        }
        val skuIds = list.map { it.id }
        val key = CacheKeyUtil.generate("https://api.vendor.example/v1/commodity/front/sku/list", skuIds.joinToString(","))
        val manager = CacheManager(MMKVManager.getHttpMMKV())
        val cache = manager.load<SkuVo>(key, SkuVo::class.java, 43200000L)
        if (cache != null) {
            return cache.list
        }
        val skuVo = api.querySku(skuIds.joinToString(","))
        manager.save(key, skuVo)
        return skuVo?.list
    }

    suspend fun applySku(list: List<SkuDetailsData>?, skus: List<SkuDetailsData>?) {
        if (!list.isNullOrEmpty() && !skus.isNullOrEmpty()) {

        }
    }

    /**
     * Acts only when DISABLED_FLAG is set and the store reports some purchase history. Then each
     * detail with two or more offers loses its first offer, e.g. three offers become two, while
     * single-offer details are left alone. Removal happens only when productsDetails is an
     * ArrayList. The list is emitted either way.
     */
    private suspend fun queryPurchase(list: List<SkuDetailsData>?): Flow<List<SkuDetailsData>?> = flow {
        if (MemberConstants.DISABLED_FLAG) {
            val purchaseResults = PaymentManager.getPurchaseHistory(activity)
            if (!purchaseResults.isNullOrEmpty() && list != null) {
                list.filter {
                    val productsDetails = it.productsDetails
                    return@filter !productsDetails.isNullOrEmpty() && productsDetails.size != 1
                }.forEach {
                    val details = it.productsDetails as? ArrayList
                    details?.removeAt(0)
                }
            }
        }

        emit(list)
    }

    /**
     * Purchase history is fetched only when DISABLED_FLAG is set; otherwise the result is null and
     * applyPurchaseResult does nothing.
     */
    suspend fun queryPurchaseResults() = if (MemberConstants.DISABLED_FLAG) PaymentManager.getPurchaseHistory(activity) else  null

    /**
     * Unlike queryPurchase, this drops every offer whose offerId starts with "first", and only on
     * details with two or more offers. A detail ends with an empty list if all its offers match.
     */
    suspend fun applyPurchaseResult(list: List<SkuDetailsData>?, purchaseResult: List<IPayment.PurchaseResult>?) {
        if (MemberConstants.DISABLED_FLAG) {
            if (!purchaseResult.isNullOrEmpty() && list != null) {
                list.filter {
                    val productsDetails = it.productsDetails
                    return@filter !productsDetails.isNullOrEmpty() && productsDetails.size != 1
                }.forEach {
                    val details = it.productsDetails as? ArrayList
                    details?.removeIf {
                        it.offerId?.startsWith("first") == true
                    }
                }
            }
        }
    }

    /**
     * Returns 2 for Wi-Fi, 1 for cellular, 3 for VPN, and 0 for no active network or any other
     * transport. Wi-Fi is checked first, so a network that reports both Wi-Fi and VPN gives 2.
     */
    @SuppressLint("MissingPermission")
    private fun getConnectionType(context: Context): Int {
        var result = 0
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm != null) {
            val activeNetwork = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    result = 2
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    result = 1
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    result = 3
                }
            }
        }
        return result
    }

    /**
     * The shared companion isoCode wins; otherwise the device's country code from the context is
     * used, with no network lookup.
     */
    fun getCurrentISOCode(context: Context): String = isoCode ?: context.getCountryCode()

    /**
     * Walks every interface and returns the first non-loopback address of the requested family; an
     * address counts as IPv4 when its text has no colon. IPv6 results lose the zone after % and
     * are upper-cased, e.g. "fe80::1%wlan0" becomes "FE80::1". Any exception is printed and gives
     * null, as does finding no match.
     */
    private fun getIPAddress(useIPv4: Boolean): String? {
        try {
            val interfaces =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress!!
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(
                                    0,
                                    delim
                                ).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Returns the three-letter country of the default locale, e.g. DEU for country DE. An empty
     * value or a MissingResourceException falls back to "USA".
     */
    private fun getISO3Country(): String {
        try {
            val iso3Country = Locale.getDefault().isO3Country
            if (!iso3Country.isNullOrEmpty()) {
                return iso3Country
            }
        } catch (e: MissingResourceException) {
        }
        return "USA"
    }

    /**
     * Type 1 skus are queried with the flag true and type 2 with false; other types are not
     * queried but are still looked up. Each lookup takes the first SkuInfo its skuId flow emits,
     * and nulls are dropped. All lookups must finish within 10000 ms, or withTimeout throws
     * TimeoutCancellationException.
     */
    suspend fun getGooglePriceInfo(list: List<SkuDetailsData>?): List<IPayment.SkuInfo>? {
        val subList = list?.filter { it.skuType == 1 }?.mapNotNull { it.skuId }
        val flatList = list?.filter { it.skuType == 2 }?.mapNotNull { it.skuId }
        if (!subList.isNullOrEmpty()) {
            PaymentManager.querySkuDetails(activity, subList, true)
        }

        if (!flatList.isNullOrEmpty()) {
            PaymentManager.querySkuDetails(activity, flatList, false)
        }

        return withTimeout(10000) {
            list?.mapNotNull { it.skuId }?.flatMap { skuId ->
                listOfNotNull(PaymentManager.getSkuInfo(activity, skuId).first())
            }
        }
    }

    /**
     * Starts the same store queries as getGooglePriceInfo as soon as it is called. The returned
     * flow reads the SkuInfos, applies them onto the list and emits that same list, with no
     * timeout.
     */
    private suspend fun suspendGetGooglePriceInfo(list: List<SkuDetailsData>?): Flow<List<SkuDetailsData>?> {
        val subList = list?.filter { it.skuType == 1 }?.mapNotNull { it.skuId }
        val flatList = list?.filter { it.skuType == 2 }?.mapNotNull { it.skuId }
        if (!subList.isNullOrEmpty()) {
            PaymentManager.querySkuDetails(activity, subList, true)
        }

        if (!flatList.isNullOrEmpty()) {
            PaymentManager.querySkuDetails(activity, flatList, false)
        }

        return flow {
            val skuInfos = list?.mapNotNull { it.skuId }?.flatMap { skuId ->
                listOfNotNull(PaymentManager.getSkuInfo(activity, skuId).first())
            }
            applyGooglePriceInfo(list, skuInfos)
            emit(list)
        }
    }

    /**
     * Asks the server for the country of the given IP and, if the answer has no code, asks again
     * with null. The code, possibly null, is also stored in VipInterceptor.isoCode; the companion
     * isoCode here is set by getISOCode instead.
     */
    private suspend fun suspendGetISOCode(ip: String?): String? {
        var result: CountryInfo? = api.getCountryByIp(ip)
        if (result?.country_iso_code.isNullOrEmpty()) {
            result = api.getCountryByIp(null)
        }
        VipInterceptor.isoCode = result?.country_iso_code
        return result?.country_iso_code
    }

    private fun suspendGetPriceInfo(list: List<SkuDetailsData>?): Flow<List<SkuDetailsData>?> = flow {
        applyPriceInfo(list, getPriceInfo(list, false))
        emit(list)
    }

    private suspend fun suspendQueryCredits(list: List<SkuData>?, previewVipDiscount: String?): Flow<List<SkuDetailsData>?> = flow {
        val skus = querySku(list)
        // The catalog's details carry no action state: as the sku loaders set it, skuType 2 is bought, the rest subscribed
        skus?.forEach { it.subscriptionActionState = if (it.skuType == 2) SubscriptionActionState.BUY_NOW else SubscriptionActionState.SUBSCRIBE_NOW }
        // queryCredits runs even when querySku returned null, so every load makes a credits cache
        // read or request.
        applyCredits(skus, queryCredits(previewVipDiscount))
        emit(skus)
    }

    /**
     * 连接支付服务后恢复购买
     */
    fun connectAndRestore(autoConsumeSKUs: Set<String>? = null, onPayDataBuilder: (String) -> PayData?, onRestoreComplete: ((Throwable?) -> Unit)? = null) {
        // The first lambda reports ConnectFailedException when the store connection fails. The
        // second runs restore in the activity scope once connected, and passes any
        // non-cancellation failure to the callback.
        PaymentManager.waitConnect(activity, { onRestoreComplete?.invoke(PaymentException.ConnectFailedException) },  {
            activity.lifecycleScope.launchSafely(block = {
                restore(autoConsumeSKUs, onPayDataBuilder, onRestoreComplete)
            }).invokeOnCompletion { throwable ->
                if (throwable != null && throwable !is CancellationException) {
                    onRestoreComplete?.invoke(throwable)
                }
            }
        })
    }

    /**
     * Restores against every entry of the config, plan or credits pack, applying the same
     * enrichment as loadSku in plain sequence and forcing fresh price info. The builder maps a
     * purchased skuId to the first detail with that skuId; the !! holds because the match compared
     * it with a non-null id. Purchases with no matching detail yield null PayData and are not
     * reported.
     */
    fun restore(configKey: String, onRestoreComplete: ((Throwable?) -> Unit)? = null) {
        activity.lifecycleScope.launchSafely(
            block = {
                val skus = querySku(SkuConfigHelper.getSkuList(configKey, false))
                applyCredits(skus, queryCredits(null))
                applyPriceInfo(skus, getPriceInfo(skus, true))
                applyGooglePriceInfo(skus, getGooglePriceInfo(skus))
                applyPurchaseResult(skus, queryPurchaseResults())
                applySku(skus, skus)
                connectAndRestore(
                    onPayDataBuilder = { skuId -> skus?.firstOrNull { sku -> skuId == sku.skuId }?.let { PayData(id = it.id, skuId = it.skuId!!, skuType = it.skuType, adjustId = it.adjustId) } },
                    onRestoreComplete = onRestoreComplete
                )
            }
        ).invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                onRestoreComplete?.invoke(throwable)
            }
        }
    }

    /**
     * Non-Google methods skip the report and go straight to polling the pay session, which needs a
     * non-null paySessionId. For Google Play the purchase is reported with product_type 3 for
     * skuType 2 and 1 otherwise, and then membership info is polled.
     */
    suspend fun reportOrder(
        paymentMethod: String,
        currentUserVipInfo: UserVipInfo? = null,
        currentSkuInfo: VipBuyCurrentSkuInfo? = null,
        result: IPayment.PurchaseResult?,
        payData: PayData,
        paySessionId: String? = null,
        isRestore: Boolean = false,
        onRestoreComplete: ((Throwable?) -> Unit)? = null
    ) {
        if (paymentMethod != "googleplay") {
            loopPayResult(paymentMethod, paySessionId = paySessionId, payData = payData)
            return
        }
        val type = if (payData.skuType == 2) 3 else 1
        // 订单绑定了账号且没有 adjustId 时，附带归因信息上报
        var extra: GooglePayReportExtra? = null
        // The attribution extra is built only when the account id splits into exactly two parts,
        // e.g. "123:abc", and payData has no adjustId. It also needs a non-empty stored
        // appInstanceId. A null Adjust adid throws at !! and is swallowed, leaving extra null.
        val accountIds = try {
            result?.obfuscatedAccountId?.split(":")
        } catch (e: Exception) {
            null
        }
        if (accountIds != null && accountIds.size == 2 && payData.adjustId.isNullOrEmpty()) {
            try {
                val sharedPreferences = activity.getSharedPreferences("tomoviee_temp_config", Context.MODE_PRIVATE)
                val adid = Adjust.getAdid()
                val appInstanceId = sharedPreferences.getString("appInstanceId", "")
                val googleAdId = sharedPreferences.getString("googleAdId", "")
                if (!TextUtils.isEmpty(appInstanceId)) {
                    extra = GooglePayReportExtra(gps_adid = googleAdId, adid = adid!!, app_instance_id = appInstanceId!!)
                }
            } catch (e: Exception) {
            }
        }
        // The Google Play path requires a purchase result and throws NullPointerException without
        // one.
        result!!
        val purchaseToken = result.purchaseToken
        val uid = getAccount().userInfo.value?.uid.toString()
        val skuId = result.skuId
        val env = if (DebugHelper.isDebugEnv) "TEST" else "PROD"
        val packageName = result.packageName ?: activity.packageName
        // The reported country is the locale's three-letter code, not the IP-based isoCode.
        val country = getISO3Country()
        val price = payData.price
        // Each report sends a fresh random long as request_id.
        val nonce = Random.nextLong().toString()
        val body = GooglePayReportBody(
            latest_receipt = purchaseToken,
            user_id = uid,
            product_code = skuId,
            environment = env,
            package_name = packageName,
            country = country,
            amount = price,
            product_type = type,
            request_id = nonce,
            extra = extra
        )
        // A failing report throws out of reportOrder before any polling, so no result is posted
        // from here.
        api.reportGooglePay(body)
        loopPayResult(
            paymentMethod,
            currentUserVipInfo,
            currentSkuInfo,
            isRestore = isRestore,
            payData = payData,
            onRestoreComplete = onRestoreComplete
        )
    }

    fun reportOrderAsync(
        paymentMethod: String,
        currentUserVipInfo: UserVipInfo? = null,
        currentSkuInfo: VipBuyCurrentSkuInfo? = null,
        result: IPayment.PurchaseResult?,
        payData: PayData,
        paySessionId: String? = null
    ) {
        // Any non-cancellation failure of the report or polling is shown as PayResult.Fail with
        // the exception message, or "" when it has none, through the normal non-restore path.
        activity.lifecycleScope.launchSafely(
            block = {
                reportOrder(paymentMethod, currentUserVipInfo, currentSkuInfo, result, payData, paySessionId)
            }
        ).invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                handlePayResult(paymentMethod, PayResult.Fail(throwable.message ?: ""), payData)
            }
        }
    }

    /**
     * currentUserVipInfo is the snapshot from before the purchase; success means the fetched info
     * is non-null and not equal to it. Restores pass no snapshot, so any non-null info counts at
     * once.
     */
    private suspend fun loopPayResult(
        paymentMethod: String,
        currentUserVipInfo: UserVipInfo? = null,
        currentSkuInfo: VipBuyCurrentSkuInfo? = null,
        paySessionId: String? = null,
        isRestore: Boolean = false,
        payData: PayData,
        onRestoreComplete: ((Throwable?) -> Unit)? = null
    ) {
        if (paymentMethod == "googleplay") {
            // 轮询会员信息，直到权益到账
            flow<PayResult> {
                val userVipInfo = getAccount().getUserVipInfo()
                if (userVipInfo != null && userVipInfo != currentUserVipInfo) {
                    emit(PayResult.Success)
                } else {
                    delay(3000)
                    throw PaymentException.BenefitsNotReceivedException
                }
            }.retry(6) {
                it is PaymentException.BenefitsNotReceivedException
            }.catch {
                emit(PayResult.QueryFail)
            }.collectLatest {
                handlePayResult(paymentMethod, it, payData, isRestore, onRestoreComplete)
            }
            return
        }
        // Uses the sign-pay app id for skuType 1 and the normal pay app id otherwise; paySessionId
        // must be non-null on this path.
        queryPayResult(
            paymentMethod,
            paySessionId!!,
            if (payData.skuType == 1) LanguageInstance.signPayAppId() else LanguageInstance.payAppId(),
            payData
        )
    }

    /**
     * Success is a pay_status equal to PAY_SUCCESS. Otherwise it waits 3000 ms and retries, with
     * up to four checks in all under retry(3). After that, or on any other error, QueryFail is
     * delivered. Results go to handlePayResult as a non-restore.
     */
    private suspend fun queryPayResult(paymentMethod: String, paySessionId: String, appId: Long = LanguageInstance.payAppId(), payData: PayData) {
        flow<PayResult> {
            val result = api.queryPayResult(paySessionId, appId)
            if (result?.pay_status == PAY_SUCCESS) {
                emit(PayResult.Success)
            } else {
                delay(3000)
                throw PaymentException.BenefitsNotReceivedException
            }
        }.retry(3) {
            it is PaymentException.BenefitsNotReceivedException
        }.catch {
            emit(PayResult.QueryFail)
        }.collectLatest {
            handlePayResult(paymentMethod, it, payData)
        }
    }

    /**
     * For restores only the callback is told: null on Success, BenefitsNotReceivedException
     * otherwise, with no LiveData, tracking or dialog. Otherwise the result is posted and Success
     * is tracked as a purchase. Every other result, QueryFail and Fail included, is tracked as a
     * failure with payResult.msg and shows a dialog pointing to the profile.
     */
    private fun handlePayResult(
        paymentMethod: String,
        payResult: PayResult,
        payData: PayData,
        isRestore: Boolean = false,
        onRestoreComplete: ((Throwable?) -> Unit)? = null
    ) {
        if (isRestore) {
            if (payResult == PayResult.Success) {
                onRestoreComplete?.invoke(null)
            } else {
                onRestoreComplete?.invoke(PaymentException.BenefitsNotReceivedException)
            }
            return
        }
        _payResultLiveData.postValue(payResult)
        if (payResult == PayResult.Success || payResult == PayResult.QueryFail) {
            trackAdjustEvent()
        }
        if (payResult == PayResult.Success) {
            MemberTrackManager.trackPurchaseSuccess(
                payData.payTrackData?.shoppingId,
                payData.payTrackData?.codeType,
                payData.payTrackData?.buyPageType,
                payData.id.toString(),
                paymentType = paymentMethod,
                modelType = payData.payTrackData?.modelMark
            )
            return
        }
        MemberTrackManager.trackPurchaseFailed(
            payData.payTrackData?.shoppingId,
            payData.payTrackData?.codeType,
            payData.payTrackData?.buyPageType,
            payData.id.toString(),
            failReason = payResult.msg,
            paymentType = paymentMethod,
            modelType = payData.payTrackData?.modelMark
        )
        val dialog = CommonDialog.create(
            activity,
            getStr(R.string.payment_result_unavailable),
            getStr(R.string.got_it),
            topText = getStr(R.string.check_benefits_in_profile)
        )
        dialog.setOnYesClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Sends nothing without an adjustId. Revenue is sent in USD, and tracker failures are
     * swallowed by runCatching.
     */
    private fun trackAdjustEvent(price: Double = 0.0, adjustId: String? = null) {
        if (TextUtils.isEmpty(adjustId)) {
            return
        }
        runCatching {
            AdjustHelper.trackRevenueEvent(adjustId!!, price, "USD")
        }
    }

    /**
     * Removes the cached entries keyed by the two paths plus the current uid, using the same
     * "null" uid text when no user is signed in. Failures come back in the Result instead of being
     * thrown.
     */
    fun setCacheDirty(): Result<Unit> = runCatching {
        val manager = CacheManager(MMKVManager.getHttpMMKV())
        manager.clear(CacheKeyUtil.generate("/v1/fenribex/buy/vip", getAccount().userInfo.value?.uid.toString()))
        manager.clear(CacheKeyUtil.generate("/v1/fenribex/user-info", getAccount().userInfo.value?.uid.toString()))
    }

    /**
     * Sends the same failure event as handlePayResult, with the exception's message as reason, but
     * posts no LiveData value and shows no dialog.
     */
    fun trackPurchaseFailed(paymentMethod: String, payData: PayData, paymentException: PaymentException) {
        MemberTrackManager.trackPurchaseFailed(
            payData.payTrackData?.shoppingId,
            payData.payTrackData?.codeType,
            payData.payTrackData?.buyPageType,
            payData.id.toString(),
            failReason = paymentException.message,
            paymentType = paymentMethod,
            modelType = payData.payTrackData?.modelMark
        )
    }

    /**
     * Tries three sources in order: the cached companion isoCode, then the device country when
     * privacy consent is not given, then a server lookup by IP. On Wi-Fi the IP is sent as null,
     * otherwise the first local IPv4 address is sent. A non-empty answer is cached in isoCode. An
     * empty answer or a lookup exception falls back to the store's localizedIn for SKU, and if
     * that is null or fails, "" is emitted.
     */
    fun getISOCode(): Flow<String> {
        return if (!TextUtils.isEmpty(isoCode)) {
            flow {
                emit(isoCode!!)
            }
        } else  if (!MMKVManager.privacyAgree) {
            flow {
                emit(activity.getCountryCode())
            }
        } else {
            flow<String?> {
                try {
                    emit(
                        suspendGetISOCode(
                            if (getConnectionType(activity.applicationContext) == 2)
                                null
                            else getIPAddress(true)
                        )
                    )
                } catch (ignore: Exception) {
                    emit("")
                }
            }.flatMapConcat {
                if (!it.isNullOrEmpty()) {
                    isoCode = it
                    flow {
                        emit(it)
                    }
                } else {
                    PaymentManager.getSkuInfo(activity, SKU)
                        .flatMapConcat { skuInfos ->
                            flow {
                                emit(skuInfos?.localizedIn ?: throw Exception("sku info is empty"))
                            }
                        }
                }
            }.catch {
                emit("")
            }
        }
    }

    /**
     * isoCode is process-wide: every PayModel and getCurrentISOCode share it, and once it is set,
     * getISOCode stops querying. PAY_SUCCESS is the pay_status value that queryPayResult treats as
     * paid.
     */
    companion object {
        private const val SKU = "com.tomoviee.ai.year.basic.os"
        const val PAY_SUCCESS = 4
        var isoCode: String? = null
    }

}
