/*
 * Builds the web addresses the app opens: policy and agreement pages, customer service, feedback
 * and account email pages. Most getters choose between an overseas and a domestic address by
 * reading LocaleFlags.isOverseas on every access, so results follow the current flag. The customer
 * service and feedback addresses are built with Uri.Builder from the product id, a language code
 * mapped into each service's own scheme and, for feedback, a JSON summary of the signed-in
 * account.
 */
package com.fenribex.ai.module.common.helper.http

import config.LocaleFlags
import android.net.Uri
import com.google.gson.Gson
import com.quick.qt.commonsdk.QtConfigure
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils

object UrlInstance {

    private const val internal_customer_service_url = "https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true?_type=wpa&qidian=true&qidian_ex1=68&wpaShowItemId=123&hide_titlebar=1"

    /**
     * Read once, when the object is first used. feedbackUrl and getCustomerServiceUrl call
     * productId() again on each call instead of using this value.
     */
    val id: Int = LanguageInstance.productId()

    /**
     * Built once, during object initialization, after id because it is declared later. The pid is
     * always id, since customServiceId has only an else branch.
     */
    private val overseas_customer_service_url =
        "https://msg.vendor-service.example/crm/zendesk/chatbot/assistant.html?pid=${customServiceId}"

    val DISCORD_URL: String
        get() = "https://discord.gg/YOUR_INVITE_CODE"
    val ICP_RECORD_URL: String
        get() = "https://beian.cac.gov.cn/#/index"
    val CREDITS_RULE: String
        get() = if (isOverSeas) {
            "https://www.app-global.example/products/credits-rules.html"
        } else {
            "https://www.app-cn.example/products/credits-rules-cn.html"
        }

    //用户协议
    val USER_AGREEMENT: String
        get() = if (isOverSeas) {
            "https://www.app-global.example/products/policies/terms-of-use.html"
        } else {
            "https://www.app-cn.example/products/policies/terms-of-use-cn.html"
        }

    //自动订阅服务协议
    val PAY_SERVICE_AGREEMENT: String
        get() = if (isOverSeas) {
            "https://www.app-global.example/products/policies/subscription-terms.html"
        } else {
            "https://www.app-cn.example/products/policies/subscription-terms-cn.html"
        }

    //隐私政策
    val PRIVACY_POLICY: String
        get() = if (isOverSeas) {
            // The match is exact and case-sensitive: only "ja" or "ja-jp" get the Japanese page,
            // and every other overseas language gets the other page.
            val lang = LanguageInstance.lang()
            if (lang == "ja" || lang == "ja-jp") {
                "https://www.vendor-jp.example/privacy.html"
            } else {
                "https://www.vendor-net.example/privacy.html"
            }
        } else {
            "https://www.app-cn.example/products/policies/privacy_cn.html"
        }

    //内容共享协议
    val CONTENT_SHARE_AGREEMENT: String
        get() = if (isOverSeas) {
            "https://www.app-global.example/products/policies/content-sharing-agreement.html"
        } else {
            "https://www.app-cn.example/products/policies/content-sharing-agreement-cn.html"
        }

    //个人信息收集清单
    val PERSONAL_INFO_COLLECTION_LIST: String
        get() = "https://www.app-cn.example/products/personal-information-checklist.html"

    //第三方信息共享清单
    val THIRD_PARTY_INFO_SHARING_LIST: String
        get() = "https://www.app-cn.example/products/information-sharing-checklist-cn.html"

    //政策广场
    val POLICY_SQUARE: String
        get() = if (isOverSeas) {
            "https://www.app-global.example/products/policies.html"
        } else {
            "https://www.app-cn.example/products/policies-cn.html"
        }

    //订阅发票
    val SUBSCRIPTION_INVOICE: String
        get() = if (isOverSeas) {
            "https://accounts.vendor.example/web/subscription"
        } else {
            "https://accounts.vendor-cn.example/web/subscription"
        }


    /**
     * This is a getter, not a stored value, so every URL getter sees the flag as it is at that
     * moment.
     */
    private val isOverSeas
        get() = LocaleFlags.isOverseas

    private val CUSTOMER_SERVICE: String
        get() = if (isOverSeas) {
            overseas_customer_service_url
        } else {
            internal_customer_service_url
        }

    /**
     * The when still evaluates language, which queries the language config, but then always
     * returns id.
     */
    private val customServiceId: Int
        get() = when (language) {
            else -> id
        }

    /**
     * This is rebuilt on every read, so it picks up the current account, VIP state and language.
     */
    val feedbackUrl: String
        get() {
            // Gson serializes this map into the "source" parameter. ut is 2 for VIP users and 1
            // otherwise, and pv falls back to "1.0.0" when the app version is null.
            val mapParams = mapOf(
                "token" to getAccount().getUserInfo().access_token,
                "uid" to getAccount().getUserInfo().uid.toString(),
                "ut" to if (getAccount().isVIP) 2 else 1,
                "pid" to LanguageInstance.productId(),
                "did" to QtConfigure.getUMIDString(getApp()),
                "pv" to (AppUtils.getAppVersion(getApp()) ?: "1.0.0")
            )
            // The same base address is used whether or not isOverSeas is set.
            val baseUrlOverSea = "https://wgp.vendor-service.example/feedback/"
            //测试环境 fid=4828，正式环境 fid=1679
            val fid = if (DebugHelper.isDebugEnv) "4828" else "1679"
            // The tag is lowercased before matching, so "ZH-HK" becomes "zh-HK" and "Fr-FR"
            // becomes "fr". Tags with no case here, such as "id-id" or "ar-iq", fall back to "en".
            // Uri.Builder percent-encodes the JSON value.
            val uriBuilder =
                Uri.parse(baseUrlOverSea).buildUpon().appendQueryParameter("fid", fid)
                    .appendQueryParameter("embed", "mobile").appendQueryParameter(
                        "lang", when (LanguageInstance.lang().lowercase()) {
                            "fr-fr", "fr" -> "fr"
                            "ja-jp" -> "ja"
                            "es-es", "es" -> "es"
                            "pt-br", "pt" -> "pt"
                            "ko-kr" -> "ko"
                            "zh-hk" -> "zh-HK"
                            "zh-tw" -> "zh-TW"
                            "zh-cn" -> "zh-cn"
                            "it-it" -> "it"
                            "de-de" -> "de"
                            "ru-ru" -> "ru"
                            else -> "en"
                        }
                    ).appendQueryParameter("theme", "dark")
                    .appendQueryParameter("source", Gson().toJson(mapParams))
            return uriBuilder.build().toString()
        }

    /**
     * Only the overseas branch uses the arguments. The domestic branch returns the fixed address
     * and ignores every parameter.
     */
    fun getCustomerServiceUrl(
        botKey: String = "YOUR_BOT_KEY",
        pver:String = "",
        extra:String?=null,
        langId:Int=this.langId,
        uid:Long?=null
    ): String {
        if (isOverSeas) {
            val baseUrl = "https://msg.vendor-service.example/crm-sdk/sdk.html"
            // A null extra or uid still adds its key, with an empty value, so every key is always
            // present.
            val uriBuilder =
                Uri.parse(baseUrl).buildUpon().appendQueryParameter("botkey",botKey)
                    .appendQueryParameter("pver", pver)
                    .appendQueryParameter("pid",LanguageInstance.productId().toString())
                    .appendQueryParameter("theme", "dark")
                    .appendQueryParameter("bubble", "true")
                    .appendQueryParameter("extra", extra ?: "")
                    .appendQueryParameter("embed", "web")
                    .appendQueryParameter("langId", langId.toString())
                    .appendQueryParameter("uid", uid?.toString() ?: "")

            return uriBuilder.build().toString()
        } else {
            return internal_customer_service_url
        }
    }
    /**
     * This maps the raw lang() value to the numeric id used by the customer service page, with no
     * lowercasing, so case must match exactly. For example, "pt-br" gives 3 and "es" gives 8.
     * Unmatched values such as "zh-hk" or "EN-US" give 1, the same as English.
     */
    private val langId: Int
        get() = when (LanguageInstance.lang()) {
            "zh-cn" -> {
                2
            }

            "ja-jp" -> {
                4
            }

            "ko-kr" -> {
                5
            }

            "fr-fr" -> {
                11
            }

            "it-it" -> {
                12
            }

            "de-de" -> {
                10
            }

            "en-us" -> {
                1
            }

            "en" -> {
                1
            }

            "fr" -> {
                11
            }

            "es", "es-es" -> {
                8
            }

            "ru-ru" -> {
                18
            }

            "zh-tw" -> {
                15
            }

            "pt", "pt-br" -> {
                3
            }

            "id-id" -> {
                27
            }

            "ar-iq" -> {
                28
            }

            else -> {
                1
            }

        }

    /**
     * Calls getLanguage on the language config with the application context and true. This is read
     * only through customServiceId.
     */
    private val language: String
        get() {
            return LanguageInstance.getLanguageConfig().getLanguage(BaseApplication.getAppContext(), true)
        }

    /**
     * 重置帐户邮箱密码
     * @param email String
     * @return String
     */
    fun resetEmailPassword(email: String): String {
        // The email is URL-encoded; the language tag is inserted as it is.
        return "https://accounts.vendor.example/reset?account_type=email&email=${Uri.encode(email)}&lang=${LanguageInstance.lang()}&app_reset=1"
    }


    /**
     * 绑定邮箱密码
     * @param email String
     * @return String
     */
    fun bindEmailPassword(email: String): String {
        // This returns exactly the same address as resetEmailPassword for the same email and
        // language.
        return "https://accounts.vendor.example/reset?account_type=email&email=${Uri.encode(email)}&lang=${LanguageInstance.lang()}&app_reset=1"
    }
}
