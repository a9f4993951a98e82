/*
 * Fixed set of share-panel entries, each pairing a label string id with an icon drawable id;
 * values() returns them in the order declared here, and neither id is checked against the
 * resources until it is used.
 */
package com.fenribex.ai.module.common.share

import com.fenribex.ai.module.res.R

/**
 * Share-panel entries: the string resource of the label and the drawable of the icon.
 */
enum class ShareType(val title: Int, val iconRes: Int) {
    WECHAT_SESSION(R.string.wechat, R.drawable.rm_icon52_wechat),
    WECHAT_TIMELINE(R.string.wechat_timeline, R.drawable.rm_icon52_pengyouquan),
    QQ(R.string.qq, R.drawable.rm_icon52_qq),
    DOUYIN(R.string.douyin, R.drawable.rm_icon52_douyin),
    XIAOHONGSHU(R.string.xiaohongshu, R.drawable.rm_icon52_xiaohongshu),
    INSTAGRAM(R.string.instagram, R.drawable.rm_icon52_ins),
    FACEBOOK(R.string.facebook, R.drawable.rm_icon52_fb),
    WHATS_APP(R.string.whatsapp, R.drawable.rm_icon52_whatsapp),
    TIKTOK(R.string.tiktok, R.drawable.rm_icon52_douyin),
    YOUTUBE(R.string.youtube, R.drawable.rm_icon52_youtube),
    COPY_LINK(R.string.copy_link, R.drawable.rm_icon52_copy_link),
    DELETE(R.string.delete, R.drawable.rm_icon52_delete),
    REPORT(R.string.report, R.drawable.rm_icon52_report),
    MORE(R.string.more, R.drawable.rm_icon52_more_share),
}
