/*
 * Finds the PictureAssetService by route through Router, giving null when the result is missing or
 * of another type.
 */
@file:JvmName("PictureAssetServiceKt")

package com.luck.picture.lib.service

import router.Router

fun pictureAssetService(): PictureAssetService? {
    return Router.getInstance()
        .build("/selector/pictureAsset").navigation() as? PictureAssetService
}
