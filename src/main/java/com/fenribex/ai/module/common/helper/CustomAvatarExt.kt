package com.fenribex.ai.module.common.helper

import OIx.O0Q_2

/**
 * The entrance string reaches the opened screen under the ARG_ENTRY key; both customize routes use
 * that same key.
 */
fun forwardCustomize(entrance: String) {
    O0Q_2.O0O().O00("/module_customize_avatar/customize_avatar_activity")
        .withString("ARG_ENTRY",entrance)
        .navigation()
}

fun forwardCustomizeQuickly(entrance: String) {
    O0Q_2.O0O().O00("/module_customize_avatar/customize_avatar_quickly_activity")
        .withString("ARG_ENTRY",entrance)
        .navigation()
}

/**
 * 进入我的模特页面
 */
fun forwardMyAvatarActivity() {
    // This route sends no ARG_ENTRY argument.
    O0Q_2.O0O().O00("/module_mine/avatar_crop_activity")
        .navigation()
}
