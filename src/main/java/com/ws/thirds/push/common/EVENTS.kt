/*
 * Names the analytics event strings sent for push reach, page views, clicks, exposure and launch.
 */
package com.ws.thirds.push.common

enum class EVENTS(val event: String) {
    REACH("wgp_reach"),
    VIEW("wpg_page_view"),
    CLICK("wpg_page_click"),

    PUSHCLICK("push_click"),
    PUSHEXPOSE("push_expose"),
    LAUNCH("push_launch")
}
