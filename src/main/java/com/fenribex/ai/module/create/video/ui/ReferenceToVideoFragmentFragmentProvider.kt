/*
 * Returns the fragment it was constructed with, unchanged, each time it is invoked, as a
 * zero-argument producer.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.fragment.app.Fragment

class ReferenceToVideoFragmentFragmentProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
