/*
 * Builds the ordered list of ShareType entries that a share panel shows for one piece of content.
 * Each method first branches on LocaleConfig.overseas and then on the content type code, so one
 * type yields different platform sets in the two regions. Type codes other than the three
 * constants give an empty list. Every call builds a new ArrayList, so a caller may add or remove
 * entries without affecting later calls.
 */
package com.fenribex.ai.module.common.share

import config.LocaleFlags as LocaleConfig

object ShareTypeMap {

    /**
     * Content type codes accepted by all three methods; any other Int falls into the empty-list
     * branch.
     */
    const val TYPE_VIDEO: Int = 1
    const val TYPE_AUDIO: Int = 2
    const val TYPE_IMAGE: Int = 3

    /**
     * The ownership entry always sits just before MORE: DELETE when isMe, otherwise REPORT. For
     * example, overseas with isMe false and TYPE_AUDIO gives WHATS_APP, COPY_LINK, REPORT, MORE,
     * and the three content types share one list.
     */
    fun inspirationArray(isMe: Boolean, type: Int): ArrayList<ShareType> {
        if (LocaleConfig.overseas) {
            return when (type) {
                TYPE_VIDEO, TYPE_AUDIO, TYPE_IMAGE -> {
                    arrayListOf(
                        ShareType.WHATS_APP,
                        ShareType.COPY_LINK,
                        if (isMe) ShareType.DELETE else ShareType.REPORT,
                        ShareType.MORE
                    )
                }

                else -> {
                    ArrayList()
                }
            }
        } else {
            return when (type) {
                TYPE_VIDEO, TYPE_AUDIO, TYPE_IMAGE -> {
                    arrayListOf(
                        ShareType.WECHAT_SESSION,
                        ShareType.WECHAT_TIMELINE,
                        ShareType.QQ,
                        ShareType.COPY_LINK,
                        if (isMe) ShareType.DELETE else ShareType.REPORT,
                        ShareType.MORE
                    )
                }

                else -> {
                    ArrayList()
                }
            }
        }
    }

    /**
     * Unlike inspirationArray, owners get no DELETE entry; their list just lacks REPORT. Overseas,
     * isMe true gives WHATS_APP, COPY_LINK, MORE, and isMe false gives WHATS_APP, COPY_LINK,
     * REPORT, MORE.
     */
    fun operateArray(isMe: Boolean, type: Int): ArrayList<ShareType> {
        if (LocaleConfig.overseas) {
            return when (type) {
                TYPE_VIDEO, TYPE_AUDIO, TYPE_IMAGE -> {
                    arrayListOf(
                        ShareType.WHATS_APP,
                        ShareType.COPY_LINK
                    ).also {
                        // REPORT is appended before MORE, so MORE stays the last entry in both
                        // cases.
                        if (!isMe)
                            it.add(ShareType.REPORT)
                        it.add(ShareType.MORE)
                    }
                }

                else -> {
                    ArrayList()
                }
            }
        } else {
            return when (type) {
                TYPE_VIDEO, TYPE_AUDIO, TYPE_IMAGE -> {
                    arrayListOf(
                        ShareType.WECHAT_SESSION,
                        ShareType.WECHAT_TIMELINE,
                        ShareType.QQ,
                        ShareType.COPY_LINK
                    ).also {
                        if (!isMe)
                            it.add(ShareType.REPORT)
                        it.add(ShareType.MORE)
                    }
                }

                else -> {
                    ArrayList()
                }
            }
        }
    }

    /**
     * Ignores ownership and has no DELETE or REPORT entry, but the list differs per content type.
     * For example, overseas audio gets four entries while video gets seven, which adds INSTAGRAM,
     * TIKTOK and YOUTUBE.
     */
    fun taskArray(type: Int): ArrayList<ShareType> {
        if (LocaleConfig.overseas) {
            return when (type) {
                TYPE_VIDEO -> {
                    // This return leaves the function directly, so the value of the when is used
                    // only by the else branch.
                    return arrayListOf(
                        ShareType.INSTAGRAM,
                        ShareType.FACEBOOK,
                        ShareType.WHATS_APP,
                        ShareType.TIKTOK,
                        ShareType.YOUTUBE,
                        ShareType.COPY_LINK,
                        ShareType.MORE
                    )
                }

                TYPE_AUDIO -> {
                    return arrayListOf(
                        ShareType.FACEBOOK,
                        ShareType.WHATS_APP,
                        ShareType.COPY_LINK,
                        ShareType.MORE
                    )
                }

                TYPE_IMAGE -> {
                    return arrayListOf(
                        ShareType.INSTAGRAM,
                        ShareType.FACEBOOK,
                        ShareType.WHATS_APP,
                        ShareType.TIKTOK,
                        ShareType.COPY_LINK,
                        ShareType.MORE
                    )
                }

                else -> {
                    ArrayList()
                }
            }
        } else {
            // In this region DOUYIN appears for video and image but not for audio, and every list
            // ends with COPY_LINK then MORE.
            return when (type) {
                TYPE_VIDEO -> {
                    return arrayListOf(
                        ShareType.WECHAT_SESSION,
                        ShareType.WECHAT_TIMELINE,
                        ShareType.DOUYIN,
                        ShareType.QQ,
                        ShareType.COPY_LINK,
                        ShareType.MORE
                    )
                }

                TYPE_AUDIO -> {
                    return arrayListOf(
                        ShareType.WECHAT_SESSION,
                        ShareType.WECHAT_TIMELINE,
                        ShareType.QQ,
                        ShareType.COPY_LINK,
                        ShareType.MORE
                    )
                }

                TYPE_IMAGE -> {
                    return arrayListOf(
                        ShareType.WECHAT_SESSION,
                        ShareType.WECHAT_TIMELINE,
                        ShareType.DOUYIN,
                        ShareType.QQ,
                        ShareType.COPY_LINK,
                        ShareType.MORE
                    )
                }

                else -> {
                    ArrayList()
                }
            }
        }
    }


}
