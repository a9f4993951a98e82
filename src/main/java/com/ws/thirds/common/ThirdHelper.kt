/*
 * Singleton with an init method whose body is empty.
 */
package com.ws.thirds.common

object ThirdHelper {
    fun init() {

    }
}
