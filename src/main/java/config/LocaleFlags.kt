package config

/**
 * Region and locale flags of this build, read by the callers under several names (LocaleFlags, RegionFlags,
 * LocaleConfig, FlavorConfig, DefaultFlags, VipConstants, MemberConfig).
 *
 * This build is the domestic (mainland) flavour: LoginViewModel turns away accounts that are not CN users, the
 * third-party sign-up body sends country "CN", and the domestic SDKs (WeChat, Alipay, QQ, Douyin, JPush, carrier
 * login) are the ones it carries. Every flag below answers from that one fact.
 */
class LocaleFlags {
    companion object {
        val isOverseas: Boolean = false

        val isDomestic get() = !isOverseas
        val overseas get() = isOverseas
        val IS_OVERSEAS get() = isOverseas
        val enabled get() = isOverseas

        // English content, English logo and "en-us" requests go with the overseas build (InviteMainActivity
        // makes the same choice on isOverseas).
        val isEnglish get() = isOverseas
        val isEn get() = isOverseas
        val forceEnglish get() = isOverseas

        // SettingActivity and AudioTaskResultActivity branch on isChinese as on the overseas build (Discord
        // community, language choice, no ICP record panel, download without the watermark choice).
        val isChinese get() = isOverseas

        // Texts, i18n keys and prompt templates follow the chosen language only in the overseas build; the
        // domestic build shows the Chinese ones.
        val localeAware get() = isOverseas
        val followSystemLocale get() = isOverseas
        val useLocalePrompts get() = isOverseas
        val useAllLanguages get() = isOverseas

        // Counts in "k" overseas, in "w"/"万" at home.
        val useWUnit get() = isOverseas

        // Overseas accounts, tokens, stores and push.
        val useOsToken get() = isOverseas
        val brandFlag get() = isOverseas
        val pushEnabled get() = isOverseas
        val isGp get() = isOverseas
        val USE_OS_SKU_RULES get() = isOverseas

        // The AI-generated watermark is added in the domestic build.
        val disableWatermark get() = isOverseas

        // Stored privacy answer is not skipped: the privacy consent stays in force.
        val saFlag: Boolean = false
    }
}
