/*
 * Supplies the creation extras for a view model. An explicit producer wins whenever it returns
 * non-null. Otherwise the lazy owner is resolved, and its default extras are used if it offers a
 * default factory; if not, Empty is used.
 */
package com.fenribex.ai.module.photo.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryPromisedExtras = extrasProducer?.invoke()
        if (factoryPromisedExtras != null) {
            return factoryPromisedExtras
        }
        val owner = owner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
