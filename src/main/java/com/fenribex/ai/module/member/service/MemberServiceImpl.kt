/*
 * Implements the routed member service: credit cost estimates come from posting JSON-serialized
 * data with an algorithm code, VIP state is resolved into a VipInfo handed to a callback, SKUs for
 * three tiers are preloaded, and purchase restore is delegated to a PayModel bound to the top
 * activity. getVipInfo runs in the activity's lifecycle scope, so its work stops with that
 * activity, and it falls back to reduced VipInfo values when subscription data is missing or the
 * request fails.
 */
package com.fenribex.ai.module.member.service

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.VipInfo
import com.fenribex.ai.module.common.entity.VipType
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.service.MemberService
import com.fenribex.ai.module.member.MemberConstants
import com.fenribex.ai.module.member.api.MemberApi
import com.fenribex.ai.module.member.entity.QueryPointsAndOffersBody
import com.fenribex.ai.module.member.viewmodel.MemberViewModel
import com.fenribex.ai.module.member.viewmodel.PayModel
import com.ws.libs.app.AppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import java.util.concurrent.CancellationException

@Route(path = "/module_member/member_service")
class MemberServiceImpl : MemberService {
    override fun init(context: Context?) {
    }

    override suspend fun calculateCredits(algCode: String, data: Any): ConsumePointsResult {
        val api = MemberApi.create()
        val paramStr = Gson().toJson(data)
        // A null response from queryPointsAndOffers throws NullPointerException to the suspending
        // caller.
        return api.queryPointsAndOffers(QueryPointsAndOffersBody(algCode, paramStr))!!
    }

    override fun showRedeemPointsDialog(activity: BaseActivity) {
    }

    override fun getVipInfo(activity: BaseActivity, callback: (VipInfo) -> Unit) {
        activity.lifecycleScope.launchSafely {
            val resultInfo = account.getUserVipInfo()
            val info = resultInfo?.vipInfo
            // A null account result counts as non-VIP, giving VipType.FREE with zero credits when
            // totals are absent.
            val vipInfo = if (resultInfo?.isVip() != true) {
                VipInfo(info?.featureCode, VipType.FREE, info?.totalCredits ?: 0)
            } else {
                try {
                    val memberApi = RetrofitClient.create(MemberApi::class.java)
                    val r = memberApi.getVipBuyInfo()
                    // Only subscriptions with status 3 and a non-empty featureCode are kept, and
                    // the one with the largest expireTime wins; for expireTimes 100 and 250, 250
                    // fills both expiry fields.
                    r?.currentSubList?.filter { it.status == 3 && !it.featureCode.isNullOrEmpty() }?.maxByOrNull { it.expireTime }?.let {
                        VipInfo(info?.featureCode, resultInfo.getVipType(), info?.totalCredits ?: 0, it.expireTime, it.expireTime, true)
                    } ?: VipInfo(info?.featureCode, resultInfo.getVipType(), info?.totalCredits ?: 0, info?.expire ?: 0, 0L, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On a failed subscription request the profile's own expiry is used and the
                    // remaining fields keep their defaults.
                    VipInfo(info?.featureCode, resultInfo.getVipType(), info?.totalCredits ?: 0, info?.expire ?: 0)
                }
            }
            // The callback is invoked on the main thread.
            withContext(Dispatchers.Main) {
                callback.invoke(vipInfo)
            }
        }.invokeOnCompletion {
            // Cancellation from the lifecycle ending is ignored, so a destroyed activity gets no
            // fallback callback; any other failure reports a FREE VipInfo with zero values.
            val t = it?.let { if (it is CancellationException) null else it }
            if (t != null) {
                t.printStackTrace()
                callback.invoke(VipInfo(null, VipType.FREE, 0, 0, 0, false))
            }
        }
    }

    override fun preloadSku(activity: BaseActivity) {
        // Nothing is preloaded until the user has agreed to the privacy terms.
        if (!MMKVManager.privacyAgree) return
        val model = MemberViewModel()
        val payModel = PayModel(activity)
        MainScope().launchSafely {
            // The ISO code flow is collected only while the activity is at least STARTED, and
            // collection restarts each time it returns to that state.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                payModel.getISOCode().collect()
            }
        }
        if (MemberConstants.DISABLED_FLAG) {
            payModel.loadSku("skuV2", "basic", true, true, model)
            payModel.loadSku("skuV2", "advance", false, true, model)
            payModel.loadSku("skuV2", "premium", false, true, model)
            return
        }
        payModel.loadSku("skuV2", "basic", true, true, model)
        payModel.loadSku("skuV2", "advance", false, true, model)
        payModel.loadSku("skuV2", "premium", false, true, model)
    }

    override fun restore(configKey: String, onRestoreComplete: ((Throwable) -> Unit)?) {
        (AppManager.topActivity as? BaseActivity)?.let {
            // Only a non-null throwable reaches onRestoreComplete; if the top activity is not a
            // BaseActivity, no restore runs and no callback fires.
            PayModel(it).restore(configKey) { t -> t?.let { onRestoreComplete?.invoke(it) } }
        }
    }
}
