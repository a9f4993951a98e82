package config

/**
 * Feature flags read by the callers under several names (FeatureFlags, FeatureSwitch, H5FeatureFlags, AppFlags,
 * BuildFlags, PromptLengthFlags, effect Constant). Each belongs to one flavour of the app, so each answers from
 * LocaleFlags.isOverseas.
 */
class FeatureFlags {
    companion object {
        val isOverseas get() = LocaleFlags.isOverseas

        // US voices: cloned-voice TTS with language detection, trial audio and server titles, no pitch or
        // emotion, no rename, US speed scale and template, volume starting at 0.
        val isUs get() = isOverseas
        val isUsRegion get() = isOverseas
        val CLONE_TTS_ENABLED get() = isOverseas
        val isTtRewriteEnabled get() = isOverseas
        val voiceTrialEnabled get() = isOverseas
        val hideRename get() = isOverseas
        val defaultToneVolumeZero get() = isOverseas

        // Chinese punctuation in the domestic build.
        val useFullWidthComma get() = !isOverseas
        val useFullWidthPunctuation get() = !isOverseas

        // Longer prompts (1000/2000 characters instead of 800) and prompt templates of every language overseas.
        val longPromptEnabled get() = isOverseas
        val isOpen get() = isOverseas
        val LONG_PROMPT_ENABLED get() = isOverseas
        val extendedPromptEnabled get() = isOverseas
        val isEffectNeedTextLengthLimit get() = isOverseas
        val useAllLang get() = isOverseas

        // The customer-service chatbot history belongs to the overseas service page.
        val saveHistoryEnabled get() = isOverseas

        // The watermark tip goes with the domestic watermark.
        val watermarkEnabled get() = !isOverseas
    }
}
