// Stands in for the Adjust OAID plugin (com.adjust.sdk:adjust-android-oaid, not served): no OAID is read here.
package com.adjust.sdk.oaid

import android.content.Context

object AdjustOaid {
    @JvmStatic
    fun readOaid(context: Context) {}
}
