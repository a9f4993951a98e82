/*
 * Fluent builder for a SlidePanel on the given view: each with* call stores one setting and
 * returns the same builder, and build hands all of them to the SlidePanel constructor, so settings
 * never set keep the defaults below.
 */
package com.fenribex.ai.module.common.widget.slide

import android.view.Gravity
import android.view.View

/**
 * Collects the settings of a SlidePanel for [view].
 */
class SlidePanelBuilder(private val view: View) {
    private val listeners = ArrayList<SlidePanel.Listener>()
    private var startGravity = Gravity.BOTTOM
    private var loggingEnabled = false
    private var gesturesEnabled = true
    private var startState = SlidePanel.State.HIDDEN

    /**
     * Each call appends, so listeners add up across calls and duplicates are kept.
     */
    fun withListeners(vararg listeners: SlidePanel.Listener) = apply { this.listeners.addAll(listeners) }

    fun withStartGravity(gravity: Int) = apply { startGravity = gravity }

    fun withLoggingEnabled(enabled: Boolean) = apply { loggingEnabled = enabled }

    fun withGesturesEnabled(enabled: Boolean) = apply { gesturesEnabled = enabled }

    fun withStartState(state: SlidePanel.State) = apply { startState = state }

    /**
     * The panel gets a copy of the listener list, so listeners added after build do not reach a
     * panel already built.
     */
    fun build(): SlidePanel =
        SlidePanel(view, listeners.toList(), startGravity, loggingEnabled, gesturesEnabled, startState)
}
