/*
 * Carries one mutable flag, set true when the network is reported available.
 */
package com.ws.libs.utils.network

class NetState(var isSuccess: Boolean = true)
