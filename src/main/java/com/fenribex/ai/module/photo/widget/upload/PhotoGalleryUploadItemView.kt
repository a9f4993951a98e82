package com.fenribex.ai.module.photo.widget.upload

import com.fenribex.ai.module.common.widget.AnimatedWebpImageView

/**
 * Private to this file; it passes the resource id to loadWebpResource unchanged.
 */
private fun AnimatedWebpImageView.loadWebp(resId: Int) {
    loadWebpResource(resId)
}
