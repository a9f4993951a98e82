/*
 * Returns the fragment given at construction on every call.
 */
package com.fenribex.ai.module.photo.ui

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
