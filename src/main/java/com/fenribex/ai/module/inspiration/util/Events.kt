/*
 * Holds compile-time string constants in two groups, page names and event names, reached as
 * Events.NAME through the companion object without creating an instance.
 */
package com.fenribex.ai.module.inspiration.util

class Events {
    companion object {
        //Page
        const val PAGENAME_ALL = "tomoviee_all"
        const val PAGENAME_VIDEO = "tomoviee_video_creativity"
        const val PAGENAME_IMAGE = "tomoviee_iamge_creativity"
        const val PAGENAME_AUDIO = "tomoviee_audio_creativity"
        const val PAGENAME_FANLIST = "fan_list"
        const val PAGENAME_FOLLOWLIST = "follow_list"
        const val PAGENAME_INSPIRATION_DETAIL = "preview_page"

        //Event
        const val EVENT_EXPOSURE_PAGE = "resource_expose_new"
        const val EVENT_EXPOSURE_ITEM = "resource_preview_new"
        const val EVENT_PAGE_CLICK = "page_click"
        const val EVENT_CLICK_LIKE = "resource_like_new"
        const val EVENT_CLICK_SHAREAPP = "resource_share_new"
        /**
         * Sharing to another app and copying a share link are separate events.
         */
        const val EVENT_CLICK_SHARECOPY = "resource_share_link"
        const val EVENT_CLICK_DOWNLOAD = "resource_download_new"
        /**
         * Download has two events: the click, and a separate one for its result.
         */
        const val EVENT_DOWNLOAD_RESULT = "resource_download_result"
        const val EVENT_CLICK_GENSIMILAR = "resource_makevideo_click"
        const val EVENT_CLICK_FOLLOW = "click_to_follow"
        const val EVENT_CLICK_REPORT = "resource_report_new"

    }
}
