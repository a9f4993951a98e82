/*
 * Exposes an owner-producing function as a class. Each invoke calls that function again, with no
 * caching here.
 */
package com.fenribex.ai.module.photo.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
