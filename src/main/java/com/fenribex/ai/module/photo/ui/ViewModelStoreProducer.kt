/*
 * Returns the view model store of the lazily resolved owner, which is resolved at first invoke.
 */
package com.fenribex.ai.module.photo.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
