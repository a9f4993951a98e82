/*
 * Requires implementers to expose a mutable LiveData carrying a nullable Fragment.
 */
package com.fenribex.ai.module.common.base.listener

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

interface FragmentHiddenChangedListener {
    val hiddenLiveData: MutableLiveData<Fragment?>
}
