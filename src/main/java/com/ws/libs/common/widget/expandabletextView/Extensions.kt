/*
 * Finds the AppCompatActivity behind a Context and exposes its lifecycle coroutine scope, or else
 * a main-dispatcher scope or null.
 */
package com.ws.libs.common.widget.expandabletextView

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

val Context.scope: CoroutineScope get() = toActivity?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)

val Context.scopeOrNull: CoroutineScope? get() = toActivity?.lifecycleScope

/**
 * Checks the context itself, then only the baseContext of one ContextWrapper level.
 */
val Context.toActivity: AppCompatActivity?
    get() = this as? AppCompatActivity ?: (this as? ContextWrapper)?.baseContext as? AppCompatActivity
