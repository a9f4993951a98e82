/*
 * Supplies CreationExtras for a ViewModel lookup, using the optional caller-given producer first
 * and otherwise the activity's defaults.
 */
package com.fenribex.ai.module.photo.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : (() -> CreationExtras) {

    override fun invoke(): CreationExtras {
        val extrasInvoke = extrasProducer?.invoke()
        // The fallback applies both when no producer was given and when it returns null.
        return if (extrasInvoke != null) {
            extrasInvoke
        } else {
            activity.defaultViewModelCreationExtras
        }
    }

}
