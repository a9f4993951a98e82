/*
 * Returns the host activity's default view-model factory; because requireActivity throws when
 * detached, invoke only while the fragment is attached.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ReferenceToVideoFragmentActivityFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
