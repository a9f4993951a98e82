/*
 * Share destination platforms, each carrying the lowercase name used as its value.
 */
package com.fenribex.ai.module.inspiration.util

//分享所到平台，whatsapp，youtube，instagram，tiktok，facebook
enum class SHAREPLATFORM(val value: String) {
    WX("whatsapp"),
    YT("youtube"),
    INS("instagram"),
    TK("tiktok"),
    FB("facebook")
}
