package com.fenribex.ai.module.home.utils

import android.widget.TextView
import com.fenribex.ai.module.home.entity.Children

/**
 * A category tab's title. The personalization value (MMKVManager.getPersonalized) only changes
 * what the recommend and trending tabs list, not their titles, so every tab shows its own title.
 */
@Suppress("UNUSED_PARAMETER")
fun TextView.setTabText(personalized: Int, children: Children?) {
    text = children?.title.orEmpty()
}
