/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call performs the owner
 * lookup and later calls reuse that owner.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ReferenceToVideoFragmentOwnerStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
