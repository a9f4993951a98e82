/*
 * Intercepts navigation to the points page for non-VIP accounts and may redirect it to a member
 * page, following a version-matched rule read from the cached app config. process either continues
 * the original navigation or interrupts it and starts the new one on the main thread.
 * shouldRedirect chooses the first rule whose version range contains currentVersion, then decides
 * from the rule's country lists, the static isoCode and redirectMode.
 */
package com.fenribex.ai.module.common.helper.arouter.interceptor

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.google.gson.Gson
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.entity.BuyRedirectStrategy
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.ws.libs.utils.AppUtils
import config.LocaleFlags
import router.Router
import java.util.Locale

/**
 * 会员路由拦截器，用于在非会员尝试打开购买积分页面且满足跳转策略时，重定向到会员页面
 */
@Interceptor(name = "会员购买积分拦截器", priority = 1)
class VipInterceptor : IInterceptor {
    private val handler = Handler(Looper.getMainLooper())
    private var currentVersion: String = "1.0.0"

    override fun init(context: Context?) {
        context ?: return
        // init runs before process. The version stays "1.0.0" when the context is null or no
        // version is returned, and that value is what the rules' version ranges are matched
        // against.
        currentVersion = AppUtils.getAppVersion(context) ?: "1.0.0"
    }

    /**
     * Each branch calls exactly one of onContinue or onInterrupt, so the navigation is never left
     * waiting.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard == null) {
            callback?.onContinue(postcard)
            return
        }

        if (postcard.path == "/module_member/points_activity" && !account.isVIP) {
            try {
                val bundle = postcard.extras

                // 为 true 时不进行重定向
                val clearTop = bundle.getBoolean("ARG_BOOL", false)
                if (shouldRedirect() && !clearTop){
                    // 拦截这次跳转
                    callback?.onInterrupt(RuntimeException("redirect to MemberActivity"))
                    handler.post {
                        // An ARG_ENTER_TYPE of 1000 sends the user to the points details page; any
                        // other value sends them to the member page.
                        val path = if (bundle.getInt("ARG_ENTER_TYPE", 0) == 1000) {
                            "/module_member/points_details_activity"
                        } else {
                            "/module_member/member_activity"
                        }
                        Router.getInstance().build(path).with(bundle).navigation()
                    }
                    return
                }

                callback?.onContinue(postcard)
            } catch (e: Exception) {
                // Any failure while reading extras or deciding falls back to letting the original
                // navigation through.
                callback?.onContinue(postcard)
            }
        } else {
            callback?.onContinue(postcard)
        }
    }


    fun shouldRedirect(): Boolean {
        // 1) 读取服务端配置
        val configJson = MMKVManager.getConfigByKey("fenribex_app_config", lang = LanguageInstance.defaultConfigLang())
        // A missing or empty config string means no rules, so shouldRedirect returns false.
        val config: AppConfig? = if (configJson.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(configJson, AppConfig::class.java)
        }
        val allRules: List<BuyRedirectStrategy> = config?.buyRedirectStrategy ?: emptyList()
        val rule: BuyRedirectStrategy? = allRules.firstOrNull { r ->
            AppUtils.isVersionInRange(currentVersion, r.minVersion, r.maxVersion)
        }
        // 2) 版本命中：按该策略处理（若未命中规则，默认不跳转）
        if (rule == null) return false

        // The country lists are upper-cased but isoCode is not, so a match needs isoCode already
        // in upper case. Matches also count only when LocaleFlags.isEn is true.
        val include = rule.includeCountries.orEmpty().map { it.uppercase(Locale.ROOT) }
        val exclude = rule.excludeCountries.orEmpty().map { it.uppercase(Locale.ROOT) }
        val hasIsoCode =
            LocaleFlags.isEn && !isoCode.isNullOrEmpty() && include.contains(isoCode)
        val inExclude =
            LocaleFlags.isEn && !isoCode.isNullOrEmpty() && exclude.contains(isoCode)

        // 4) 按策略类型判定
        val shouldRedirect = if (include.isNotEmpty()) {
            // A non-empty include list decides alone and the exclude list is ignored. Example:
            // include [US], isoCode "US", isEn true and mode 1 give true; with isEn false the same
            // rule yields mode == 0, so false.
            if (hasIsoCode) rule.redirectMode == 1 else rule.redirectMode == 0
        } else if (exclude.isNotEmpty()) {
            if (inExclude) rule.redirectMode == 0 else rule.redirectMode == 1
        } else {
            // With both lists empty, the rule redirects everyone exactly when redirectMode is 1.
            rule.redirectMode == 1
        }

        // VIP status is checked again here, so callers outside process also get false for VIP
        // accounts.
        return shouldRedirect && !account.isVIP
    }




    companion object {
        /**
         * The static isoCode is shared by all instances and is read on every shouldRedirect call;
         * while it is null or empty, no country matches.
         */
        var isoCode: String? = null
    }
}
