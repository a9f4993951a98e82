/*
 * A single operator lets callers write provider[inflater, container, attachToRoot] to get a root
 * View.
 */
package com.fenribex.ai.module.common.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

@Keep
interface ViewProvider {

    operator fun get(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View
}
