/*
 * Fetches the MultiplePicturesSelectService by its interface class through Router, giving null
 * when navigation returns none.
 */
@file:JvmName("MultiplePicturesSelectServiceKt")

package com.luck.picture.lib.service

import router.Router

fun multiplePicturesSelectServiceService(): MultiplePicturesSelectService? {
    return Router.getInstance()
        .navigation(MultiplePicturesSelectService::class.java) as MultiplePicturesSelectService?
}
