/*
 * Picks the view-model factory: the lazily resolved owner's default factory when it offers one,
 * otherwise this fragment's own default factory.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ReferVideoToVideoFragmentOwnerFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner that is only a ViewModelStoreOwner fails the as? cast, which sends the lookup
        // to the fragment's factory instead.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
