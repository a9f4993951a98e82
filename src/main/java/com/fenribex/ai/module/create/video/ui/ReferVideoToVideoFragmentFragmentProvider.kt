/*
 * Returns the fragment given at construction, unchanged, on every call, as a zero-argument
 * producer.
 */
package com.fenribex.ai.module.create.video.ui

import androidx.fragment.app.Fragment

class ReferVideoToVideoFragmentFragmentProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
