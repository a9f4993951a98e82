/*
 * Declares one no-argument callback, onQuit, for implementers to receive.
 */
package com.ws.libs.app.listener

interface AppQuitListener {
    fun onQuit()
}
