/*
 * Declares a singleton object that has no members.
 */
package com.ws.libs.utils

object SpUtils {
}
