// Stand-in for the start entry of an outside SDK (package `sdk`, not in source, not served) that
// ThirdSdkInitWrapper starts after Adjust: a plain stand-in that lets the start go on.
package sdk

import android.app.Application

object SdkStarter {
    fun start(application: Application) {
    }
}
