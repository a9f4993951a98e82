/*
 * Tags file names with a PREFIX value and strips it again, never doubling a tag.
 */
package com.fenribex.ai.module.common.driver

object CloudNameHelper {
    fun addPrefix(name: String, prefix: PREFIX): String {
        return if (name.startsWith(prefix.pre)) name else prefix.pre + name
    }

    fun getOriginName(name: String): String {
        PREFIX.entries.forEach {
            // A name exactly equal to a prefix is returned unchanged.
            if (name.startsWith(it.pre) && name.length > it.pre.length) {
                return name.removePrefix(it.pre)
            }
        }
        return name
    }
}
