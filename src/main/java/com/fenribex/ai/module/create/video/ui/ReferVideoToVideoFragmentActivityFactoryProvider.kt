/*
 * Yields the host activity's default view-model factory; requireActivity throws when the fragment
 * is detached, so invoke only while attached.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ReferVideoToVideoFragmentActivityFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
