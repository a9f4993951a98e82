// Stands in for the VLog logger's set-up builder (an unnamed log SDK, not served): a plain stand-in that takes
// the settings CoreApplication.initVLog passes (console output, level, public key) and starts nothing; the
// app's own logging goes on through android.util.Log.
package vlog

import android.content.Context

class VLogBuilder(private val context: Context) {
    private var consoleOpen = false
    private var level = 0
    private var pubKey = ""

    /** Console output on or off. */
    fun setConsoleOpen(open: Boolean) = apply { consoleOpen = open }

    /** Lowest level written, 0 for all. */
    fun setLevel(level: Int) = apply { this.level = level }

    /** Public key the log files are encrypted with. */
    fun setPubKey(pubKey: String) = apply { this.pubKey = pubKey }

    /** Starts the logger. */
    fun start() {}
}
