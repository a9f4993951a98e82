// Stands in for the VLog logger's set-up builder (an unnamed log SDK under the code's own obfuscated name
// O0Q5.O0o_2, not served): a plain stand-in that takes the settings CoreApplication.initVLog passes
// (console output, level, public key) and starts nothing; the app's own logging goes on through android.util.Log.
package O0Q5

import android.content.Context

class O0o_2(private val context: Context) {
    private var consoleOpen = false
    private var level = 0
    private var pubKey = ""

    /** Console output on or off. */
    fun O0O(open: Boolean) = apply { consoleOpen = open }

    /** Lowest level written, 0 for all. */
    fun O0o(level: Int) = apply { this.level = level }

    /** Public key the log files are encrypted with. */
    fun O0Q(pubKey: String) = apply { this.pubKey = pubKey }

    /** Starts the logger. */
    fun O00() {}
}
