/*
 * Picks the view model factory. The owner's default factory is used if the lazily resolved owner
 * implements HasDefaultViewModelProviderFactory; otherwise the fragment's own default factory is
 * used. The owner is resolved on first invoke.
 */
package com.fenribex.ai.module.photo.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelProviderFactoryProducer(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = owner.value
        return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory)
    }
}
