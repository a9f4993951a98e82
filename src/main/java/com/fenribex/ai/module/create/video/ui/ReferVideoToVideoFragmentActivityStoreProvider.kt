/*
 * Yields the host activity's ViewModelStore, so a view model kept there outlives this fragment;
 * invoke only while the fragment is attached.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ReferVideoToVideoFragmentActivityStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
