/*
 * Wraps a ViewModelStoreOwner producer, calling it anew on every invoke and returning its result
 * unchanged, with no caching here.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.lifecycle.ViewModelStoreOwner

class ReferVideoToVideoFragmentOwnerProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
