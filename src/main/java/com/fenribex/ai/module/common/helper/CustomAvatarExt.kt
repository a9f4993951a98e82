/*
 * Wraps ARouter navigation: two helpers open the avatar customization screens and pass the
 * caller's entrance under the ARG_ENTRY key, and the third opens the avatar crop screen with no
 * extras.
 */
package com.fenribex.ai.module.common.helper

import com.alibaba.android.arouter.launcher.ARouter

fun forwardCustomize(entrance: String) {
    ARouter.getInstance().build("/module_customize_avatar/customize_avatar_activity")
        .withString("ARG_ENTRY",entrance)
        .navigation()
}

fun forwardCustomizeQuickly(entrance: String) {
    ARouter.getInstance().build("/module_customize_avatar/customize_avatar_quickly_activity")
        .withString("ARG_ENTRY",entrance)
        .navigation()
}

/**
 * 进入我的模特页面
 */
fun forwardMyAvatarActivity() {
    ARouter.getInstance().build("/module_mine/avatar_crop_activity")
        .navigation()
}
