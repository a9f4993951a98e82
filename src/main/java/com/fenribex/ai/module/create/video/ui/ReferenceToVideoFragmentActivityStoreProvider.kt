/*
 * Returns the host activity's ViewModelStore, so a view model stored there lives as long as the
 * activity; invoke only while attached.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ReferenceToVideoFragmentActivityStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
