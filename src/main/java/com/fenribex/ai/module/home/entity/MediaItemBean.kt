/*
 * A closed set of list item kinds: a banner with advertising entries, video, audio and image items
 * that each wrap a WorkItem, plus empty, error and footer placeholders.
 */
package com.fenribex.ai.module.home.entity

import com.fenribex.ai.module.inspiration.entity.WorkItem

import java.util.ArrayList

sealed class MediaItemBean {

    data class BannerItemBean(val bannerList: ArrayList<AdvertisingBean>) : MediaItemBean()

    data class VideoItemBean(val video: WorkItem) : MediaItemBean()

    data class AudioItemBean(val audio: com.fenribex.ai.module.inspiration.entity.WorkItem) : MediaItemBean()

    data class ImageItemBean(val image: WorkItem) : MediaItemBean()

    data class EmptyItemBean(val img: Int, val txt: String) : MediaItemBean()

    /**
     * Unlike the empty item, the error item also carries button text next to its Int image and
     * message.
     */
    data class ErrorItemBean(val img: Int, val txt: String, val btnTxt: String) : MediaItemBean()

    data class FooterItemBean(val txt: String) : MediaItemBean()
}
