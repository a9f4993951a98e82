/*
 * Backs the membership screens. It loads the user's VIP purchase record from MemberApi and the
 * user's VIP status from the account service, and publishes both through LiveData. Both records
 * are cached per user for 12 hours in an MMKV-backed CacheManager, and the code decides which
 * store sku, if any, the user may upgrade from. combineVipInfo, getVipBuyInfo and getUserVipInfo
 * fill _vipBuyInfoLiveData and _userVipInfo. getUpgradeSku and isPurchased read those fields back,
 * so isPurchased only sees data after one of the loaders has posted it. Because postValue delivers
 * on the main thread later, a read of value straight after posting may still return the old value.
 */
package com.fenribex.ai.module.member.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.cache.http.CacheKeyUtil
import com.fenribex.ai.module.common.cache.http.CacheManager
import com.fenribex.ai.module.common.entity.SkuConfig
import com.fenribex.ai.module.common.entity.account.UserInfo
import com.fenribex.ai.module.common.entity.account.UserVipInfo
import com.fenribex.ai.module.common.entity.account.isFreeUser
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.member.MemberConstants
import com.fenribex.ai.module.member.api.MemberApi
import com.fenribex.ai.module.member.entity.SkuDetailsData
import com.fenribex.ai.module.member.entity.UserCreditsRecords
import com.fenribex.ai.module.member.entity.VipBuyInfo
import com.fenribex.ai.module.member.upgrade.SkuUpgradeHelper
import com.fenribex.ai.module.member.upgrade.UpgradeProxy
import com.ws.thirds.pay.common.PaymentManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip

class MemberViewModel : ViewModel(), UpgradeProxy {
    private val api = RetrofitClient.create(MemberApi::class.java)
    private val _creditsRecordsLiveData = MutableLiveData<UserCreditsRecords?>()
    val creditsRecordsLiveData: LiveData<UserCreditsRecords?> = _creditsRecordsLiveData
    private val _vipBuyInfoLiveData = MutableLiveData<VipBuyInfo?>()
    val vipBuyInfoLiveData: LiveData<VipBuyInfo?> = _vipBuyInfoLiveData
    private val _userVipInfo = MutableLiveData<UserVipInfo?>()
    val userVipInfo: LiveData<UserVipInfo?> = _userVipInfo
    private val _vipInfoChangedLiveData = MutableLiveData<Boolean>()
    /**
     * vip信息变化
     */
    private val vipInfoChangedLiveData: MutableLiveData<Boolean> = _vipInfoChangedLiveData
    /**
     * 需要需要返回的结果
     */
    val resultIntent: Intent = Intent().putExtra("result", false)


    /**
     * Makes no network call: it passes the vipInfo part of the given UserInfo to SkuUpgradeHelper
     * along with the caller's skus and buy info.
     */
    override suspend fun combineUserVipInfo(
        vipLevel: String,
        skuDetails: List<SkuDetailsData>?,
        vipBuyInfo: VipBuyInfo?,
        userVipInfo: UserInfo?
    ) {
        SkuUpgradeHelper.combineSkusByVipInfo(vipLevel, vipBuyInfo, userVipInfo?.vipInfo, skuDetails)
    }

    /**
     * Runs the buy-info request and the account lookup on IO and pairs their first emissions with
     * zip. Each flow also posts its result to LiveData along the way. The returned flow emits the
     * same skuDetails list it was given, or null if that was null, after the helper has been
     * called with it.
     */
    override fun combineVipInfo(vipLevel: String, skuDetails: List<SkuDetailsData>?): Flow<List<SkuDetailsData>?> {
        val vipInfoFlow = flow {
            val buyInfo = api.getVipBuyInfo()
            _vipBuyInfoLiveData.postValue(buyInfo)
            emit(buyInfo)
        }.flowOn(Dispatchers.IO)
        val userVipFlow = flow {
            val userVipInfo = getAccount().getUserVipInfo()
            _userVipInfo.postValue(userVipInfo?.vipInfo)
            emit(userVipInfo)
        }.flowOn(Dispatchers.IO)
        return vipInfoFlow.zip(userVipFlow) { buyInfo, userVipInfo ->
            SkuUpgradeHelper.combineSkusByVipInfo(vipLevel, buyInfo, userVipInfo?.vipInfo, skuDetails)
            skuDetails
        }
    }

    /**
     * 获取积分记录
     * eventType 1: 获取 2: 消耗
     */
    fun getCreditsRecords(page: Int, eventType: Int) {
        viewModelScope.launchSafely {
            val records = api.getUserCreditsRecords(page, PAGE_SIZE, eventType)
            _creditsRecordsLiveData.postValue(records)
        }.invokeOnCompletion {
            // Posting null on a real failure, but not on cancellation, tells observers that this
            // page load ended without data.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _creditsRecordsLiveData.postValue(null)
            }
        }
    }

    /**
     * 获取升级需要填写的sku
     */
    fun getUpgradeSku(context: Context, callback: (String?, Boolean) -> Unit) {
        // While DISABLED_FLAG is false, every check is skipped. The callback's cases are (sku,
        // false) when the sku is already purchased, (null, true) when the sku is unconfigured or
        // not purchased, and (null, false) in every other case.
        if (!MemberConstants.DISABLED_FLAG) {
            callback.invoke(null, false)
            return
        }
        viewModelScope.launchSafely {
            //判断升级
            var vipInfo = _userVipInfo.value
            // The local variable is used from here on, because the posted value is not visible
            // through value yet.
            if (vipInfo == null) {
                vipInfo = getAccount().getUserVipInfo()?.vipInfo
                _userVipInfo.postValue(vipInfo)
            }
            //非vip用户,当前版本非vip不触发升级
            if (vipInfo.isFreeUser()) {
                callback.invoke(null, false)
                return@launchSafely
            }
            var vipBuyInfo = _vipBuyInfoLiveData.value
            if (vipBuyInfo == null) {
                vipBuyInfo = api.getVipBuyInfo()
                _vipBuyInfoLiveData.postValue(vipBuyInfo)
            }
            // Picks the latest eligible subscription. For example, two entries with status 3, a
            // non-empty featureCode and createTime 100 and 200 give the 200 entry. If that entry's
            // currSku is 0, no upgrade is offered.
            val buyInfo = vipBuyInfo?.currentSubList?.filter {
                //买争取的才能参加升级
                it.status == 3
            }?.filter {
                val featureCode = it.featureCode
                !featureCode.isNullOrEmpty()
            }?.maxByOrNull { it.createTime }
            if (buyInfo == null || buyInfo.currSku == 0L) {//当前等级不可升级
                callback.invoke(null, false)
                return@launchSafely
            }
            // The "skuV2" JSON config is read in the default config language. Its memberSku entry
            // whose id equals currSku supplies the store skuId.
            val skuConfig = MMKVManager.getConfigByKey("skuV2", lang = LanguageInstance.defaultConfigLang())
            val config = Gson().fromJson<SkuConfig>(skuConfig, SkuConfig::class.java)
            //获取sku
            val sku = config?.memberSku?.firstOrNull {
                it.id == buyInfo.currSku
            }?.skuId
            if (sku.isNullOrEmpty()) { //升级key未配置平台
                callback.invoke(null, true)
                return@launchSafely
            }
            // The callback runs once for each value the purchase flow emits, so it may be called
            // more than once.
            PaymentManager.isPurchased(context, sku).collectLatest {
                if (!it) {
                    callback.invoke(null, true)
                } else {
                    callback.invoke(sku, false)
                }
            }
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
                callback.invoke(null, false)
            }
        }
    }

    /**
     * 请求总积分
     */
    fun getUserCredits() {
        // The credits result is not kept here; only failures other than cancellation are logged.
        viewModelScope.launchSafely {
            getAccount().getUserCredits()
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }

    }

    override suspend fun getVipBuyInfo(refreshCache: Boolean): VipBuyInfo? {
        val accountUid = getAccount().getUserInfo().uid
        // The key combines the endpoint path with the user's uid, so each account gets its own
        // cache entry. 43200000 ms is 12 hours.
        val key = CacheKeyUtil.generate("/v1/fenribex/buy/vip", accountUid.toString())
        val cache = CacheManager(MMKVManager.getHttpMMKV())
        val buyInfo = cache.load(key, VipBuyInfo::class.java, 43200000L)
        //不要求刷新且有缓存时直接返回缓存
        if (!refreshCache && buyInfo != null) {
            _vipBuyInfoLiveData.postValue(buyInfo)
            return buyInfo
        }
        // This is reached on a forced refresh or on a cache miss or expiry. The fresh result is
        // both posted and saved, which restarts the 12-hour window.
        val vipBuyInfo = api.getVipBuyInfo()
        _vipBuyInfoLiveData.postValue(vipBuyInfo)
        cache.save(key, vipBuyInfo)
        return vipBuyInfo
    }

    /**
     * 是否购买过
     */
    fun isPurchased(skuId: Long): Boolean {
        // Only the first entry whose currSku matches is checked, and it counts only with status 3.
        // Before any buy info has been posted, this returns false.
        val vipBuyInfo = _vipBuyInfoLiveData.value
        val buyInfo = vipBuyInfo?.currentSubList?.find {
            it.currSku == skuId
        }
        return buyInfo != null && buyInfo.status == 3
    }

    override suspend fun getUserVipInfo(refreshCache: Boolean): UserInfo? {
        val accountUid = getAccount().getUserInfo().uid
        // Follows the same cache-then-network pattern as getVipBuyInfo, under a separate user-info
        // key.
        val key = CacheKeyUtil.generate("/v1/fenribex/user-info", accountUid.toString())
        val cache = CacheManager(MMKVManager.getHttpMMKV())
        val cacheUserVip = cache.load(key, UserInfo::class.java, 43200000L)
        //不要求刷新且有缓存时直接返回缓存
        if (!refreshCache && cacheUserVip != null) {
            _userVipInfo.postValue(cacheUserVip.vipInfo)
            return cacheUserVip
        }
        val userVipInfo = getAccount().getUserVipInfo()
        _userVipInfo.postValue(userVipInfo?.vipInfo)
        cache.save(key, userVipInfo)
        return userVipInfo
    }

    companion object {
        /**
         * These values match the eventType codes that getCreditsRecords passes to the API.
         * PAGE_SIZE sets how many records each page request asks for.
         */
        const val EVENT_TYPE_ALL = 0
        const val EVENT_TYPE_GET = 1
        const val EVENT_TYPE_CONSUME = 2
        const val PAGE_SIZE = 20
    }
}
