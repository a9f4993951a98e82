/*
 * Lists share targets, each with an Android package name and display name.
 */
package com.ws.thirds.social.common.share

enum class SharePlatform(val packageName: String, val appName: String) {
    TIKTOK("com.zhiliaoapp.musically", "TikTok"),
    DOUYIN("com.ss.android.ugc.aweme", "DouYin"),
    FACEBOOK("com.facebook.katana", "Facebook"),
    YOUTUBE("com.google.android.youtube", "Youtube"),
    WHATSAPP("com.whatsapp", "WhatsApp"),
    INSTAGRAM("com.instagram.android", "Instagram"),
    WECHAT("com.tencent.mm", "WeChat"),
    /**
     * Shares the WeChat package name, so packageName alone does not identify the entry.
     */
    WECHAT_MINI("com.tencent.mm", "WeChatMini"),
    BILIBILI("tv.danmaku.bili", "bili"),
    XIAOHONGSHU("com.xingin.xhs", "XiaoHongShu"),
    KUAISHOU("com.smile.gifmaker", "KuaiShou"),
    QQ("com.tencent.mobileqq", "QQ"),
    /**
     * Empty package name, unlike all other entries.
     */
    MORE("", "More")
}
