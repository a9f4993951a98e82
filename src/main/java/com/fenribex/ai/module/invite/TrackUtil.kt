/*
 * Sends invite-code distribution promotion events through InfoEventUploadUtil, each tagged with
 * source "distribute". trackExpose sends the visit event, and both trackClick overloads send the
 * click event with a button_name.
 */
package com.fenribex.ai.module.invite

import com.fenribex.ai.module.inspiration.util.InfoEventUploadUtil

object TrackUtil {
    fun trackExpose(
        isHeader: Boolean = false,
    ) {
        val map = mapOf(
            "source" to "distribute"
        )
        InfoEventUploadUtil.track(
            "invite_code_distribute_event_promotion_visit", map
        )
    }

    /**
     * The caller's button name is sent unchanged.
     */
    fun trackClick(
        btn: String
    ) {
        val map = mapOf(
            "button_name" to btn, "source" to "distribute"
        )
        InfoEventUploadUtil.track(
            "invite_code_distribute_event_promotion_click", map
        )
    }

    /**
     * Picks the button name: "return" when isReturn is true, otherwise "btn_copy".
     */
    fun trackClick(
        isReturn: Boolean = false,
        isHeader: Boolean = false,
    ) {
        val map = mapOf(
            "button_name" to if (isReturn) "return" else "btn_copy",
            "source" to "distribute"
        )
        InfoEventUploadUtil.track(
            "invite_code_distribute_event_promotion_click", map
        )
    }


}
