/*
 * Wraps a ViewModelStoreOwner producer, calling it again on every invoke and passing its result
 * through unchanged, without caching.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.lifecycle.ViewModelStoreOwner

class ReferenceToVideoFragmentOwnerProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
